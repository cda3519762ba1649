/*
 * A presenter with no logic of its own: it passes 2 to BasePresenter and keeps a class-name tag.
 */
package com.fentalix.universal.safe.ui.picture;

import mvp.BasePresenter;

public final class MediumPresenter extends BasePresenter {
    public final String tag = MediumPresenter.class.getSimpleName();

    public MediumPresenter() {
        super(2);
    }
}
