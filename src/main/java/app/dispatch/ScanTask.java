/*
 * Filters one slice of scan results down to large files on a worker thread and turns each one into
 * a display entity labelled with its size range. run walks the partition, skips nulls, entries
 * without a path and anything under MIN_SIZE, and appends the rest to the list reached through
 * callback.scanner.files. toEntity and sizeRange are static, so they need no task instance. Each
 * task counts the shared latch down exactly once, so whoever awaits it learns when every slice is
 * done.
 */
package app.dispatch;

import com.fentalix.universal.safe.ui.large.data.LargeFileEntity;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.ui.largefile.ScanCallback;
import util.FileUtils;

/**
 * One chunk of the large-file scan on a worker thread (kind 2): every file of at least
 * {@link #MIN_SIZE} becomes a LargeFileEntity in {@code scanner.files}, labelled with its size range
 * in {@code extraInfo} (the page's tabs); then the latch is counted down.
 */
public final class ScanTask implements Runnable {

    /** 10 MB: smaller files are not "large". */
    public static final long MIN_SIZE = 10L * 1024 * 1024;

    public final ScanCallback callback;
    public final List partition;
    public final CountDownLatch latch;
    /**
     * Only kind 2 scans; any other value just releases the latch.
     */
    public final int kind;

    public ScanTask(ScanCallback callback, List partition, CountDownLatch latch, int kind) {
        this.callback = callback;
        this.partition = partition;
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                try {
                    for (Object o : partition) {
                        com.dhl.filescanner.FileScanner.FileInfo info = (com.dhl.filescanner.FileScanner.FileInfo) o;
                        if (info == null || info.path == null || info.size < MIN_SIZE) {
                            continue;
                        }
                        callback.scanner.files.add(toEntity(info.path, info.size));
                    }
                } finally {
                    // This sits in finally so that a failed cast or a failing add still releases
                    // the latch; otherwise the waiting thread would block forever.
                    latch.countDown();
                }
                break;
            default:
                latch.countDown();
                break;
        }
    }

    public static LargeFileEntity toEntity(String path, long size) {
        File file = new File(path);
        LargeFileEntity entity = new LargeFileEntity();
        entity.file = file;
        entity.filePath = path;
        entity.fileName = file.getName();
        entity.fileSize = size;
        entity.lastModifiedDate = FileUtils.formatDate(file);
        int type = FileUtils.getFileType(path);
        entity.isPicture = type == 0;
        entity.isAudio = type == 1;
        entity.isVideo = type == 2;
        entity.isApk = type == 3;
        // Type 3 also counts as other here, because only picture, audio and video are excluded; an
        // unknown type sets only this flag.
        entity.isOtherFile = !entity.isPicture && !entity.isAudio && !entity.isVideo;
        entity.extraInfo = sizeRange(size);
        return entity;
    }

    /** The tab a file of this size goes to. */
    public static String sizeRange(long size) {
        // The thresholds are binary megabytes: 100 MB is 104,857,600 bytes and 50 MB is 52,428,800
        // bytes. A 60 MB file (62,914,560 bytes) lands in the middle range, and anything below 50
        // MB gets the lowest label.
        if (size >= 100L * 1024 * 1024) {
            return "100M以上";
        } else if (size >= 50L * 1024 * 1024) {
            return "50M-100M";
        }
        return "10M-50M";
    }
}
