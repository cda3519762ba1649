/*
 * Starts one video compression job that writes a timestamped mp4 into a guard folder.
 * compressVideo builds the file name, picks the base path by API level and makes sure the folder
 * exists. It then calls VideoCompress at medium quality with CompressJobListener when
 * highCompression is true, or at low quality with CompressJobFallbackListener otherwise. Both
 * adapters relay progress and results to the listener.
 */
package com.fentalix.universal.safe.ui.videocompress;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import mvp.BasePresenter;
import util.FileUtils;

public final class VideoCompressor extends BasePresenter {
    public VideoCompressor() {
        super(2);
    }

    // Writes the compressed copy to <storage>/guard/out_compress_<timestamp>.mp4
    public final void compressVideo(Context context, boolean highCompression, File videoFile,
            CompressResultListener listener) {
        StringBuilder stringBuilder = new StringBuilder("out_compress_");
        Configuration configuration = context.getResources().getConfiguration();
        int sdkInt = Build.VERSION.SDK_INT;
        // getLocales exists only from API 24, so older releases read the locale field. The chosen
        // locale formats the timestamp digits.
        Locale locale = sdkInt >= 24 ? configuration.getLocales().get(0) : configuration.locale;
        String fileName = stringBuilder.append(new SimpleDateFormat("yyyyMMdd_HHmmss", locale).format(new Date()))
                .append(".mp4").toString();
        String storagePath;
        // API 29 and up take the base path from getAppStoragePath, and older releases take it
        // from getExternalStoragePath.
        if (sdkInt >= 29) {
            storagePath = FileUtils.getAppStoragePath(context);
        } else {
            storagePath = FileUtils.getExternalStoragePath(context);
        }
        String dirPath = storagePath + "/guard";
        File outputDir = new File(dirPath);
        // An existing folder is used as is. If the folder is missing and mkdirs fails, outputDir
        // becomes null, no job starts and no callback reaches listener.
        if (!outputDir.exists() ? !outputDir.mkdirs() : false) {
            outputDir = null;
        }

        if (outputDir != null) {
            String outputPath = outputDir.getPath() + File.separator + fileName;
            if (highCompression) {
                String inputPath = videoFile.getPath();
                com.vincent.videocompressor.VideoCompress.compressVideoMedium(inputPath, outputPath,
                        new CompressJobListener(listener));
            } else {
                String inputPath = videoFile.getPath();
                com.vincent.videocompressor.VideoCompress.compressVideoLow(inputPath, outputPath,
                        new CompressJobFallbackListener(listener));
            }

        }
    }

    /**
     * Has no methods. The two job adapters cast it to CompressVideoDetailsActivity.
     */
    public interface CompressResultListener {
    }
}
