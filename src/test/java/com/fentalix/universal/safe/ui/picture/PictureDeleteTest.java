/*
 * Runs one end-to-end deletion through the picture screens. Files are written to the emulated
 * external storage, MainActivity is built and polled until HomeFragment reports its pictures
 * loaded, and the Home tile's intent builds PictureActivity. The helpers tie the screens together:
 * open starts a category's grid from its footer, back hands the grid's result to PictureActivity
 * and reads each category's subtitle, row finds a file's position in a grid, and listed searches
 * the preload cache. That singleton cache and the picture bin table are the state every screen
 * shares, so the bin is emptied before the run.
 */
package com.fentalix.universal.safe.ui.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.db.picture.PictureBinDao;
import com.fentalix.universal.safe.db.picture.PictureBinDaoEntity;
import com.fentalix.universal.safe.ui.main.HomeFragment;
import com.fentalix.universal.safe.ui.main.MainActivity;
import com.fentalix.universal.safe.ui.picture.node.RootFooterNode;
import com.fentalix.universal.safe.ui.picture.node.RootTitleNode;
import com.fentalix.universal.safe.ui.picture.node.SecondPreviewNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.ActivityPictureBinding;
import app.binding.ActivityPictureDetailBinding;
import app.binding.ActivityRecyclePictureBinding;
import app.data.ComponentHolder;

/**
 * From Home's picture tile: a category's footer opens its grid, deleting there or in the photo
 * viewer takes the file out of every category, and the recycle bin counts what went in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureDeleteTest {

    /** Taps the category's footer and opens the detail screen it started. */
    private static PictureDetailActivity open(PictureActivity pictures, String category) {
        // Footer rows carry their category's title; clickInRow lays out the list so that the
        // footer's view holder exists before its more button is clicked.
        List data = pictures.adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof RootFooterNode && category.equals(((RootFooterNode) data.get(i)).title)) {
                PictureTesting.clickInRow(((ActivityPictureBinding) pictures.binding).recyclerPicture, i,
                        R.id.picture_footer_more);
            }
        }
        // The footer starts the grid for a result, so the intent comes from PictureActivity's
        // for-result queue rather than the application's. The detail activity is then built from
        // it by hand, since Robolectric does not start activities.
        Intent intent = shadowOf(pictures).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PictureDetailActivity.class, intent).setup().get();
    }

    /** The detail screen's back arrow, its result handed to the picture screen. */
    private static Map<String, String> back(PictureDetailActivity detail, PictureActivity pictures) {
        ((ActivityPictureDetailBinding) detail.binding).back.performClick();
        // Results are not delivered between Robolectric activities, so the grid's result code and
        // intent are handed to PictureActivity here. The title-to-subtitle map, such as 我的相册 to
        // 3个文件, is read only after that refresh.
        shadowOf(pictures).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(),
                shadowOf(detail).getResultIntent());
        Map<String, String> counts = new HashMap<>();
        for (Object node : pictures.adapter.getData()) {
            if (node instanceof RootTitleNode) {
                counts.put(((RootTitleNode) node).title, ((RootTitleNode) node).subtitle);
            }
        }
        return counts;
    }

    /**
     * Every grid item is cast to SecondPreviewNode. A path that is absent fails with the file
     * itself instead of giving clickInRow a bad position.
     */
    private static int row(PictureDetailActivity detail, File file) {
        List data = detail.adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (file.getPath().equals(((SecondPreviewNode) data.get(i)).path)) {
                return i;
            }
        }
        throw new AssertionError(file);
    }

    /**
     * True while any category list in the shared cache still holds this path; this proves a file
     * left every category, not just the one it was deleted from.
     */
    private static boolean listed(File file) {
        for (Object list : PreloadPictureFileManager.SingletonHolder.INSTANCE.cacheMap.values()) {
            for (Object node : (List) list) {
                if (file.getPath().equals(((SecondPreviewNode) node).path)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void deletedFilesLeaveEveryCategoryAndFillTheBin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // jpeg writes decodable images; file writes bytes of a given length that are no image,
        // which is why broken.jpg carries a picture name but cannot be read as one.
        File kept = PictureTesting.jpeg("0/DCIM/Camera/keep.jpg");
        File gone = PictureTesting.jpeg("0/DCIM/Camera/gone.jpg");
        File video = PictureTesting.file("0/DCIM/Camera/VID_1.mp4", 4096);
        File broken = PictureTesting.file("0/DCIM/Camera/broken.jpg", 4096); // no picture inside
        // The clip sits outside DCIM and is not in the album, but it makes 我的视频 hold two videos
        // before the delete and one after.
        PictureTesting.file("Movies/clip.mp4", 4096);
        File shot = PictureTesting.jpeg("0/DCIM/Screenshots/screen_1.jpg");
        PictureTesting.jpeg("0/DCIM/Screenshots/screen_2.jpg");
        // Rows already in the bin are deleted first, so the final count of 2 covers only this
        // test's deletions.
        PictureBinDao bin = ComponentHolder.getInstance().getDatabase(app).pictureBinDao();
        for (PictureBinDaoEntity entity : bin.queryAll()) {
            bin.delete(entity);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The one-element array lets the lambda store the fragment it finds. await keeps draining
        // the main looper until HomeFragment exists and its picturesLoaded flag has been set by
        // the background load.
        HomeFragment[] home = new HomeFragment[1];
        PictureTesting.await(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                home[0] = fragment instanceof HomeFragment ? (HomeFragment) fragment : home[0];
            }
            return home[0] != null && home[0].picturesLoaded;
        });
        home[0].requireView().findViewById(R.id.cleanLayout).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        PictureActivity pictures = Robolectric.buildActivity(PictureActivity.class, next).setup().get();

        // The camera video is under 我的相册 and 我的视频; it goes with a photo and a file that
        // holds no picture (nothing of it for the bin) from the album's grid.
        PictureDetailActivity album = open(pictures, "我的相册");
        assertEquals("我的相册", ((ActivityPictureDetailBinding) album.binding).tvTitle.getText().toString());
        // Six items: keep, gone, VID_1, broken and the two screenshots; Movies/clip.mp4 is not
        // among them.
        assertEquals(6, album.adapter.getData().size());
        ActivityPictureDetailBinding binding = (ActivityPictureDetailBinding) album.binding;
        // Each file is ticked through its row's img_chose view. The delete button then asks for
        // confirmation, and isDeleted turns true once the background deletion has ended.
        PictureTesting.clickInRow(binding.recyclerMedium, row(album, video), R.id.img_chose);
        PictureTesting.clickInRow(binding.recyclerMedium, row(album, gone), R.id.img_chose);
        PictureTesting.clickInRow(binding.recyclerMedium, row(album, broken), R.id.img_chose);
        binding.btDelete.performClick();
        PictureTesting.confirmDialog();
        PictureTesting.await(() -> album.isDeleted);
        assertFalse(gone.exists() || video.exists() || broken.exists());
        assertTrue(kept.exists());
        Map<String, String> counts = back(album, pictures);
        // Worked count: 6 items minus 3 deleted leaves 3个文件 in 我的相册, and 我的视频 drops from two
        // videos to 1个文件.
        assertEquals("3个文件", counts.get("我的相册"));
        assertEquals("1个文件", counts.get("我的视频"));
        assertFalse(listed(video) || listed(gone) || listed(broken));

        // A screenshot deleted in the photo viewer leaves 我的相册 too.
        PictureDetailActivity shots = open(pictures, "手机截图");
        // An id of 0 clicks the whole row, which opens MediumPhotoActivity for a result instead of
        // ticking the file.
        PictureTesting.clickInRow(((ActivityPictureDetailBinding) shots.binding).recyclerMedium, row(shots, shot), 0);
        Intent viewing = shadowOf(shots).getNextStartedActivityForResult().intent;
        MediumPhotoActivity viewer = Robolectric.buildActivity(MediumPhotoActivity.class, viewing).setup().get();
        viewer.findViewById(R.id.iv_delete).performClick();
        PictureTesting.confirmDialog();
        // The viewer finishes itself once its delete completes. Its result is passed to the grid
        // by hand, then the grid's result goes to PictureActivity through back, so both screens
        // update.
        PictureTesting.await(viewer::isFinishing);
        shadowOf(shots).receiveResult(viewing, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        counts = back(shots, pictures);
        assertFalse(shot.exists() || listed(shot));
        // The screenshot was in two lists, so 我的相册 goes from 3 to 2 and 手机截图 from 2 to 1.
        assertEquals("2个文件", counts.get("我的相册"));
        assertEquals("1个文件", counts.get("手机截图"));

        // Both photos wait in the recycle bin, none ticked; the header counts them all.
        ((ActivityPictureBinding) pictures.binding).recycleBin.performClick();
        // The bin screen loads in the background, and pictures stays null until that load is done.
        PictureRecycleBinActivity recycle = Robolectric.buildActivity(PictureRecycleBinActivity.class,
                shadowOf(pictures).getNextStartedActivity()).setup().get();
        PictureTesting.await(() -> recycle.pictures != null);
        // Only gone.jpg and screen_1.jpg were binned; VID_1.mp4 and broken.jpg left no row, which
        // gives the header 2张图片.
        assertEquals(2, bin.queryAll().size());
        assertEquals("2张图片", ((ActivityRecyclePictureBinding) recycle.binding).tvLargeFileSize.getText().toString());
    }
}
