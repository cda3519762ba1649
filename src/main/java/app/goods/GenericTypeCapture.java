/*
 * Presenter subclass whose constructor only passes 2 to mvp.BasePresenter.
 */
package app.goods;

public final class GenericTypeCapture extends mvp.BasePresenter {
    public GenericTypeCapture() {
        super(2);
    }
}
