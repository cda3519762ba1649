package com.fentalix.universal.safe.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.db.MediaRecordDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.binding.PreviewAllBinding;
import app.data.ComponentHolder;
import app.model.CleanItem;
import entity.MediaRecord;

/** The full-screen preview deletes the shown file, its record and its page. */
@RunWith(RobolectricTestRunner.class)
public class PreviewDeleteTest {

    @Test
    public void deletesTheShownFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaRecordDao dao = ComponentHolder.getInstance().getDatabase(app).mediaRecordDao();
        dao.deleteAll();
        File[] files = new File[3];
        for (int i = 0; i < 3; i++) {
            files[i] = new File(Environment.getExternalStorageDirectory(), "wx/image2/v" + i + ".jpg");
            files[i].getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                out.write(new byte[100]);
            }
            dao.insert(new MediaRecord(0, 100, "IMAGE2", files[i].getPath(), files[i].lastModified(), false, false));
        }
        Intent intent = new Intent(app, PreviewAllActivity.class).putExtra("folderName", "IMAGE2")
                .putExtra("fileType", 0).putExtra("position", 1).putExtra("page", 1).putExtra("adapterDataCount", 3);
        PreviewAllActivity activity = Robolectric.buildActivity(PreviewAllActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        PreviewAllBinding binding = (PreviewAllBinding) activity.binding;
        assertEquals(3, activity.adapter.getData().size());
        assertEquals(files[1].getPath(), activity.currentItem.path);
        assertEquals("2", binding.currentIndex.getText().toString());

        binding.delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertFalse(files[1].exists());
        assertTrue(files[0].exists() && files[2].exists());
        assertEquals(2, dao.count(0, "IMAGE2"));
        assertEquals(2, activity.adapter.getData().size());
        assertEquals(files[2].getPath(), activity.currentItem.path);
        for (CleanItem item : activity.adapter.getData()) {
            assertFalse(item.path.equals(files[1].getPath()));
        }
    }
}
