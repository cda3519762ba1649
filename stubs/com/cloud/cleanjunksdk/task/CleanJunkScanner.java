// Stand-in for the Trustlook CleanJunk SDK (com.cloud.cleanjunksdk), not served by any registry:
// a replacement that walks the external storage and reports real junk items by category
// (ad folders, APK files, cache folders, log files, temp files), one scan per channel.
package com.cloud.cleanjunksdk.task;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.cloud.cleanjunksdk.tools.Region;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CleanJunkScanner {
    /** Channels: cache folders of apps (Android/data/pkg/cache), other cache folders, ads, APKs, logs, temp files. */
    public static final int CHANNEL_APP_CACHE = 1;
    public static final int CHANNEL_CACHE = 2;
    public static final int CHANNEL_AD = 3;
    public static final int CHANNEL_APK = 4;
    public static final int CHANNEL_LOG = 5;
    public static final int CHANNEL_TMP = 6;

    /** Junk types, in the order the junk page shows its groups. */
    public static final int TYPE_AD = 0;
    public static final int TYPE_APK = 1;
    public static final int TYPE_CACHE = 2;
    public static final int TYPE_LOG = 3;
    public static final int TYPE_TMP = 4;

    public static final long DEFAULT_TIMEOUT_MS = 60_000L;
    private static final int MAX_DEPTH = 12;

    private static final Set<String> AD_DIRS = new HashSet<>(Arrays.asList(
            "ad", "ads", "adcache", "ad_cache", "adv", "advert", "adverts", "advertisement",
            "splashad", "splash_ad", "gdtdownload", "tt_ad", "ttad", "ksadsdk", "baidu_ad", "umeng_ad"));
    private static final Set<String> CACHE_DIRS = new HashSet<>(Arrays.asList(
            "cache", "caches", "thumbnails", "thumbs", "imagecache", "image_cache", "webviewcache"));
    private static final Set<String> LOG_DIRS = new HashSet<>(Arrays.asList("log", "logs", "xlog", "crash", "crashlog"));
    private static final Set<String> TMP_DIRS = new HashSet<>(Arrays.asList("tmp", "temp"));

    /** Gets each item found, on the main thread. */
    public interface Callback {
        void onJunkEmitted(int channel, int type, String path, String name, long size, List<String> paths);

        void onError(int channel, Throwable error);

        void onTimeOut(int channel);

        void onFinished(int channel);
    }

    private final Context context;
    private final Region region;
    private final File root;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "clean-junk-scan");
        thread.setDaemon(true);
        return thread;
    });
    public long timeoutMs = DEFAULT_TIMEOUT_MS;

    public CleanJunkScanner(Context context, Region region) {
        this.context = context;
        this.region = region;
        this.root = Environment.getExternalStorageDirectory();
    }

    public static int typeOf(int channel) {
        switch (channel) {
            case CHANNEL_AD:
                return TYPE_AD;
            case CHANNEL_APK:
                return TYPE_APK;
            case CHANNEL_LOG:
                return TYPE_LOG;
            case CHANNEL_TMP:
                return TYPE_TMP;
            default:
                return TYPE_CACHE;
        }
    }

    /**
     * Queues the scan of one channel. Results, an error, a time-out and the finish come on the
     * main thread; after a time-out the channel reports nothing more.
     */
    public void startScan(int channel, Callback callback) {
        worker.execute(() -> {
            AtomicBoolean over = new AtomicBoolean(false);
            Runnable timeout = () -> {
                if (over.compareAndSet(false, true)) {
                    callback.onTimeOut(channel);
                }
            };
            mainHandler.postDelayed(timeout, timeoutMs);
            try {
                List<Object[]> found = new ArrayList<>();
                walk(root, 0, channel, found);
                for (Object[] item : found) {
                    post(over, () -> {
                        @SuppressWarnings("unchecked") List<String> paths = (List<String>) item[3];
                        callback.onJunkEmitted(channel, typeOf(channel), (String) item[0], (String) item[1], (Long) item[2], paths);
                    });
                }
                post(over, () -> {
                    over.set(true);
                    mainHandler.removeCallbacks(timeout);
                    callback.onFinished(channel);
                });
            } catch (RuntimeException e) {
                post(over, () -> {
                    over.set(true);
                    mainHandler.removeCallbacks(timeout);
                    callback.onError(channel, e);
                });
            }
        });
    }

    private void post(AtomicBoolean over, Runnable r) {
        mainHandler.post(() -> {
            if (!over.get()) {
                r.run();
            }
        });
    }

    /** The folder category a name claims, or -1; folders of a category are one item and not walked into. */
    private static int folderType(File dir) {
        String name = dir.getName().toLowerCase(Locale.ROOT);
        if (name.startsWith(".")) {
            name = name.substring(1);
        }
        if (AD_DIRS.contains(name)) {
            return TYPE_AD;
        }
        if (CACHE_DIRS.contains(name)) {
            return TYPE_CACHE;
        }
        if (LOG_DIRS.contains(name)) {
            return TYPE_LOG;
        }
        if (TMP_DIRS.contains(name)) {
            return TYPE_TMP;
        }
        return -1;
    }

    private static int fileType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".apk")) {
            return TYPE_APK;
        }
        if (lower.endsWith(".log") || lower.endsWith(".xlog")) {
            return TYPE_LOG;
        }
        if (lower.endsWith(".tmp") || lower.endsWith(".temp") || lower.endsWith("~")) {
            return TYPE_TMP;
        }
        return -1;
    }

    /** An app's cache folder is Android/data/&lt;package&gt;/cache. */
    private boolean isAppCache(File dir) {
        File pkg = dir.getParentFile();
        File data = pkg == null ? null : pkg.getParentFile();
        File android = data == null ? null : data.getParentFile();
        return android != null && "data".equals(data.getName()) && "Android".equals(android.getName())
                && root.equals(android.getParentFile());
    }

    private void walk(File dir, int depth, int channel, List<Object[]> found) {
        File[] children = dir.listFiles();
        if (children == null || depth > MAX_DEPTH) {
            return;
        }
        int type = typeOf(channel);
        for (File child : children) {
            if (child.isDirectory()) {
                int claimed = folderType(child);
                if (claimed < 0) {
                    walk(child, depth + 1, channel, found);
                    continue;
                }
                if (claimed != type) {
                    continue;
                }
                boolean appCache = claimed == TYPE_CACHE && isAppCache(child);
                if (claimed == TYPE_CACHE && appCache != (channel == CHANNEL_APP_CACHE)) {
                    continue;
                }
                long size = sizeOf(child);
                if (size > 0) {
                    String name = appCache ? child.getParentFile().getName() : child.getName();
                    found.add(new Object[]{child.getAbsolutePath(), name, size, listPaths(child)});
                }
            } else if (fileType(child.getName()) == type && type != TYPE_CACHE) {
                found.add(new Object[]{child.getAbsolutePath(), child.getName(), child.length(), new ArrayList<String>()});
            }
        }
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static List<String> listPaths(File dir) {
        List<String> paths = new ArrayList<>();
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                paths.add(child.getAbsolutePath());
            }
        }
        return paths;
    }
}
