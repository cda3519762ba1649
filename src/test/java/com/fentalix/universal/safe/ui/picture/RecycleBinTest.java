/*
 * Seeds the picture bin table with two rows, opens PictureRecycleBinActivity and checks, in order,
 * the expiry purge, the tip overlay and restoring. The activity loads its rows in the background,
 * so await polls its pictures list. The test then presses the tip's button through real touch
 * events, selects all, restores, and waits for the file to reappear and the table to empty.
 */
package com.fentalix.universal.safe.ui.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.db.picture.PictureBinDao;
import com.fentalix.universal.safe.db.picture.PictureBinDaoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import app.binding.ActivityRecyclePictureBinding;
import app.data.ComponentHolder;

/** The recycle bin closes its tip, drops photos older than 3 days and restores the others to their folder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecycleBinTest {

    @Test
    public void purgesOldRowsAndRestoresTheFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PictureBinDao bin = ComponentHolder.getInstance().getDatabase(app).pictureBinDao();
        // Existing rows are removed so that the counts below see only the two inserted here.
        for (PictureBinDaoEntity entity : bin.queryAll()) {
            bin.delete(entity);
        }
        File source = PictureTesting.jpeg("tmp/source.jpg");
        // The entity receives the JPEG's bytes and length. back.jpg does not exist on storage
        // until the restore writes it.
        byte[] bytes = Files.readAllBytes(source.toPath());
        File target = new File(Environment.getExternalStorageDirectory(), "0/DCIM/Camera/back.jpg");
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        long day = 24L * 60 * 60 * 1000;
        // back.jpg was binned 1 day ago and stays; old.jpg, binned 4 days ago, is past the 3-day
        // limit and is purged when the screen loads.
        bin.insert(new PictureBinDaoEntity("back.jpg", target.getPath(), bytes, bytes.length, System.currentTimeMillis() - day));
        bin.insert(new PictureBinDaoEntity("old.jpg", target.getParent() + "/old.jpg", bytes, bytes.length,
                System.currentTimeMillis() - 4 * day));

        PictureRecycleBinActivity activity = Robolectric.buildActivity(PictureRecycleBinActivity.class).setup().get();
        PictureTesting.await(() -> activity.pictures != null);
        // The purge removes the row from the table as well as from the shown list: both hold only
        // back.jpg.
        assertEquals(1, activity.pictures.size());
        assertEquals(1, bin.queryAll().size());
        assertEquals("back.jpg", bin.queryAll().get(0).fileName);

        ActivityRecyclePictureBinding binding = (ActivityRecyclePictureBinding) activity.binding;
        // A finger on 知道了 closes the tip.
        View root = activity.getWindow().getDecorView();
        // The decor view is laid out at 1080 by 1920 so that bt_open has a place in the window. A
        // down and an up at its centre then pass through the root's touch dispatch as a finger's
        // would.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View ok = activity.findViewById(R.id.bt_open);
        int[] at = new int[2];
        ok.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + ok.getWidth() / 2f, at[1] + ok.getHeight() / 2f, 0));
        }
        // Runs what the touch posted, including the click that a view posts after ACTION_UP.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.layoutOpen.getVisibility());

        // Select-all ticks the single remaining picture. Restore then writes it back to its saved
        // path in the background and deletes its row.
        binding.allChose.performClick();
        assertTrue(activity.pictures.get(0).selected);
        binding.btReply.performClick();
        PictureTesting.await(() -> target.exists() && bin.queryAll().isEmpty());
        // Decoding shows that the restored file holds the JPEG bytes and is more than a file with
        // the right name.
        assertNotNull(BitmapFactory.decodeFile(target.getPath()));
        // The shown list is polled separately because it may empty later than the table does.
        PictureTesting.await(() -> activity.pictures.isEmpty());
    }
}
