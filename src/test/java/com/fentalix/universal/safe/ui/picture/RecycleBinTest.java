package com.fentalix.universal.safe.ui.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.graphics.BitmapFactory;
import android.os.Environment;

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

/** The recycle bin drops photos older than 3 days and restores the others to their folder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecycleBinTest {

    @Test
    public void purgesOldRowsAndRestoresTheFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PictureBinDao bin = ComponentHolder.getInstance().getDatabase(app).pictureBinDao();
        for (PictureBinDaoEntity entity : bin.queryAll()) {
            bin.delete(entity);
        }
        File source = PictureTesting.jpeg("tmp/source.jpg");
        byte[] bytes = Files.readAllBytes(source.toPath());
        File target = new File(Environment.getExternalStorageDirectory(), "0/DCIM/Camera/back.jpg");
        long day = 24L * 60 * 60 * 1000;
        bin.insert(new PictureBinDaoEntity("back.jpg", target.getPath(), bytes, bytes.length, System.currentTimeMillis() - day));
        bin.insert(new PictureBinDaoEntity("old.jpg", target.getParent() + "/old.jpg", bytes, bytes.length,
                System.currentTimeMillis() - 4 * day));

        PictureRecycleBinActivity activity = Robolectric.buildActivity(PictureRecycleBinActivity.class).setup().get();
        PictureTesting.await(() -> activity.pictures != null);
        assertEquals(1, activity.pictures.size());
        assertEquals(1, bin.queryAll().size());
        assertEquals("back.jpg", bin.queryAll().get(0).fileName);

        ActivityRecyclePictureBinding binding = (ActivityRecyclePictureBinding) activity.binding;
        binding.allChose.performClick();
        assertTrue(activity.pictures.get(0).selected);
        binding.btReply.performClick();
        PictureTesting.await(() -> target.exists() && bin.queryAll().isEmpty());
        assertNotNull(BitmapFactory.decodeFile(target.getPath()));
        PictureTesting.await(() -> activity.pictures.isEmpty());
    }
}
