/*
 * Drives the real Home scan chain under Robolectric up to the WeChat deep-clean page, and gives
 * the sibling tests the helpers for that path. deepPage resets the app's process-wide root, path
 * templates and one-shot scan flags. It then opens 微信专清 from Home and waits on the SelmeVioManager
 * singleton before starting the deep page. openCategory taps a category's footer button and
 * returns the Intent it started, which callers build themselves. listed polls the started screen
 * until its first page holds enough rows, and await is the shared polling loop under all of these
 * steps.
 */
package com.fentalix.universal.safe.ui.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.duplicate.DuplicateManager;
import com.fentalix.universal.safe.ui.special.clean.SelmeVioActivity;
import com.fentalix.universal.safe.ui.special.deep.SelmeVioManager;
import com.fentalix.universal.safe.ui.special.deep.SpecialDeepActivity;
import com.fentalix.universal.safe.ui.special.deep.TitleNode;
import com.fentalix.universal.safe.ui.special.voice.WechatVoiceActivity;
import com.fentalix.universal.safe.ui.videocompress.VideoCompressManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.paths.CleanPaths;
import selmevio.preview.SelmeVioPreviewFragment;

/** WeChat deep clean from Home: the account's files by category, each category on its own screen. */
@RunWith(RobolectricTestRunner.class)
public class DeepScanTest {
    /**
     * Account folder relative to external storage. picture() and the other tests' files build on
     * it, so the deep scan sees them under one WeChat account.
     */
    static final String ACCOUNT = "Android/data/com.tencent.mm/MicroMsg/0123456789abcdef0123456789abcdef/";

    /** Runs main-thread posts until the condition holds (background work included), or fails. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 25 ms, so a condition gets roughly ten seconds. idle() runs what
        // background threads have posted to the main looper, and the sleep gives those threads
        // time to post.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One last idle, then the assertion, so a condition that never held fails the test rather
        // than falling out of the loop unnoticed.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** A real JPEG in the WeChat account folder. */
    static File picture(String path) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), ACCOUNT + path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40×30 bitmap compressed to JPEG at quality 90 gives a file that decodes as an
            // image, unlike the zero-filled files of SpecialCleanTest.file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Home's scans run to the WeChat deep scan; then 微信专清 and its 深度清理 button open the deep
     * page. Storage is a new folder in every test while the app keeps its root and scan state for the
     * process, so these are set back first.
     */
    static SpecialDeepActivity deepPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The app reads these statics rather than Environment, so they must point at this test's
        // storage folder before any scan starts.
        CleanPaths.storageRoot = root;
        // The four relative entries carry a %s placeholder, and the fifth is an absolute path
        // built on the same root. Their order matches the category order the deep page shows:
        // images, videos, voice, music.
        CleanPaths.deepPathTemplates = new String[]{"%s/image2", "%s/video", "%s/voice2", "%s/music",
                root + "/Android/data/com.tencent.mm/MicroMsg/Download"};
        SelmeVioManager.instance = null;
        DuplicateManager.Holder.INSTANCE.loaded = false; // the chain's one-shot scans, as in a new process
        VideoCompressManager.InstanceHolder.INSTANCE.started = false;
        SpecialCleanTest.file("tencent/MicroMsg/crash/c.txt", 100); // so 微信专清 stays open
        // Fetched only after instance was cleared at the previous reset, so the await below
        // watches a fresh manager and not one finished in an earlier test.
        SelmeVioManager manager = SelmeVioManager.getInstance(app);
        // Home's function row 3 is 微信专清.
        SpecialCleanActivity clean = SpecialCleanTest.open(SpecialCleanTest.home(), 3);
        // The deep scan is done only when the manager has both a keyword and its finished flag.
        await(() -> manager.keyword != null && manager.finished);
        clean.findViewById(R.id.sp_clean_deep_clean_btn).performClick();
        // Robolectric records the started Intent but does not launch it, so the deep page is built
        // from that Intent and taken through create, start and resume.
        Intent deep = Shadows.shadowOf(clean).getNextStartedActivity();
        return Robolectric.buildActivity(SpecialDeepActivity.class, deep).setup().get();
    }

    /** Taps 查看并清理 under the category at row position and returns the screen it starts. */
    static Intent openCategory(SpecialDeepActivity deep, int position) {
        // Each shown category takes seven rows: a title, five previews and a footer. So category
        // k's footer, which holds this button, sits at 7k + 6. For example, 6 is the first
        // category and 13 the second.
        SpecialCleanTest.row(deep.findViewById(R.id.sp_clean_deep_recycler), position, R.id.deep_bottom_btn_des)
                .performClick();
        return Shadows.shadowOf(deep).getNextStartedActivity();
    }

    /** The category screen's first page, once its files are listed. */
    static SelmeVioPreviewFragment listed(SelmeVioActivity activity, int count) throws Exception {
        // fragmentManager is null until the activity has set up its pages, so the poll guards it
        // before looking up the first page's "f0" tag.
        await(() -> {
            SelmeVioPreviewFragment page = activity.fragmentManager == null ? null
                    : (SelmeVioPreviewFragment) activity.fragmentManager.findFragmentByTag("f0");
            // At least count rows, not exactly count, because a page may already have loaded more
            // than the caller asks for.
            return page != null && page.adapter != null && page.adapter.getData().size() >= count;
        });
        return (SelmeVioPreviewFragment) activity.fragmentManager.findFragmentByTag("f0");
    }

    @Test
    public void leavingOneCategoryKeepsTheOthers() throws Exception {
        picture("image2/ab/x.jpg");
        picture("image2/cd/y.jpg");
        SpecialCleanTest.file(ACCOUNT + "video/v.mp4", 900);
        SpecialCleanTest.file(ACCOUNT + "voice2/aa/msg.amr", 50);
        SpecialCleanTest.file(ACCOUNT + "music/song.mp3", 400);
        // A MicroMsg folder the deep scan must not count as an account, so its file appears in
        // none of the 28 rows.
        SpecialCleanTest.file("Android/data/com.tencent.mm/MicroMsg/short/z.jpg", 10); // not an account
        SpecialDeepActivity deep = deepPage();
        // Images, videos, voice and music, each a title, five previews and a footer.
        assertEquals(28, deep.adapter.getData().size());
        // The first row is the image title, and its count is 2 for the two JPEGs in separate
        // subfolders.
        assertEquals(deep.getString(R.string.sp_clean_wechat_deep_img_count, "2"),
                ((TitleNode) deep.adapter.getData().get(0)).label);

        // The controller is kept so this screen can be taken down through pause, stop and destroy,
        // which a plain get() would not allow.
        ActivityController<SelmeVioActivity> images =
                Robolectric.buildActivity(SelmeVioActivity.class, openCategory(deep, 6)).setup();
        listed(images.get(), 2);
        images.pause().stop().destroy();

        // Position 13 is the second category's footer. The video category must still list its one
        // file after the image screen was destroyed.
        SelmeVioActivity videos = Robolectric.buildActivity(SelmeVioActivity.class, openCategory(deep, 13)).setup().get();
        assertEquals(1, listed(videos, 1).adapter.getData().size());
        Intent voice = openCategory(deep, 20);
        // Voice opens its own screen, not the shared category screen.
        assertEquals(WechatVoiceActivity.class.getName(), voice.getComponent().getClassName());
        WechatVoiceActivity voices = Robolectric.buildActivity(WechatVoiceActivity.class, voice).setup().get();
        // The voice screen shows one entry for its single clip.
        await(() -> voices.adapter.getData().size() == 1);
    }
}
