package com.fentalix.universal.safe.ui.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.fentalix.universal.safe.db.MediaRecordDao;
import com.fentalix.universal.safe.ui.special.deep.SelmeVioManager;
import com.fentalix.universal.safe.ui.special.deep.TitleNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.data.ComponentHolder;
import app.paths.CleanPaths;
import app.task2.MultiActionRunnable;

/** WeChat deep scan: the account folder is found and its files are recorded by category. */
@RunWith(RobolectricTestRunner.class)
public class DeepScanTest {

    /** Runs main-thread posts until the condition holds (background work included), or fails. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void recordsTheAccountFilesByCategory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String account = "Android/data/com.tencent.mm/MicroMsg/0123456789abcdef0123456789abcdef/";
        SpecialCleanTest.file(account + "image2/ab/x.jpg", 300);
        SpecialCleanTest.file(account + "image2/cd/y.png", 200);
        SpecialCleanTest.file(account + "video/v.mp4", 900);
        SpecialCleanTest.file(account + "voice2/aa/msg.amr", 50);
        SpecialCleanTest.file(account + "music/song.mp3", 400);
        SpecialCleanTest.file("Android/data/com.tencent.mm/MicroMsg/short/z.jpg", 10);
        String mm = root + "/Android/data/com.tencent.mm/MicroMsg/";
        CleanPaths.storageRoot = root;
        CleanPaths.deepPathTemplates = new String[]{"%s/image2", "%s/video", "%s/voice2", "%s/music", mm + "Download"};
        SelmeVioManager.instance = null;
        SelmeVioManager manager = SelmeVioManager.getInstance(app);
        MediaRecordDao dao = ComponentHolder.getInstance().getDatabase(app).mediaRecordDao();
        dao.deleteAll();

        new MultiActionRunnable(manager, app, 7).run();
        await(() -> manager.finished);

        assertEquals(mm + "0123456789abcdef0123456789abcdef", manager.keyword);
        assertEquals(2, dao.countByType(0));
        assertEquals(1, dao.countByType(2));
        assertEquals(1, dao.countByType(5));
        assertEquals(1, dao.countByType(1));
        assertEquals(2, dao.count(0, "IMAGE2"));
        assertEquals(4, manager.nodes.size());
        int[] types = new int[4];
        for (int i = 0; i < 4; i++) {
            TitleNode node = (TitleNode) manager.nodes.get(i);
            types[i] = node.type;
            assertEquals(6, node.getChildNode().size());
        }
        assertEquals("[0, 2, 5, 1]", Arrays.toString(types));
        TitleNode images = (TitleNode) manager.nodes.get(0);
        assertEquals(500, images.totalSize);
        assertEquals(Arrays.asList("IMAGE2"), images.paths);
    }
}
