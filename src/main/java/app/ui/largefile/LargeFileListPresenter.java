/*
 * A BasePresenter built with 2 that keeps a reference to the fragment that created it.
 */
package app.ui.largefile;

import mvp.BasePresenter;

public final class LargeFileListPresenter extends BasePresenter {

    public LargeFileParentFragment fragment;

    public LargeFileListPresenter(LargeFileParentFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

}
