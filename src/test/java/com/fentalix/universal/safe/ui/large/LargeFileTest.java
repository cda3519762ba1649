/*
 * Covers the large-file feature on Robolectric. It checks the scanner's size buckets, Home's tile
 * flow with deletes from a tab, a sub-tab and the photo viewer, reopening Home in the same
 * process, and the sort codes. Screens are built from intents taken off the shadow application one
 * by one, and the decor view is measured at phone size so list view holders exist for taps.
 * `await` idles the main looper until background scans and deletes report done.
 */
package com.fentalix.universal.safe.ui.large;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.duplicate.DuplicateManager;
import com.fentalix.universal.safe.ui.large.data.LargeFileEntity;
import com.fentalix.universal.safe.ui.main.HomeFragment;
import com.fentalix.universal.safe.ui.main.MainActivity;
import com.fentalix.universal.safe.ui.picture.PictureActivity;
import com.fentalix.universal.safe.ui.picture.node.SecondPreviewNode;
import com.fentalix.universal.safe.ui.splash.SplashActivity;
import com.fentalix.universal.safe.ui.splash.PermitsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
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
import util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class LargeFileTest {
    private static final long MB = 1024L * 1024;
    private File dir;

    @Before
    public void setUp() {
        // Setup also clears the duplicate holder's `loaded` flag, so Home's scan chain runs again
        // in each test.
        dir = new File(Environment.getExternalStorageDirectory(), "large");
        dir.mkdirs();
        // A new process: Home's chain (duplicate, then large-file scan) starts once per process.
        DuplicateManager.Holder.INSTANCE.loaded = false;
    }

    /** Runs the app's scan callback over the files found under dir, as the home scan does. */
    private void scan(LargeFileScanner scanner) {
        // A null second argument is what the home scan passes to this callback.
        new ScanCallback(scanner, null).onScanFinish(
                com.dhl.filescanner.FileScanner.scan(new String[]{dir.getPath()}, null, true));
    }

    @Test
    public void scanKeepsFilesOfTenMegabytesGroupedBySize() throws IOException {
        // 12 MB falls in the 10M-50M bucket and 60 MB in 50M-100M. The 1 KB note is under the
        // threshold and is left out.
        file("movie.mp4", 12 * MB);
        file("backup.zip", 60 * MB);
        file("note.txt", 1024);
        LargeFileScanner scanner = new LargeFileScanner();
        scan(scanner);

        assertEquals(2, scanner.files.size());
        assertEquals(2, scanner.groupedFiles.size());
        LargeFileEntity movie = scanner.groupedFiles.get("10M-50M").get(0);
        assertEquals("movie.mp4", movie.fileName);
        // The entity's flags follow the file kind: the `.mp4` is a video and the `.zip` is another
        // file.
        assertTrue(movie.isVideo);
        LargeFileEntity zip = scanner.groupedFiles.get("50M-100M").get(0);
        assertTrue(zip.isOtherFile);
        assertFalse(zip.isVideo);
    }

    /**
     * Home's scan, the large-file tile, delete all on a tab, an empty kind sub-tab, a picture
     * deleted in its viewer, then the tile again: only the files still on disk are listed; with
     * all of them deleted, every page shows its empty view.
     */
    @Test
    public void deletedFilesLeaveThePageAndStayGoneOnReopen() throws Exception {
        // Sizes split into three buckets: a.mp4, b.jpg and c.zip in 10-50 MB; e.mp4 and d.zip in
        // 50-100 MB; f.mkv at 125 MB alone. The note is dropped, which gives three tabs.
        File movie = file("a.mp4", 20 * MB);
        File picture = file("b.jpg", 15 * MB);
        file("c.zip", 30 * MB);
        File video = file("e.mp4", 55 * MB);
        File zip = file("d.zip", 70 * MB);
        file("f.mkv", 125 * MB);
        file("note.txt", 1024);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().getFragments().stream()
                .filter(HomeFragment.class::isInstance).findFirst().get();
        // Without permission the tile starts the explainer first; the resume after granting lets
        // Home's scan run.
        home.requireView().findViewById(R.id.bigfileLayout).performClick();
        PermitsTest.grantWhatItAsks(next());
        main.pause().resume();
        await(() -> home.largeFileScanFinished);

        LargeFileActivity activity = open(home);
        assertEquals(3, activity.tabAdapter.getItemCount());
        // The page listing e.mp4 is the 50-100 MB bucket, which also holds d.zip.
        LargeFileParentFragment fifty = page(activity, "e.mp4");
        FragmentParentBinding binding = (FragmentParentBinding) fifty.binding;
        binding.allChose.performClick();
        binding.btDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Delete runs in the background, so the page is polled until its list empties.
        await(() -> fifty.fileList.isEmpty());
        assertFalse(video.exists() || zip.exists());
        assertTrue(fifty.fileListAdapter.getData().isEmpty());
        // The count label reads zero files once the bucket is empty.
        assertEquals("0个文件", binding.tvLargeFileSize.getText().toString());
        assertEquals(View.VISIBLE, binding.emptyView.getVisibility());

        LargeFileParentFragment ten = page(activity, "b.jpg");
        FragmentParentBinding tenBinding = (FragmentParentBinding) ten.binding;
        // Sub-tab 2 in the 10-50 MB page lists none of its files, so the list and count show
        // empty.
        click(activity, tenBinding.rvParentFileTab, 2);
        assertTrue(ten.fileListAdapter.getData().isEmpty());
        assertEquals("0个文件", tenBinding.tvLargeFileSize.getText().toString());
        click(activity, tenBinding.rvParentFileTab, 3);
        // The first row under sub-tab 3 opens the photo viewer for a result.
        click(activity, tenBinding.recycle, 0);
        Intent viewer = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        LargePhotoActivity photo = Robolectric.buildActivity(LargePhotoActivity.class, viewer).setup().get();
        photo.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(photo::isFinishing);
        // The two activities were built separately, so the viewer's result is handed back to the
        // large-file screen by hand.
        Shadows.shadowOf(activity).receiveResult(viewer, Shadows.shadowOf(photo).getResultCode(),
                Shadows.shadowOf(photo).getResultIntent());
        assertFalse(picture.exists());
        activity.finish();

        // Reopening must list only files still on disk: a.mp4, c.zip and f.mkv.
        LargeFileActivity again = open(home);
        assertEquals(3, again.tabAdapter.getItemCount());
        List<String> listed = new ArrayList<>();
        for (Object fragment : again.pageAdapter.fragments) {
            await(((LargeFileParentFragment) fragment)::isReady);
            for (LargeFileEntity entity : ((LargeFileParentFragment) fragment).fileList) {
                listed.add(entity.fileName);
            }
        }
        listed.sort(null);
        assertEquals(Arrays.asList("a.mp4", "c.zip", "f.mkv"), listed);
        assertTrue(movie.exists());

        // With every file deleted, the screen opens again with its tabs, each page empty.
        for (int i = 0; i < again.pageAdapter.fragments.size(); i++) {
            // Every page that still lists files gets its tab selected, then select-all, delete and
            // confirm.
            LargeFileParentFragment page = (LargeFileParentFragment) again.pageAdapter.fragments.get(i);
            if (!page.fileList.isEmpty()) {
                click(again, again.binding.tabList, i);
                ((FragmentParentBinding) page.binding).allChose.performClick();
                ((FragmentParentBinding) page.binding).btDelete.performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
                await(() -> page.fileList.isEmpty());
            }
        }
        again.finish();
        LargeFileActivity emptied = open(home);
        // Even with nothing left, the screen still shows its three tabs, each page showing its
        // empty view and a zero count.
        assertEquals(3, emptied.tabAdapter.getItemCount());
        for (Object fragment : emptied.pageAdapter.fragments) {
            LargeFileParentFragment page = (LargeFileParentFragment) fragment;
            await(page::isReady);
            assertTrue(page.fileList.isEmpty());
            assertEquals(View.VISIBLE, ((FragmentParentBinding) page.binding).emptyView.getVisibility());
            assertEquals("0个文件", ((FragmentParentBinding) page.binding).tvLargeFileSize.getText().toString());
        }
    }

    /**
     * Home opened again while the process lives (Back, then the launcher's SplashActivity) and
     * recreated: its large-file and picture tiles still open their screens with what is on storage.
     */
    @Test
    public void homeOpenedAgainStillOpensLargeFilesAndPictures() throws Exception {
        file("big.zip", 12 * MB);
        // A 2048-byte camera photo gives the picture screen an item to list.
        File photo = new File(Environment.getExternalStorageDirectory(), "0/DCIM/Camera/p.jpg");
        photo.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(photo, "rw")) {
            out.setLength(2048);
        }
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The granted permission and the stored agreement let `SplashActivity` start
        // `MainActivity` directly.
        PrefsUtils.put(app, "isReadAgreement", Boolean.TRUE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next()).setup();
        await(() -> home(main).picturesLoaded);
        // Back and destroy end the first Home while the process, and its static state, live on.
        main.get().onBackPressed();
        main.pause().stop().destroy();

        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class, next()).setup();
        // Two rounds check the tiles on a fresh Home and again after `recreate`.
        for (int round = 0; round < 2; round++) {
            HomeFragment home = home(again);
            await(() -> home.picturesLoaded && home.largeFilesFound);
            LargeFileActivity large = open(home);
            await(((LargeFileParentFragment) large.pageAdapter.fragments.get(0))::isReady);
            assertEquals("big.zip", ((LargeFileParentFragment) large.pageAdapter.fragments.get(0)).fileList.get(0).fileName);
            home.requireView().findViewById(R.id.cleanLayout).performClick();
            PictureActivity pictures = Robolectric.buildActivity(PictureActivity.class, next()).setup().get();
            assertTrue(pictures.adapter.getData().stream().anyMatch(node ->
                    node instanceof SecondPreviewNode && photo.getPath().equals(((SecondPreviewNode) node).path)));
            again.recreate();
        }
    }

    private static HomeFragment home(ActivityController<MainActivity> main) {
        // The main looper is idled first so fragment transactions are applied before Home is
        // looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return (HomeFragment) main.get().getSupportFragmentManager().getFragments().stream()
                .filter(HomeFragment.class::isInstance).findFirst().get();
    }

    private static Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps Home's large-file tile and opens the screen it starts, laid out as on a phone. */
    private static LargeFileActivity open(HomeFragment home) throws InterruptedException {
        home.requireView().findViewById(R.id.bigfileLayout).performClick();
        LargeFileActivity activity = Robolectric.buildActivity(LargeFileActivity.class, next()).setup().get();
        // Waits for the page adapter, which is set once the screen has its data, then lays out the
        // window so the tabs and lists bind.
        await(() -> activity.pageAdapter != null);
        layout(activity);
        return activity;
    }

    /** Taps the top tab of the page that lists the named file and returns that page. */
    private static LargeFileParentFragment page(LargeFileActivity activity, String name) throws InterruptedException {
        for (int i = 0; i < activity.pageAdapter.fragments.size(); i++) {
            LargeFileParentFragment fragment = (LargeFileParentFragment) activity.pageAdapter.fragments.get(i);
            // Each page is awaited until ready before its list is read. A name on no page fails
            // with `AssertionError`.
            await(fragment::isReady);
            for (LargeFileEntity entity : fragment.fileList) {
                if (entity.fileName.equals(name)) {
                    click(activity, activity.binding.tabList, i);
                    return fragment;
                }
            }
        }
        throw new AssertionError(name);
    }

    private static void click(LargeFileActivity activity, RecyclerView list, int position) {
        // Layout before the tap creates the view holder; layout after it applies the change the
        // tap made.
        layout(activity);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        layout(activity);
    }

    private static void layout(LargeFileActivity activity) {
        View root = activity.getWindow().getDecorView();
        // The whole decor view is laid out at 1080x1920 and the main looper idled, so posted
        // updates are applied.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sortCodesFollowTheMenu() throws IOException {
        LargeFileEntity small = entity(file("b_small.bin", 1), 1000L);
        LargeFileEntity big = entity(file("c_big.bin", 3), 3000L);
        LargeFileEntity mid = entity(file("a_mid.bin", 2), 2000L);
        List<LargeFileEntity> list = new ArrayList<>(Arrays.asList(small, big, mid));
        // Size and modified time rank the files the same way (1, 2, 3), so codes 1 to 3 only show
        // a direction. Code 4 gives `a_mid`, `b_small`, `c_big`, which is file-name order.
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
        // `modified` is in seconds and `setLastModified` takes milliseconds; the other fields
        // mirror what the scan fills in.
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
        // `setLength` gives the file its size without writing data, so files of tens of megabytes
        // are cheap to make.
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(length);
        }
        return file;
    }

    /** Runs main-thread posts until the condition holds (background work included), or fails. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of idle plus a 25 ms sleep, about five seconds. A last idle applies
        // work that finished during the final sleep before the assert.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }
}
