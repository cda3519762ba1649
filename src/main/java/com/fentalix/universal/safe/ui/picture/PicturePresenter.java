/*
 * A presenter with no logic that only passes 2 to BasePresenter.
 */
package com.fentalix.universal.safe.ui.picture;

import mvp.BasePresenter;

public final class PicturePresenter extends BasePresenter {

    public PicturePresenter() {
        super(2);
    }
}
