/*
 * Binds a VoiceGroup into a day row, and expands or collapses that day's clips when the row is
 * tapped.
 */
package app.voice;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fentalix.universal.safe.R;

/** Day row of the voice list (view type 0): date, clip count and the group tick; a tap opens it. */
public final class GroupItemProvider extends BaseNodeProvider {
    public final int kind;

    public GroupItemProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_voice_group;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        // The cast relies on only VoiceGroup nodes being bound through view type 0.
        VoiceGroup group = (VoiceGroup) item;
        helper.setText(R.id.wechat_voice_group_name, group.name);
        // The count view is filled from group.path. The checkbox below mirrors expanded, so it
        // shows whether the day is open rather than a separate tick.
        helper.setText(R.id.wechat_voice_group_count, group.path);
        ((AppCompatCheckBox) helper.getView(R.id.wechat_voice_mother_select)).setChecked(group.expanded);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // The group at the tapped adapter position is toggled between showing and hiding its child
        // clips.
        getAdapter().expandOrCollapse(position);
    }
}
