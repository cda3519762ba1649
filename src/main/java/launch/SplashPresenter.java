/*
 * Presenter for the splash screen; it only passes kind 2 to BasePresenter and adds nothing.
 */
package launch;

import mvp.BasePresenter;

/**
 * The splash screen's presenter; the screen keeps no state of its own in it.
 */
public final class SplashPresenter extends BasePresenter {

    public SplashPresenter() {
        super(2);
    }
}
