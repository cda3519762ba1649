// Stands in for VideoCompress of the VideoCompressor library (com.vincent.videocompressor), which
// no registry serves and whose MediaCodec transcoding needs the device's codecs. This plain
// stand-in keeps the API: it reports start, progress and success (or failure) and writes the output
// file by copying the source; the quality level is recorded but not applied.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {
    public static final int COMPRESS_QUALITY_HIGH = 1;
    public static final int COMPRESS_QUALITY_MEDIUM = 2;
    public static final int COMPRESS_QUALITY_LOW = 3;

    public static VideoCompressTask compressVideoHigh(String srcPath, String destPath, CompressListener listener) {
        return start(srcPath, destPath, listener, COMPRESS_QUALITY_HIGH);
    }

    public static VideoCompressTask compressVideoMedium(String srcPath, String destPath, CompressListener listener) {
        return start(srcPath, destPath, listener, COMPRESS_QUALITY_MEDIUM);
    }

    public static VideoCompressTask compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        return start(srcPath, destPath, listener, COMPRESS_QUALITY_LOW);
    }

    private static VideoCompressTask start(String srcPath, String destPath, CompressListener listener, int quality) {
        VideoCompressTask task = new VideoCompressTask(listener, quality);
        task.execute(srcPath, destPath);
        return task;
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    /** onStart on the calling thread; the copy on a worker; progress and the end on the main thread. */
    public static class VideoCompressTask {
        private final CompressListener listener;
        private final int quality;
        private final Handler main = new Handler(Looper.getMainLooper());

        VideoCompressTask(CompressListener listener, int quality) {
            this.listener = listener;
            this.quality = quality;
        }

        public int getQuality() {
            return quality;
        }

        /**
         * The library's VideoCompressTask is an AsyncTask and so can be cancelled; this task has
         * no cancel method, so a copy, once started, always runs to its end.
         */
        void execute(final String srcPath, final String destPath) {
            if (listener != null) {
                listener.onStart();
            }
            new Thread(() -> {
                boolean ok = copy(new File(srcPath), new File(destPath));
                main.post(() -> {
                    if (listener == null) {
                        return;
                    }
                    if (ok) {
                        listener.onSuccess();
                    } else {
                        listener.onFail();
                    }
                });
            }, "VideoCompress").start();
        }

        private boolean copy(File src, File dst) {
            long total = src.length();
            if (!src.isFile() || total <= 0) {
                return false;
            }
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
                byte[] buffer = new byte[64 * 1024];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    final float percent = done * 100f / total;
                    main.post(() -> {
                        if (listener != null) {
                            listener.onProgress(percent);
                        }
                    });
                }
                return true;
            } catch (IOException e) {
                dst.delete();
                return false;
            }
        }
    }
}
