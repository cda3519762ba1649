package com.fentalix.universal.safe.ui.large;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.large.data.LargeFileEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.binding.FragmentParentBinding;
import app.ui.largefile.LargeFileParentFragment;
import app.ui.largefile.LargeFileScanner;
import app.ui.largefile.LargeFileSorter;
import app.ui.largefile.ScanCallback;

@RunWith(RobolectricTestRunner.class)
public class LargeFileTest {
    private static final long MB = 1024L * 1024;
    private File dir;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dir = new File(Environment.getExternalStorageDirectory(), "large");
        dir.mkdirs();
    }

    /** Runs the app's scan callback over the files found under dir, as the home scan does. */
    private void scan(LargeFileScanner scanner) {
        new ScanCallback(scanner, null).onScanFinish(
                com.dhl.filescanner.FileScanner.scan(new String[]{dir.getPath()}, null, true));
    }

    @Test
    public void scanKeepsFilesOfTenMegabytesGroupedBySize() throws IOException {
        file("movie.mp4", 12 * MB);
        file("backup.zip", 60 * MB);
        file("note.txt", 1024);
        LargeFileScanner scanner = new LargeFileScanner();
        scan(scanner);

        assertEquals(2, scanner.files.size());
        assertEquals(2, scanner.groupedFiles.size());
        LargeFileEntity movie = scanner.groupedFiles.get("10M-50M").get(0);
        assertEquals("movie.mp4", movie.fileName);
        assertTrue(movie.isVideo);
        LargeFileEntity zip = scanner.groupedFiles.get("50M-100M").get(0);
        assertTrue(zip.isOtherFile);
        assertFalse(zip.isVideo);
    }

    @Test
    public void deletingTheCheckedFilesEmptiesThePage() throws Exception {
        dir = new File(dir, "delete");
        dir.mkdirs();
        File a = file("a.mp4", 11 * MB);
        File b = file("b.mp3", 20 * MB);
        scan(LargeFileScanner.SingletonHolder.instance);
        LargeFileActivity activity = Robolectric.buildActivity(LargeFileActivity.class).setup().get();
        await(() -> activity.pageAdapter != null);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        await(() -> activity.currentFragment() != null && activity.currentFragment().isReady());
        LargeFileParentFragment fragment = activity.currentFragment();
        assertEquals(1, activity.tabAdapter.getItemCount());
        assertEquals(2, fragment.fileList.size());

        FragmentParentBinding binding = (FragmentParentBinding) fragment.binding;
        binding.allChose.performClick();
        binding.btDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> fragment.fileList.isEmpty());

        assertFalse(a.exists());
        assertFalse(b.exists());
        assertEquals(View.VISIBLE, binding.emptyView.getVisibility());
    }

    @Test
    public void sortCodesFollowTheMenu() throws IOException {
        LargeFileEntity small = entity(file("b_small.bin", 1), 1000L);
        LargeFileEntity big = entity(file("c_big.bin", 3), 3000L);
        LargeFileEntity mid = entity(file("a_mid.bin", 2), 2000L);
        List<LargeFileEntity> list = new ArrayList<>(Arrays.asList(small, big, mid));
        LargeFileSorter sorter = new LargeFileSorter(null);

        sorter.sortFiles(list, 1);
        assertEquals(Arrays.asList(big, mid, small), list);
        sorter.sortFiles(list, 2);
        assertEquals(Arrays.asList(small, mid, big), list);
        sorter.sortFiles(list, 3);
        assertEquals(Arrays.asList(big, mid, small), list);
        sorter.sortFiles(list, 4);
        assertEquals(Arrays.asList(mid, small, big), list);
    }

    private static LargeFileEntity entity(File file, long modified) {
        file.setLastModified(modified * 1000);
        LargeFileEntity entity = new LargeFileEntity();
        entity.file = file;
        entity.filePath = file.getPath();
        entity.fileName = file.getName();
        entity.fileSize = file.length();
        return entity;
    }

    private File file(String name, long length) throws IOException {
        File file = new File(dir, name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(length);
        }
        return file;
    }

    /** Runs main-thread posts until the condition holds (background work included), or fails. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }
}
