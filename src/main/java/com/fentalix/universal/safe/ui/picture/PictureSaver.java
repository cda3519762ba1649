/*
 * Decodes an image byte array into a bitmap, writes it to a given file as JPEG, adds that file to
 * the system image store and asks the media scanner to index it. It also counts the selected
 * entries in a list of recycle-bin records. The activity passed to the constructor is the Context
 * used for the content resolver and the broadcast, so it must be non-null whenever a save runs.
 */
package com.fentalix.universal.safe.ui.picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.fentalix.universal.safe.db.picture.PictureBinDaoEntity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import mvp.BasePresenter;

public final class PictureSaver extends BasePresenter {

    public final String TAG = PictureSaver.class.getSimpleName();
    public PictureRecycleBinActivity activity;

    /**
     * bytes must be non-null because its length is read before any check. If the bytes do not
     * decode, nothing is written. An IOException while writing skips the store insert and the
     * broadcast, because the outer handler catches it.
     */
    public final void saveBitmapToGallery(File file, byte[] bytes) {
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, null);
            if (bitmap == null) {
                Log.e(this.TAG, "bitmap is null");
                return;
            }
            try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file))) {
                // Quality 100 is the highest JPEG quality, so the file is written with the least
                // compression loss.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                bufferedOutputStream.flush();
            }
            Context context = this.activity;
            // Throws NullPointerException when activity is null; the IOException handler below
            // does not catch it.
            Objects.requireNonNull(context);
            try {
                // FileNotFoundException is caught here on its own, so a failed insert still lets
                // the scan broadcast below go out.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), (String) null);
                Log.e(this.TAG, " 保存成功，请您到 相册/图库 中查看");
            } catch (FileNotFoundException e) {
                Log.e(this.TAG, " 保存失败");
                e.printStackTrace();
            }
            // let the media scanner pick up the saved file
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
        } catch (IOException e) {
            Log.e(this.TAG, " reply picture err: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public PictureSaver(PictureRecycleBinActivity activity) {
        super(2);
        this.activity = activity;
    }

    /**
     * Null or empty input gives 0. Otherwise each entry with selected set adds one, so flags true,
     * false, true give 2.
     */
    public final int countSelected(List<PictureBinDaoEntity> list) {
        if (list == null || list.size() <= 0) {
            return 0;
        }
        int count = 0;
        for (PictureBinDaoEntity entity : list) {
            if (entity.selected) {
                count++;
            }
        }
        return count;
    }
}
