/*
 * Adds nothing to BasePresenter: it only passes 2 to the superclass constructor.
 */
package app.refund;

import mvp.BasePresenter;

/**
 * The refund form's presenter. The refund request itself went through the backend helper, of
 * which only the instance lookup remains.
 */
public final class RefundPresenter extends BasePresenter {

    public RefundPresenter() {
        super(2);
    }
}
