package com.fentalix.universal.safe.ui.picture;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import scan.ScanStepListener;

/**
 * 预加载所有文件
 */

public final class PreloadPictureFileManager {
    public final String tag = PreloadPictureFileManager.class.getSimpleName();
    /**
     * Raw types: no element type is enforced on these collections.
     */
    public HashMap cacheMap = new HashMap<>();
    /**
     * Copy-on-write lists let readers iterate a snapshot while other threads add entries. Each
     * write copies the whole array.
     */
    public CopyOnWriteArrayList similarPictures = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList largeMedia = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList albums = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList videos = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList screenshots = new CopyOnWriteArrayList<>();
    /** Started when the picture scan ends: the home page's next scan. */
    public ScanStepListener nextStep;
    /**
     * Five fixed folder names, in display order.
     */
    public List<String> folderNames = new FolderNameList();
    public long scanCount = 0L;
    public long lastScanTime;
    public long lastUpdateTime;
    public PreloadPictureFileManager.PreloadCallback callback;


    public interface PreloadCallback {
        /** The categories are filled (on the main thread). */
        void onLoaded();

        /** The scan found no media (on the main thread): nothing is loaded, nothing to open. */
        default void onPreloadError() {
        }
    }

    public static final class SingletonHolder {
        /**
         * Created on first access to SingletonHolder; class initialization makes this thread-safe.
         */
        public static final PreloadPictureFileManager INSTANCE = new PreloadPictureFileManager();
    }
}
