/*
 * Binds one VoiceFile into the clip row: name, time and size texts, and the checkbox state from
 * selected.
 */
package app.voice;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fentalix.universal.safe.R;

/** Clip row of the voice list (view type 1): play button with its animation, name, time, size, tick. */
public final class FileItemProvider extends BaseNodeProvider {
    public final int kind;

    public FileItemProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public int getItemViewType() {
        // Clip rows are view type 1, which keeps them apart from the day rows of type 0.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_voice_file;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        // The cast relies on only VoiceFile nodes being bound through view type 1.
        VoiceFile file = (VoiceFile) item;
        helper.setText(R.id.wechat_voice_file_name, file.name);
        helper.setText(R.id.wechat_voice_file_time, file.time);
        // size already holds display text and is shown as it is.
        helper.setText(R.id.wechat_voice_file_size, file.size);
        ((AppCompatCheckBox) helper.getView(R.id.wechat_voice_son_select)).setChecked(file.selected);
    }
}
