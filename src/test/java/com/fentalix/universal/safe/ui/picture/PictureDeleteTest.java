package com.fentalix.universal.safe.ui.picture;

import node.ListNode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.db.picture.PictureBinDao;
import com.fentalix.universal.safe.db.picture.PictureBinDaoEntity;
import com.fentalix.universal.safe.ui.picture.node.SecondPreviewNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.binding.ActivityPictureDetailBinding;
import app.data.ComponentHolder;

/** A category's checked photos are deleted into the recycle bin and the list learns of it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureDeleteTest {

    private static SecondPreviewNode node(File file) {
        SecondPreviewNode node = new SecondPreviewNode();
        node.file = file;
        node.path = file.getPath();
        node.name = file.getName();
        node.size = file.length();
        return node;
    }

    @Test
    public void checkedPhotosGoToTheRecycleBin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File kept = PictureTesting.jpeg("0/DCIM/Camera/keep.jpg");
        File gone = PictureTesting.jpeg("0/DCIM/Camera/gone.jpg");
        PictureBinDao bin = ComponentHolder.getInstance().getDatabase(app).pictureBinDao();
        for (PictureBinDaoEntity entity : bin.queryAll()) {
            bin.delete(entity);
        }
        List<ListNode> category = new CopyOnWriteArrayList<>();
        category.add(node(kept));
        category.add(node(gone));
        PictureDetailActivity.selectedItems = category;
        PictureDetailActivity.pageTitle = "我的相册";
        PictureDetailActivity activity = Robolectric.buildActivity(PictureDetailActivity.class, new Intent()).setup().get();
        ActivityPictureDetailBinding binding = (ActivityPictureDetailBinding) activity.binding;

        PictureTesting.clickInRow(binding.recyclerMedium, 1, R.id.img_chose);
        assertTrue(((SecondPreviewNode) category.get(1)).expanded);
        binding.btDelete.performClick();
        PictureTesting.confirmDialog();
        PictureTesting.await(() -> activity.isDeleted);

        assertFalse(gone.exists());
        assertTrue(kept.exists());
        assertEquals(1, category.size());
        assertEquals(kept.getPath(), ((SecondPreviewNode) category.get(0)).path);
        List<PictureBinDaoEntity> binned = bin.queryAll();
        assertEquals(1, binned.size());
        assertEquals(gone.getPath(), binned.get(0).originalPath);
        assertEquals("gone.jpg", binned.get(0).fileName);
        assertTrue(binned.get(0).data.length > 0);

        binding.back.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1, Shadows.shadowOf(activity).getResultCode());
        assertTrue(Shadows.shadowOf(activity).getResultIntent().getBooleanExtra("delete", false));
    }
}
