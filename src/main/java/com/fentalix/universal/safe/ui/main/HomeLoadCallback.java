/*
 * One callback class serves both loaders. Type 0 marks app sizes loaded, which ItemClickListener
 * requires before opening app control, and any other type marks pictures loaded; it only sets
 * flags on the fragment.
 */
package com.fentalix.universal.safe.ui.main;

import com.fentalix.universal.safe.ui.picture.PreloadPictureFileManager;
import app.ui.clean.AppSizeHelper;

/**
 * 首页数据加载完成回调
 */
public final class HomeLoadCallback implements AppSizeHelper.SizeLoadedListener, PreloadPictureFileManager.PreloadCallback {
    public final int type;
    public final HomeFragment fragment;

    public HomeLoadCallback(HomeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onLoaded() {
        switch (type){
            default:
                fragment.picturesLoaded = true;
                break;
            case 0:
                fragment.appSizeLoaded = true;
        }
    }
}
