/*
 * Checks that a deep-clean category's screen loads files ten at a time and that deletes there, or
 * in the full-screen preview, reach both the disk and the deep page's totals. Both tests use
 * DeepScanTest.deepPage to reach the deep page and open the image category at position 6. They
 * then page the list by laying it out tall, which shows its end. The first test tracks the byte
 * total of the remaining pictures, so the deep page's size labels can be checked exactly. The
 * second opens the preview first and checks that the list's own paging then adds no file twice.
 */
package com.fentalix.universal.safe.ui.special;

import static com.fentalix.universal.safe.ui.special.DeepScanTest.ACCOUNT;
import static com.fentalix.universal.safe.ui.special.DeepScanTest.await;
import static com.fentalix.universal.safe.ui.special.DeepScanTest.openCategory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.preview.PreviewAllActivity;
import com.fentalix.universal.safe.ui.special.clean.SelmeVioActivity;
import com.fentalix.universal.safe.ui.special.deep.SpecialDeepActivity;
import com.fentalix.universal.safe.ui.special.deep.TitleNode;
import com.fentalix.universal.safe.ui.special.voice.WechatVoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashSet;
import java.util.List;

import app.binding.PreviewAllBinding;
import app.binding.SelmeVioFragmentBinding;
import app.model.CleanItem;
import format.SizeFormatter;
import selmevio.preview.SelmeVioPreviewFragment;

/**
 * A deep-clean category: its files ten at a time, the ticked ones deleted and one deleted in the
 * full-screen preview, the deep page brought up to date.
 */
@RunWith(RobolectricTestRunner.class)
public class SelmeVioPagingTest {

    @Test
    public void pagesByTenDeletesTheTickedAndUpdatesTheDeepPage() throws Exception {
        long size = 0; // the pictures left after the delete
        // Twenty-five pictures make two full pages of ten and a last page of five.
        for (int i = 0; i < 25; i++) {
            size += DeepScanTest.picture("image2/p" + i + ".jpg").length();
        }
        SpecialCleanTest.file(ACCOUNT + "voice2/aa/msg.amr", 50);
        SpecialDeepActivity deep = DeepScanTest.deepPage();
        SelmeVioActivity images = Robolectric.buildActivity(SelmeVioActivity.class, openCategory(deep, 6)).setup().get();
        // Only the first page of ten is awaited here; the later pages come from the layout loop
        // below.
        SelmeVioPreviewFragment page = DeepScanTest.listed(images, 10);
        RecyclerView list = ((SelmeVioFragmentBinding) page.binding).selmeVioRecyclerview;
        // Showing the end of the list loads the next ten.
        await(() -> {
            // Layout is repeated on every round because each loaded page adds rows, and the end
            // must be shown again for the next page to load: 10, then 20, then 25.
            SpecialCleanTest.layout(list);
            return page.adapter.getData().size() == 25;
        });
        List<CleanItem> data = page.adapter.getData();
        HashSet<String> paths = new HashSet<>();
        for (CleanItem item : data) {
            paths.add(item.path);
        }
        // A set of 25 paths from 25 rows proves that no file was listed twice.
        assertEquals(25, paths.size());

        String[] ticked = new String[3];
        for (int i = 0; i < 3; i++) {
            ticked[i] = data.get(i).path;
            // Each ticked file's size leaves the running total before the delete, so size then
            // holds the bytes of the 22 pictures that stay.
            size -= new File(ticked[i]).length();
            SpecialCleanTest.row(list, i, R.id.deep_clean_select_checkbox).performClick();
        }
        ((SelmeVioFragmentBinding) page.binding).selmeVioBtn.performClick();
        // The delete goes through a confirmation dialog, and nothing is removed until its confirm
        // button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // 25 − 3 = 22 rows once the background delete has finished.
        await(() -> page.adapter.getData().size() == 22);
        for (String path : ticked) {
            assertFalse(new File(path).exists());
        }

        RecyclerView categories = deep.findViewById(R.id.sp_clean_deep_recycler);
        String count = deep.getString(R.string.sp_clean_wechat_deep_img_count, "22");
        // The deep page refreshes on its own, so its first title is polled until it reads 22.
        await(() -> count.equals(((TextView) SpecialCleanTest.row(categories, 0, R.id.deep_title_label)).getText().toString()));
        assertEquals(SizeFormatter.format(size),
                ((TextView) SpecialCleanTest.row(categories, 0, R.id.deep_title_size)).getText().toString());
        // The page's grand total is the remaining pictures plus the 50-byte voice clip.
        assertEquals(SizeFormatter.format(size + 50),
                ((TextView) deep.findViewById(R.id.sp_clean_deep_all_size)).getText().toString());

        // A picture deleted in the full-screen preview leaves the deep page too.
        SpecialCleanTest.row(list, 0, R.id.deep_clean_preview_img).performClick();
        // The tap on a row's image starts the full-screen preview, which is built from the
        // recorded Intent.
        Intent shown = Shadows.shadowOf(images).getNextStartedActivity();
        PreviewAllActivity preview = Robolectric.buildActivity(PreviewAllActivity.class, shown).setup().get();
        String viewed = preview.currentItem.path;
        // The preview opened on row 0, so index 1 holds the file that should come up after the
        // delete.
        String next = ((CleanItem) preview.adapter.getData().get(1)).path;
        ((PreviewAllBinding) preview.binding).delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertFalse(new File(viewed).exists());
        // After the delete the preview moves on to the next file rather than closing.
        assertEquals(next, preview.currentItem.path);
        preview.onBackPressed();
        String left = deep.getString(R.string.sp_clean_wechat_deep_img_count, "21");
        // One more picture gone: 22 − 1 = 21.
        await(() -> left.equals(((TextView) SpecialCleanTest.row(categories, 0, R.id.deep_title_label)).getText().toString()));
        // With only images and voice present, voice's footer is at 7 × 1 + 6 = 13, and it still
        // opens the voice screen.
        assertEquals(WechatVoiceActivity.class.getName(), openCategory(deep, 13).getComponent().getClassName());
        Intent again = openCategory(deep, 6);
        // The image footer still starts a screen whose "targetFile" TitleNode has type 0, after
        // both kinds of delete.
        assertEquals(0, ((TitleNode) again.getParcelableExtra("targetFile")).type);
    }

    /** The preview opened from the first ten pages on; back on the list, later pages add no row twice. */
    @Test
    public void previewPagingThenListPagingRepeatsNoFile() throws Exception {
        for (int i = 0; i < 25; i++) {
            DeepScanTest.picture("image2/p" + i + ".jpg");
        }
        SpecialDeepActivity deep = DeepScanTest.deepPage();
        SelmeVioActivity images = Robolectric.buildActivity(SelmeVioActivity.class, openCategory(deep, 6)).setup().get();
        SelmeVioPreviewFragment page = DeepScanTest.listed(images, 10);
        RecyclerView list = ((SelmeVioFragmentBinding) page.binding).selmeVioRecyclerview;
        // Opens the preview on the first row while the list holds only its first page of ten.
        SpecialCleanTest.row(list, 0, R.id.deep_clean_preview_img).performClick();
        PreviewAllActivity preview = Robolectric.buildActivity(PreviewAllActivity.class,
                Shadows.shadowOf(images).getNextStartedActivity()).setup().get();
        // Swiping onto the last page shows the footer, which loads the next ten.
        ((PreviewAllBinding) preview.binding).pager.setCurrentItem(preview.adapter.getItemCount() - 1, false);
        // Without a measured and laid-out window the pager binds no page, so the footer on the
        // last page would never show or load more.
        View screen = preview.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        // More than ten rows means the preview's footer loaded a further page.
        await(() -> preview.adapter.getData().size() > 10);
        preview.onBackPressed();
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // the list takes the preview's rows

        // The list keeps the rows the preview loaded, and its own paging then continues from there
        // until all 25 are present.
        await(() -> {
            SpecialCleanTest.layout(list);
            return page.adapter.getData().size() >= 25;
        });
        HashSet<String> paths = new HashSet<>();
        for (Object item : page.adapter.getData()) {
            paths.add(((CleanItem) item).path);
        }
        // Both counts are needed: the set proves 25 distinct paths, and the list size proves that
        // no file was added a second time on top of them.
        assertEquals(25, paths.size());
        assertEquals(25, page.adapter.getData().size());
    }
}
