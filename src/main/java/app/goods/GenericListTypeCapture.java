/*
 * Presenter subclass whose constructor only passes 2 to mvp.BasePresenter.
 */
package app.goods;

public final class GenericListTypeCapture extends mvp.BasePresenter {
    public GenericListTypeCapture() {
        super(2);
    }
}
