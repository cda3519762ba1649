package com.fentalix.universal.safe.ui.special;

import static com.fentalix.universal.safe.ui.special.DeepScanTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.db.MediaRecordDao;
import com.fentalix.universal.safe.ui.special.clean.SelmeVioActivity;
import com.fentalix.universal.safe.ui.special.deep.TitleNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.binding.SelmeVioBinding2;
import app.data.ComponentHolder;
import app.model.CleanItem;
import entity.MediaRecord;
import selmevio.preview.PreviewLoadTask;
import selmevio.preview.SelmeVioPreviewFragment;

/** A deep-clean category: its files from Room ten at a time, and the ticked ones deleted. */
@RunWith(RobolectricTestRunner.class)
public class SelmeVioPagingTest {

    @Test
    public void pagesByTenAndDeletesTheTickedFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaRecordDao dao = ComponentHolder.getInstance().getDatabase(app).mediaRecordDao();
        dao.deleteAll();
        for (int i = 0; i < 25; i++) {
            File file = SpecialCleanTest.file("wx/image2/p" + i + ".jpg", 100 + i);
            dao.insert(new MediaRecord(0, file.length(), "IMAGE2", file.getAbsolutePath(), file.lastModified(), false, false));
        }
        TitleNode node = new TitleNode();
        node.paths = new ArrayList<>(Arrays.asList("IMAGE2"));
        Intent intent = new Intent(app, SelmeVioActivity.class).putExtra("targetFile", node);
        SelmeVioActivity activity = Robolectric.buildActivity(SelmeVioActivity.class, intent).setup().get();

        await(() -> {
            SelmeVioPreviewFragment shown = page(activity);
            if (shown == null || shown.adapter == null) {
                return false;
            }
            shown.adapter.getLoadMoreModule().setAutoLoadMore(false); // pages come only from the calls below
            return shown.adapter.getData().size() >= 10;
        });
        SelmeVioPreviewFragment page = page(activity);
        assertTrue(((CleanItem) page.adapter.getData().get(0)).path.endsWith("/p0.jpg"));
        for (int i = 0; i < 5 && page.adapter.getData().size() < 25; i++) {
            new PreviewLoadTask(page, 1).run();
            await(() -> true);
        }
        List<CleanItem> data = page.adapter.getData();
        HashSet<String> paths = new HashSet<>();
        for (CleanItem item : data) {
            paths.add(item.path);
        }
        assertEquals(25, data.size());
        assertEquals(25, paths.size());

        String[] ticked = new String[3];
        for (int i = 0; i < 3; i++) {
            data.get(i).selected = true;
            ticked[i] = data.get(i).path;
        }
        SelmeVioBinding2 binding = (SelmeVioBinding2) page.binding;
        page.onClick(binding.selmeVioBtn);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> page.adapter.getData().size() == 22);
        assertEquals(22, dao.count(0, "IMAGE2"));
        for (String path : ticked) {
            assertFalse(new File(path).exists());
        }
    }

    static SelmeVioPreviewFragment page(SelmeVioActivity activity) {
        return activity.fragmentManager == null ? null
                : (SelmeVioPreviewFragment) activity.fragmentManager.findFragmentByTag("f0");
    }
}
