/*
 * Handles clicks on the voice screen's bottom bar: mode 0 goes back, and any other mode asks
 * before deleting the selected clips. The selection is read from the adapter's current data
 * through VoicePresenter.getSelectedFiles, and the confirm dialog gets a VoiceDeleteListener
 * holding that same list, which carries out the deletion.
 */
package app.voice;

import node.ListNode;
import android.view.View;

import app.dialog.CommonDialog;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.special.voice.WechatVoiceActivity;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;

public final class VoiceBottomBarListener implements View.OnClickListener {
    public final WechatVoiceActivity activity;
    public final int mode;

    public VoiceBottomBarListener(WechatVoiceActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        List<VoiceFile> items;
        switch (mode) {
            case 0:
                this.activity.onBackPressed();
                break;
            default: {
                WechatVoiceActivity voiceActivity = this.activity;
                VoicePresenter presenter = ((VoicePresenter) voiceActivity.presenter);
                List<ListNode> nodes = (List) voiceActivity.adapter.getData();
                // items is a new list built from the adapter data; VoiceDeleteListener later
                // removes the deleted entries from this list.
                items = presenter.getSelectedFiles(nodes);
                CommonDialog.Builder builder = new CommonDialog.Builder(voiceActivity);
                // nodes holds group entries too, so only its files are counted against the
                // selected ones. The count title shows the number of selected files, for example
                // "3".
                int fileCount = 0;
                for (Object node : nodes) {
                    if (node instanceof VoiceFile) {
                        fileCount++;
                    }
                }
                // When every listed file is selected, the delete-all text is used, for example 4
                // of 4; with 3 of 5, the count text is used. With no files at all, 0 equals 0, so
                // the delete-all text is shown.
                builder.title = items.size() == fileCount
                        ? this.activity.getString(R.string.sp_clean_wechat_deep_delete_all_file)
                        : this.activity.getString(R.string.str_delete_num_file,
                                String.valueOf(items.size()));
                builder.message = voiceActivity.getString(R.string.str_delete_later);
                builder.listener = new VoiceDeleteListener(presenter, items);

                CommonDialog dialog = new CommonDialog(builder);
                dialog.show();
                break;
            }
        }
    }
}
