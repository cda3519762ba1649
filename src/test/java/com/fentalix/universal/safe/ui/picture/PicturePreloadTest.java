/*
 * Scans the emulated external storage with FileScanner and checks how PreloadPictureFileManager
 * sorts each path into its cacheMap categories. ScanFinishListener hands the scan's results to the
 * manager, whose callback sets a flag that await polls. Each of the five files tests one case: a
 * camera photo, a screenshot, a movie, a 10 MB picture in Download, and a text file that no
 * category may hold.
 */
package com.fentalix.universal.safe.ui.picture;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import com.fentalix.universal.safe.ui.picture.node.SecondPreviewNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import scan.FileScanner;

/** The media preload sorts storage's pictures and videos into the picture screen's categories. */
@RunWith(RobolectricTestRunner.class)
public class PicturePreloadTest {

    /**
     * A category missing from cacheMap gives null, and the loop then throws NullPointerException,
     * so every name read below must exist.
     */
    private static Set<String> paths(Object list) {
        Set<String> paths = new HashSet<>();
        for (Object node : (List) list) {
            paths.add(((SecondPreviewNode) node).path);
        }
        return paths;
    }

    @Test
    public void sortsStorageMediaIntoTheCategories() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        String photo = PictureTesting.file("0/DCIM/Camera/p1.jpg", 2048).getPath();
        String shot = PictureTesting.file("0/DCIM/Screenshots/screen_01.png", 1024).getPath();
        String movie = PictureTesting.file("Movies/m1.mp4", 4096).getPath();
        // 10L keeps the product in long. The file is sparse, so it costs no disk. The assertions
        // place this file in 过大的图片视频 and the 2048-byte photo outside it, so the size threshold is
        // above 2048 bytes and at most 10 MB.
        String big = PictureTesting.file("Download/big1.jpg", 10L * 1024 * 1024).getPath();
        String text = PictureTesting.file("Documents/n1.txt", 10).getPath();

        PreloadPictureFileManager manager = PreloadPictureFileManager.SingletonHolder.INSTANCE;
        boolean[] loaded = {false};
        // The same callback is set on the manager and passed to the listener; loaded is an array
        // so that the lambda can write to it.
        manager.callback = () -> loaded[0] = true;
        // txt is not among these extensions, and the final loop checks that n1.txt reached no
        // category.
        String[] extensions = {"jpg", "jpeg", "png", "gif", "mp4", "avi", "mkv", "rmvb", "wmv", "3gp"};
        FileScanner.Holder.INSTANCE.scan(new String[]{Environment.getExternalStorageDirectory().getPath()},
                extensions, true, new ScanFinishListener(manager, manager.callback));
        PictureTesting.await(() -> loaded[0]);

        Set<String> album = paths(manager.cacheMap.get("我的相册"));
        Set<String> videos = paths(manager.cacheMap.get("我的视频"));
        Set<String> shots = paths(manager.cacheMap.get("手机截图"));
        Set<String> large = paths(manager.cacheMap.get("过大的图片视频"));
        // A screenshot belongs to both 我的相册 and 手机截图, while a camera photo is only in the album.
        // Videos go to 我的视频 alone, and a large picture only to 过大的图片视频.
        assertTrue(album.contains(photo) && album.contains(shot));
        assertTrue(shots.contains(shot));
        assertFalse(shots.contains(photo));
        assertTrue(videos.contains(movie));
        assertFalse(videos.contains(photo) || album.contains(movie));
        assertTrue(large.contains(big));
        assertFalse(large.contains(photo) || album.contains(big));
        for (String category : new String[]{"我的相册", "我的视频", "手机截图", "过大的图片视频"}) {
            assertFalse(paths(manager.cacheMap.get(category)).contains(text));
        }
    }
}
