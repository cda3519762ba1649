/*
 * A presenter that holds its PictureDetailActivity and a class-name tag; it passes 2 to
 * BasePresenter and adds no logic.
 */
package com.fentalix.universal.safe.ui.picture;

import mvp.BasePresenter;

public final class PictureDetailPresenter extends BasePresenter {
    public final String tag = PictureDetailPresenter.class.getSimpleName();
    public PictureDetailActivity activity;

    public PictureDetailPresenter(PictureDetailActivity activity) {
        super(2);
        this.activity = activity;
    }

}
