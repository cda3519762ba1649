/*
 * Helpers for the picture tests. They create files under Environment.getExternalStorageDirectory,
 * poll for background work while draining the main looper, click views inside RecyclerView rows,
 * and confirm the latest dialog. Nothing here keeps state between calls.
 */
package com.fentalix.universal.safe.ui.picture;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.function.BooleanSupplier;

/** Files on the test's external storage and waits for the app's background work. */
final class PictureTesting {
    private PictureTesting() {
    }

    /** Runs main-thread posts until the condition holds (background work included), or fails. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of one idle and a 25 ms sleep, about 5 seconds, give background threads
        // real time to finish and let their main-thread posts run. A final idle and check turn a
        // timeout into an assertion failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** A file of the given length under external storage (sparse, so 10 MB costs nothing). */
    static File file(String path, long length) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Parent folders such as 0/DCIM/Camera are created first, since fresh emulated storage
        // does not have them.
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength gives the file its size without writing an image; the extended content is
            // not defined, so decoders do not accept it as a picture.
            out.setLength(length);
        }
        return file;
    }

    /** A real JPEG under external storage. */
    static File jpeg(String path) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 30 bitmap at JPEG quality 90 gives a small file that decodes, unlike
            // the output of file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Lays out a list so its rows exist, then clicks the view id of row position (0: the row). */
    static void clickInRow(ViewGroup list, int position, int id) {
        // An exact 1080 by 1920 measure and layout make the RecyclerView bind the rows that fit on
        // that screen. Only those positions have a view holder; any other gives null here and
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = ((androidx.recyclerview.widget.RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    /** Answers the shown CommonDialog with its acting button. */
    static void confirmDialog() {
        // ShadowDialog returns the most recently shown dialog, so call this right after the click
        // that showed it.
        ShadowDialog.getLatestDialog().findViewById(com.fentalix.universal.safe.R.id.tv_confirm).performClick();
    }
}
