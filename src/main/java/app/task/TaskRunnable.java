/*
 * Runs one of several jobs chosen by kind, casting target, arg and extra to the types that job
 * needs. Kinds 0 and 1 forward a DRM error or a downstream format change to a media listener,
 * tagged with the holder's window index and media period id. Kind 2 sorts a batch of scanned files
 * into a picture manager's lists, and kind 4 or any other value filters a batch into the video
 * compress manager's videos; both count down the given latch once the batch is done. Kind 3 scans
 * a "guard" folder for videos, logs count and timing, then posts a MultiActionRunnable with the
 * callback through UiExecutor.
 */
package app.task;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import executor.UiExecutor;
import com.google.android.exoplayer2.source.MediaLoadData;
import app.task2.MultiActionRunnable;
import util.FileUtils;
import util.Logger;

import com.dhl.filescanner.FileScanner;
import com.fentalix.universal.safe.ui.picture.PreloadPictureFileManager;
import com.fentalix.universal.safe.ui.picture.node.SecondPreviewNode;
import com.fentalix.universal.safe.ui.videocompress.ScanCompletionCallback;
import com.fentalix.universal.safe.ui.videocompress.ScanResultCallback;
import com.fentalix.universal.safe.ui.videocompress.VideoCompressManager;
import com.fentalix.universal.safe.ui.videocompress.VideoFileScanner;
import com.fentalix.universal.safe.ui.videocompress.data.VideoBean;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class TaskRunnable implements Runnable {
    /**
     * extra, arg and target are each cast according to kind; each case shows the types it expects.
     */
    public final Object extra;
public final Object arg;
    public final Object target;
    /**
     * 0 to 3 have their own cases; every other value runs the video-filtering default.
     */
    public final int kind;

    public TaskRunnable(Object target, Object arg, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher drmHolder = (com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) this.target;
                com.google.android.exoplayer2.drm.DrmSessionEventListener drmListener = (com.google.android.exoplayer2.drm.DrmSessionEventListener) this.arg;
                drmListener.onDrmSessionManagerError(drmHolder.windowIndex, drmHolder.mediaPeriodId, (Exception) this.extra);
                return;
            case 1:
                com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher sourceHolder = (com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher) this.target;
                com.google.android.exoplayer2.source.MediaSourceEventListener sourceListener = (com.google.android.exoplayer2.source.MediaSourceEventListener) this.arg;
                MediaLoadData loadInfo = (MediaLoadData) this.extra;
                sourceListener.onDownstreamFormatChanged(sourceHolder.windowIndex, sourceHolder.mediaPeriodId, loadInfo);
                return;
            case 2:
                PreloadPictureFileManager preloadPictureFileManager = (PreloadPictureFileManager) this.target;
                List<FileScanner.FileInfo> files = (List) this.arg;
                CountDownLatch countDownLatch = (CountDownLatch) this.extra;
                Objects.requireNonNull(preloadPictureFileManager);
                // A file can land in several of the manager's lists, and files that are neither
                // image nor video still reach the size check.
                for (FileScanner.FileInfo fileInfo : files) {
                    String path = fileInfo.path;
                    // TextUtils.isEmpty skips both null and empty paths.
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        String name = file.getName();
                        long size = fileInfo.size;
                        SecondPreviewNode previewNode = new SecondPreviewNode();
                        previewNode.size = size;
                        previewNode.file = file;
                        previewNode.name = name;
                        previewNode.path = path;
                        previewNode.mimeType = FileUtils.formatDate(file);
                        if (FileUtils.isImage(path)) {
                            // Images start selected; only those whose path contains "0/DCIM/" join
                            // similarPictures, and among those a name starting with "screen", in
                            // any case, also adds them to videos.
                            previewNode.selected = true;
                            if (path.contains("0/DCIM/")) {
                                preloadPictureFileManager.similarPictures.add(previewNode);
                                if (!TextUtils.isEmpty(name) && name.toLowerCase().startsWith("screen")) {
                                    preloadPictureFileManager.videos.add(previewNode);
                                }
                            }
                        } else if (FileUtils.isVideo(path)) {
                            int duration = FileUtils.getDuration(path);
                            // A non-positive duration leaves duration at its default.
                            if (duration > 0) {
                                previewNode.duration = duration;
                            }
                            previewNode.isVideo = true;
                            // Videos always go to albums; the DCIM check only decides
                            // similarPictures.
                            if (path.contains("0/DCIM/")) {
                                preloadPictureFileManager.similarPictures.add(previewNode);
                            }
                            preloadPictureFileManager.albums.add(previewNode);
                        }
                        // Integer division floors to whole MiB: 10,485,760 bytes gives 10240, then
                        // 10, and is kept; 10,485,759 gives 10239, then 9, and is not.
                        if ((size / 1024) / 1024 >= 10) {
                            preloadPictureFileManager.largeMedia.add(previewNode);
                        }
                    }
                }
                // Counted down once after the whole batch is filed, so a thread awaiting the latch
                // sees the lists filled.
                countDownLatch.countDown();
                return;
            case 3:
                VideoFileScanner videoFileScanner = (VideoFileScanner) this.target;
                Context context = (Context) this.arg;
                ScanResultCallback callback = (ScanResultCallback) this.extra;
                Objects.requireNonNull(videoFileScanner);
                long currentTimeMillis = System.currentTimeMillis();
                // The base path is app storage on Android 10 (Q) and later and external storage
                // before that, with "/guard" appended.
                File guardDir = new File((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? FileUtils.getAppStoragePath(context) : FileUtils.getExternalStoragePath(context)) + "/guard");
                videoFileScanner.scanDirectory(guardDir);
                // Elapsed milliseconds cover only the directory scan and are logged with the
                // number of video beans found.
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                String tag = videoFileScanner.tag;
                StringBuilder message = new StringBuilder("list size is ");
                message.append(videoFileScanner.videoBeans.size());
                Logger.log(tag, message.toString(), "time =" + elapsed);
                // The callback is not called on this thread; it is handed to a kind-8
                // MultiActionRunnable posted through UiExecutor.runOnUi.
                UiExecutor.runOnUi(new MultiActionRunnable(videoFileScanner, callback, 8));
                return;
            default:
                ScanCompletionCallback completionCallback = (ScanCompletionCallback) this.target;
                List<FileScanner.FileInfo> videoFiles = (List) this.arg;
                CountDownLatch latch = (CountDownLatch) this.extra;
                Objects.requireNonNull(completionCallback);
                // A file is kept only if it passes each filter in turn: a path free of the listed
                // substrings, a recorded size above zero, at least 1024 bytes on disk, a name
                // ending in "mp4", and a positive duration.
                for (FileScanner.FileInfo fileInfo : videoFiles) {
                    File file = new File(fileInfo.path);
                    VideoCompressManager videoCompressManager = completionCallback.manager;
                    String path = fileInfo.path;
                    Objects.requireNonNull(videoCompressManager);
                    int eligible = 0;
                    // eligible becomes 1 only when the path contains none of these substrings.
                    if (!path.contains("video_compress") && !path.contains("guard") && !path.contains("com.tencent.mobileqq") && !path.contains("com.tencent.mm") && !path.contains("Download")) {
                        eligible = 1;
                    }
                    if (eligible != 0 && fileInfo.size > 0) {
                        VideoCompressManager videoCompressManager2 = completionCallback.manager;
                        Objects.requireNonNull(videoCompressManager2);
                        // file.length() re-reads the size from disk, apart from the recorded size;
                        // the suffix check is case-sensitive and needs no dot, so "clip.MP4" fails
                        // it.
                        if (file.length() >= 1024 && file.getName().endsWith("mp4")) {
                            int duration = FileUtils.getDuration(file.getPath());
                            if (duration > 0) {
                                // Each accepted video gets its own bean from copyPrototype;
                                // displayName holds the full path, not just the file name.
                                VideoBean videoBean = VideoBean.copyPrototype();
                                videoBean.file = file;
                                videoBean.displayName = file.getPath();
                                videoBean.size = file.length();
                                videoBean.duration = duration;
                                videoCompressManager2.videos.add(videoBean);
                            }
                        }
                    }
                }
                // Signals the latch once for the whole list, however many files were accepted.
                latch.countDown();
        }
    }
}
