/*
 * Follows WeChat voice clips from the deep page through WechatVoiceActivity. The screen groups
 * clips by day, the time menu filters those groups, and tapping a group expands its clips below
 * it. Ticks flow from clip to group and back, and they enable the export and delete buttons.
 * Export copies the ticked clips into an ExportWechatVoice folder, while delete removes the
 * originals. The deep page's voice count is checked afterwards, and the exported tab is checked
 * last.
 */
package com.fentalix.universal.safe.ui.special;

import static com.fentalix.universal.safe.ui.special.DeepScanTest.ACCOUNT;
import static com.fentalix.universal.safe.ui.special.DeepScanTest.await;
import static com.fentalix.universal.safe.ui.special.SpecialCleanTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.special.deep.SpecialDeepActivity;
import com.fentalix.universal.safe.ui.special.voice.WechatVoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;

import format.SizeFormatter;

/** WeChat voice from the deep page: clips by day, the ticked ones exported as copies and deleted. */
@RunWith(RobolectricTestRunner.class)
public class WechatVoiceTest {

    @Test
    public void exportsAndDeletesTheTickedClipsOfTheWeek() throws Exception {
        File first = SpecialCleanTest.file(ACCOUNT + "voice2/aa/msg1.amr", 64);
        File second = SpecialCleanTest.file(ACCOUNT + "voice2/bb/msg2.amr", 80);
        File old = SpecialCleanTest.file(ACCOUNT + "voice2/cc/old.amr", 8);
        // Ten days back puts this clip in a day group of its own, outside the week the menu
        // selects below.
        old.setLastModified(System.currentTimeMillis() - 10L * 24 * 3600 * 1000);
        SpecialDeepActivity deep = DeepScanTest.deepPage();
        WechatVoiceActivity voice = Robolectric.buildActivity(WechatVoiceActivity.class,
                DeepScanTest.openCategory(deep, 6)).setup().get();
        RecyclerView list = voice.findViewById(R.id.wechat_voice_vp);
        View export = voice.findViewById(R.id.wechat_voice_to_mp3_btn);
        await(() -> voice.adapter.getData().size() == 2); // today's and the old day's group

        // The time menu's week keeps today's group; opening it shows its two clips.
        voice.findViewById(R.id.tab_select).performClick();
        ShadowPopupMenu menu = Shadows.shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        // The popup's listener is called directly with the week item, as a tap on the shown menu
        // would call it.
        menu.getOnMenuItemClickListener().onMenuItemClick(
                ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.menu_week));
        await(() -> voice.adapter.getData().size() == 1);
        row(list, 0, 0).performClick();
        // An expanded group shows its own row plus its two clips, so three rows.
        assertEquals(3, voice.adapter.getData().size());

        // One clip's tick enables the buttons; the day's box ticks the other clip too.
        assertFalse(export.isEnabled());
        row(list, 1, R.id.wechat_voice_son_select).performClick();
        assertTrue(export.isEnabled());
        // With only one of its two clips ticked, the day's box stays unticked.
        assertFalse(((CheckBox) row(list, 0, R.id.wechat_voice_mother_select)).isChecked());
        row(list, 0, R.id.wechat_voice_mother_select).performClick();
        // Ticking the day's box ticks every clip under it, so row 2's clip is ticked as well.
        assertTrue(((CheckBox) row(list, 2, R.id.wechat_voice_son_select)).isChecked());

        export.performClick();
        File exported = new File(Environment.getExternalStorageDirectory(), "ExportWechatVoice");
        // The copies keep their file names and byte lengths, 64 and 80, which shows they are
        // copies of the two ticked clips.
        await(() -> new File(exported, "msg1.amr").length() == 64 && new File(exported, "msg2.amr").length() == 80);

        // Every clip shown is ticked, so the dialog asks to delete them all.
        voice.findViewById(R.id.wechat_voice_delete_btn).performClick();
        // Every shown clip is ticked, so the dialog title is the delete-all variant.
        assertEquals(voice.getString(R.string.sp_clean_wechat_deep_delete_all_file),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertFalse(first.exists() || second.exists());
        // The old clip was filtered out of view and so was not ticked. It stays on disk.
        assertTrue(old.exists());
        // The deleted clips leave their day: closed and opened again it shows none.
        row(list, 0, 0).performClick();
        row(list, 0, 0).performClick();
        // Collapsing and expanding again rebuilds the group from what is left, which adds no clip
        // rows: only the group row remains.
        assertEquals(1, voice.adapter.getData().size());

        // The deep page counts the clip left in WeChat's folder, not the exported copies.
        RecyclerView categories = deep.findViewById(R.id.sp_clean_deep_recycler);
        String count = deep.getString(R.string.sp_clean_wechat_deep_amr_count, "1");
        await(() -> count.equals(((TextView) row(categories, 0, R.id.deep_title_label)).getText().toString()));
        // The remaining clip is the 8-byte old one. The exported copies outside WeChat's folder
        // are not counted.
        assertEquals(SizeFormatter.format(8), ((TextView) row(categories, 0, R.id.deep_title_size)).getText().toString());

        // The exported tab lists the copies.
        voice.findViewById(R.id.tab_out).performClick();
        // The exported tab shows the two copied clips.
        await(() -> voice.adapter.getData().size() == 2);
    }
}
