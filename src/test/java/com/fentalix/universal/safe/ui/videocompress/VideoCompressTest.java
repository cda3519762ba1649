package com.fentalix.universal.safe.ui.videocompress;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.binding.CompressDetailsBinding;
import binding.VideoPlayBinding;
import engine.VideoInfo;

/**
 * Video compression: which videos the scan offers, what the two compress buttons leave behind, and
 * seeking on the two video screens.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCompressTest {

    static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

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
        File[] withDuration = {kept, write(new File(root, "Movies/tiny.mp4"), 100),
                write(new File(root, "Download/clip.mp4"), 4096),
                write(new File(root, "tencent/com.tencent.mm/v.mp4"), 4096),
                write(new File(root, "Movies/song.mp3"), 4096)};
        write(new File(root, "Movies/broken.mp4"), 4096);
        for (File f : withDuration) {
            ShadowMediaMetadataRetriever.addMetadata(f.getPath(), METADATA_KEY_DURATION, "5000");
        }
        List<VideoBean>[] found = new List[1];
        new VideoCompressManager().requestScan(videos -> found[0] = videos);
        waitFor(() -> found[0] != null);

        assertEquals(1, found[0].size());
        assertEquals(kept, found[0].get(0).file);
        assertEquals(5000, found[0].get(0).sizeCode);
    }

    private static Intent data(Class<?> screen, File source) {
        VideoBean bean = new VideoBean();
        bean.file = source;
        bean.size = source.length();
        bean.sizeCode = 60_000;
        bean.displayName = source.getPath();
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("data", bean);
    }

    private CompressVideoDetailsActivity open(File source) {
        return Robolectric.buildActivity(CompressVideoDetailsActivity.class,
                data(CompressVideoDetailsActivity.class, source)).setup().get();
    }

    /** Taps the video to play it, drags the seek bar from its start to 30 s, and returns the position. */
    private static int playAndDragTo30s(View video, SeekBar bar, VideoInfo player) {
        video.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        float left = bar.getPaddingLeft();
        float x = left + (bar.getWidth() - left - bar.getPaddingRight()) * 30_000f / bar.getMax();
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return player.getCurrentPosition();
    }

    @Test
    public void draggingTheSeekBarWhilePlayingSeeksOnBothVideoScreens() throws Exception {
        File source = write(new File(Environment.getExternalStorageDirectory(), "Movies/c.mp4"), 4096);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source.getPath()), new ShadowMediaPlayer.MediaInfo(60_000, 0));

        CompressVideoDetailsActivity detailsScreen = open(source);
        CompressDetailsBinding details = (CompressDetailsBinding) detailsScreen.binding;
        assertEquals(30_000, playAndDragTo30s(details.videoView, details.seekBar, detailsScreen.videoInfo), 1000);

        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, data(VideoPlayActivity.class, source))
                .setup().get();
        VideoPlayBinding playing = (VideoPlayBinding) play.binding;
        assertEquals(30_000, playAndDragTo30s(playing.videoView, playing.seekBar, play.videoInfo), 1000);
    }

    private static File guardCopy(Application app, long length) {
        File[] outputs = new File(app.getExternalFilesDir(null), "guard").listFiles();
        for (File f : outputs == null ? new File[0] : outputs) {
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
        waitFor(() -> activity.isFinishing() && !source.exists());

        assertTrue(guardCopy(RuntimeEnvironment.getApplication(), 200_000) != null);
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
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("isDeleteFile", true));
    }
}
