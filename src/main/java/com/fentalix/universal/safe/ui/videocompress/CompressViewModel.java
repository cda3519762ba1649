/*
 * Presenter that the compress fragment creates and later casts back to when scanning.
 */
package com.fentalix.universal.safe.ui.videocompress;

import mvp.BasePresenter;

public final class CompressViewModel extends BasePresenter {

    public CompressViewModel() {
        super(2);
    }

}
