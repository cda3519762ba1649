/*
 * These Robolectric tests cover video compression from the storage scan through the two video
 * players. Test videos are files of zero bytes, so every duration and playable length is
 * registered with the shadow metadata retriever and media player. Two tests start the details
 * screen directly through open; the end-to-end test instead walks from the home tile through
 * permission, scan, details and the compressed tab. Screens are opened in sequence by popping each
 * started intent with next. guardCopy finds compression outputs by their name and size. waitFor
 * bridges the background scan and compression work by idling the main looper until a condition
 * holds.
 */
package com.fentalix.universal.safe.ui.videocompress;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.main.MainActivity;
import com.fentalix.universal.safe.ui.splash.PermitsTest;
import com.fentalix.universal.safe.ui.videocompress.data.VideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.binding.CompressDetailsBinding;
import app.binding.ListRecyclerBinding;
import app.binding.PagedRecyclerBinding;
import binding.VideoCompressBinding;
import binding.VideoPlayBinding;
import player.VideoPlayer;

/**
 * Video compression: which videos the scan offers, what the two compress buttons leave behind, and
 * seeking on the two video screens.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCompressTest {

    static File write(File file, int bytes) throws IOException {
        // Parent folders are created first, so paths several folders deep under the storage root
        // can be written directly.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is all zeros of the requested length; only the size and the registered
            // metadata give the file its meaning.
            out.write(new byte[bytes]);
        }
        return file;
    }

    /**
     * Polls for up to 20 seconds. Each round idles the main looper by 50 ms so that posted
     * callbacks and delayed messages run, then sleeps 10 ms to give worker threads time. The final
     * assert fails with "timed out" if the condition never becomes true.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void scanKeepsPlayableMp4sOutsideExcludedFolders() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File kept = write(new File(root, "Movies/trip.mp4"), 4096);
        // Every file here gets a duration, but each one except trip.mp4 differs from it in exactly
        // one way: a size of 100 bytes, the Download folder, another folder outside Movies, or an
        // mp3 extension.
        File[] withDuration = {kept, write(new File(root, "Movies/tiny.mp4"), 100),
                write(new File(root, "Download/clip.mp4"), 4096),
                write(new File(root, "tencent/com.tencent.mm/v.mp4"), 4096),
                write(new File(root, "Movies/song.mp3"), 4096)};
        // broken.mp4 matches trip.mp4 in folder, size and extension but gets no duration, so it is
        // the unplayable case.
        write(new File(root, "Movies/broken.mp4"), 4096);
        for (File f : withDuration) {
            ShadowMediaMetadataRetriever.addMetadata(f.getPath(), METADATA_KEY_DURATION, "5000");
        }
        // A one-element array lets the lambda store the result, because a lambda can only capture
        // effectively final locals.
        List<VideoBean>[] found = new List[1];
        // A fresh manager is used here, so the singleton's scan state is not touched.
        new VideoCompressManager().requestScan(videos -> found[0] = videos);
        waitFor(() -> found[0] != null);

        assertEquals(1, found[0].size());
        assertEquals(kept, found[0].get(0).file);
        // The duration comes from the registered metadata string "5000".
        assertEquals(5000, found[0].get(0).duration);
    }

    private CompressVideoDetailsActivity open(File source) {
        // The bean carries a fixed 5000 ms duration and uses the path as its display name, so the
        // details screen opens without any scan having run.
        VideoBean bean = new VideoBean();
        bean.file = source;
        bean.size = source.length();
        bean.duration = 5000;
        bean.displayName = source.getPath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompressVideoDetailsActivity.class)
                .putExtra("data", bean);
        return Robolectric.buildActivity(CompressVideoDetailsActivity.class, intent).setup().get();
    }

    /** Taps the video to play it, drags the seek bar from its start to 30 s, and returns the position. */
    private static int playAndDragTo30s(View video, SeekBar bar, VideoPlayer player) {
        video.performClick();
        // Idling runs the work that the click posted, so the player is already playing before the
        // drag starts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        float left = bar.getPaddingLeft();
        // Maps 30 s onto the track between the paddings, assuming that max is in milliseconds. For
        // example, with a width of 1000, paddings of 0 and a max of 60000, x = 1000 * 30000 /
        // 60000 = 500.
        float x = left + (bar.getWidth() - left - bar.getPaddingRight()) * 30_000f / bar.getMax();
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The gesture starts at the track's left edge (progress 0) and moves to x, so the seek is
        // made by a drag and not just a tap at the target. All three events share the down time t
        // and are spaced 100 ms apart.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        // Idling again lets the seek that the touch-up posted take effect before the position is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return player.getCurrentPosition();
    }

    private static Intent next() {
        // Each call removes one intent from the shadow application's queue, so calls have to
        // follow the order in which the activities were started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lays the screen out as on a phone and taps the first row of list. */
    private static void tapFirstRow(Activity screen, RecyclerView list) {
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /**
     * Home's compress tile (storage permission granted on the screen the app opens for it), a tap
     * on the video, play and drag; then compress and keep, the 已压缩 tab, a tap on the copy, play
     * and drag.
     */
    @Test
    public void draggingTheSeekBarWhilePlayingSeeksOnBothVideoScreens() throws Exception {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The screens use the singleton, so its scan state from any earlier test is reset here.
        VideoCompressManager manager = VideoCompressManager.InstanceHolder.INSTANCE;
        manager.started = false; // a new process: one video scan a process, under its storage root
        manager.videos.clear();
        manager.scanDirs[0] = root;
        File source = write(new File(root, "Movies/c.mp4"), 4096);
        ShadowMediaMetadataRetriever.addMetadata(source.getPath(), METADATA_KEY_DURATION, "60000");
        // The retriever entry feeds the scan, and the player entry lets the source play for 60 s,
        // long enough to seek to 30 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source.getPath()), new ShadowMediaPlayer.MediaInfo(60_000, 0));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View tile = main.findViewById(R.id.compressLayout);
        // The first tap starts the permission screen; only after its permission is granted does
        // the second tap start VideoCompressActivity, whose intent next then returns.
        tile.performClick();
        PermitsTest.grantWhatItAsks(next());
        tile.performClick();
        VideoCompressActivity compress = Robolectric.buildActivity(VideoCompressActivity.class, next()).setup().get();
        CompressVideoFragment videos = (CompressVideoFragment) compress.fragments.get(0);
        // The fragment's list is filled by the background scan, so the rows exist only once videos
        // is set.
        waitFor(() -> videos.videos != null);
        tapFirstRow(compress, ((ListRecyclerBinding) videos.binding).recycler);
        CompressVideoDetailsActivity detailsScreen = Robolectric.buildActivity(CompressVideoDetailsActivity.class, next()).setup().get();
        CompressDetailsBinding details = (CompressDetailsBinding) detailsScreen.binding;
        // A tolerance of 1000 ms allows for the pixel rounding when x is turned back into
        // progress.
        assertEquals(30_000, playAndDragTo30s(details.videoView, details.seekBar, detailsScreen.player), 1000);

        // Compress and keep finishes the details screen when it is done; the output is then found
        // by its name pattern and the source's 4096-byte length.
        details.compressReserve.performClick();
        waitFor(detailsScreen::isFinishing);
        File copy = guardCopy(RuntimeEnvironment.getApplication(), 4096);
        // The copy also needs a duration and playable media info before the compressed list and
        // the player can use it.
        ShadowMediaMetadataRetriever.addMetadata(copy.getPath(), METADATA_KEY_DURATION, "60000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy.getPath()), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ((VideoCompressBinding) compress.binding).alreadyCompress.performClick();
        VideoListFragment compressed = (VideoListFragment) compress.fragments.get(1);
        // The compressed tab loads asynchronously, so the wait lasts until its adapter holds
        // exactly the one copy.
        waitFor(() -> compressed.adapter != null && compressed.adapter.getData().size() == 1);
        tapFirstRow(compress, ((PagedRecyclerBinding) compressed.binding).recycler);
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, next()).setup().get();
        VideoPlayBinding playing = (VideoPlayBinding) play.binding;
        assertEquals(30_000, playAndDragTo30s(playing.videoView, playing.seekBar, play.player), 1000);
    }

    private static File guardCopy(Application app, long length) {
        // listFiles gives null when the guard folder does not exist, and the loop then runs over
        // an empty array and returns null.
        File[] outputs = new File(app.getExternalFilesDir(null), "guard").listFiles();
        for (File f : outputs == null ? new File[0] : outputs) {
            // A name must be out_compress_, then 8 digits, an underscore, 6 digits and .mp4, for
            // example out_compress_12345678_123456.mp4. The length must also match exactly; the
            // first match in listing order wins.
            if (f.getName().matches("out_compress_\\d{8}_\\d{6}\\.mp4") && f.length() == length) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void compressAndDeleteWritesGuardCopyAndRemovesOriginal() throws Exception {
        File source = write(new File(Environment.getExternalStorageDirectory(), "Movies/a.mp4"), 200_000);
        CompressVideoDetailsActivity activity = open(source);

        ((CompressDetailsBinding) activity.binding).compressDelete.performClick();
        // The wait covers both the screen finishing and the original file's removal, since the two
        // need not happen at the same moment.
        waitFor(() -> activity.isFinishing() && !source.exists());

        assertTrue(guardCopy(RuntimeEnvironment.getApplication(), 200_000) != null);
        // The default of false means that the extra must be set explicitly to true.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isDeleteFile", false));
    }

    @Test
    public void compressAndKeepLeavesOriginal() throws Exception {
        File source = write(new File(Environment.getExternalStorageDirectory(), "Movies/b.mp4"), 150_000);
        CompressVideoDetailsActivity activity = open(source);

        ((CompressDetailsBinding) activity.binding).compressReserve.performClick();
        waitFor(activity::isFinishing);

        assertTrue(guardCopy(RuntimeEnvironment.getApplication(), 150_000) != null);
        assertTrue(source.exists());
        // The default of true means that a missing extra fails the test, so the screen must
        // explicitly report false.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("isDeleteFile", true));
    }

    /** A square video played on the details screen keeps its shape: as tall as the screen is wide. */
    @Test
    public void aSquareVideoIsNotStretchedToTheScreenHeight() throws Exception {
        File source = write(new File(Environment.getExternalStorageDirectory(), "Movies/square.mp4"), 4096);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        CompressVideoDetailsActivity activity = open(source);
        CompressDetailsBinding details = (CompressDetailsBinding) activity.binding;

        details.videoView.performClick();
        // The size is set after the click but before the main looper idles, so the work the click
        // posted sees a 200 by 200 video.
        ReflectionHelpers.setField(shadowOf(activity.player.mediaPlayer), "videoWidth", 200);
        ReflectionHelpers.setField(shadowOf(activity.player.mediaPlayer), "videoHeight", 200);
        shadowOf(Looper.getMainLooper()).idle();

        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // A screen taller than it is wide makes the check meaningful, because a height equal to
        // the width then cannot be the full screen height.
        assertTrue(screenWidth < activity.getResources().getDisplayMetrics().heightPixels);
        assertEquals(screenWidth, details.videoView.getLayoutParams().height);
    }
}
