/*
 * Holds only static path data for the two cleaners. Index 0 of packageNames goes with the type-0
 * cleaner and index 1 with the type-1 cleaner.
 */
package app.paths;

import android.os.Environment;

/**
 * Where the WeChat (0) and QQ (1) cleaners look. The cache (each app's own), cache-file and
 * other-file folders are relative to the storage root that CleanPresenter holds; the deep-scan
 * templates take the WeChat account folder for %s.
 */
public final class CleanPaths {
    public static final String[] packageNames = {"com.tencent.mm", "com.tencent.mobileqq"};

    /**
     * Read once when the class loads. Initialisers run top to bottom, so this is already set when
     * deepPathTemplates is built, but that last template keeps the root it saw at that point even
     * if storageRoot is changed later.
     */
    public static String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Each entry keeps its leading slash because callers join it to the root by plain string
     * concatenation.
     */
    public static final String[] WECHAT_CACHE = {"/Android/data/com.tencent.mm/cache", "/tencent/MicroMsg/.tmp",
            "/tencent/MicroMsg/xlog", "/tencent/MicroMsg/CheckResUpdate", "/tencent/MicroMsg/crash"};
    public static final String[] QQ_CACHE = {"/Android/data/com.tencent.mobileqq/cache", "/tencent/MobileQQ/.tmp",
            "/tencent/MobileQQ/log", "/tencent/msflogs", "/tencent/MobileQQ/thumbs"};
    /** Both apps scan CACHE_FILES and OTHER_FILES, so these hold only the folders the two share. */
    public static final String[] CACHE_FILES = {"/tencent/tbs/logs"};
    public static final String[] OTHER_FILES = {"/tencent/TMAssistantSDK"};

    /** Folder names a deep-scan record is filed under (its tab); the first whole-word hit wins. */
    public static final String[] keywords = {"image2", "video", "voice2", "music", "Download", "sns", "record"};

    /** %s is the account folder's full path. */
    public static String[] deepPathTemplates = {"%s/image2", "%s/video", "%s/voice2", "%s/music",
            storageRoot + "/Android/data/com.tencent.mm/MicroMsg/Download"};

    /**
     * No instances: everything here is static.
     */
    private CleanPaths() {
    }
}
