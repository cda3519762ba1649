/*
 * BRVAH node adapter for the junk page, showing a flat list of JunkGroupNode and JunkItemNode
 * rows. getItemType picks the provider by the node's class, and each provider binds its own
 * layout. Group rows show the group's icon, title string and total size, while item rows show
 * name, path and size. Both kinds set the same check box id from their node's state.
 */
package junklist;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fentalix.universal.safe.R;

import java.util.List;

import format.SizeFormatter;

/** The junk page's list: one row per group, its items below it, each with a check box. */
public final class JunkAdapter extends BaseNodeAdapter {
    /**
     * View types that tie getItemType to the providers; each provider returns one of them.
     */
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_ITEM = 1;

    public JunkAdapter() {
        super(null);
        addNodeProvider(new GroupProvider());
        addNodeProvider(new ItemProvider());
    }

    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        // Anything that is not a JunkGroupNode is taken as an item, so the item provider casts it
        // to JunkItemNode.
        return data.get(position) instanceof JunkGroupNode ? TYPE_GROUP : TYPE_ITEM;
    }

    /** A group row: icon, title, total size, and its check state (expanded). */
    public static final class GroupProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return TYPE_GROUP;
        }

        @Override
        public int getLayoutId() {
            return R.layout.junk_group_item;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, BaseNode node) {
            JunkGroupNode group = (JunkGroupNode) node;
            holder.setImageResource(R.id.junk_group_icon, group.iconRes);
            // titleRes is a string resource id, which setText resolves to its text.
            holder.setText(R.id.junk_group_title, group.titleRes);
            // Size is the group's stored total, not a sum of its children made here.
            holder.setText(R.id.junk_group_size, SizeFormatter.format(group.size));
            ((AppCompatCheckBox) holder.getView(R.id.junk_item_select_ic)).setChecked(group.expanded);
        }
    }

    /** An item row: name, path, size and its check state. */
    public static final class ItemProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return TYPE_ITEM;
        }

        @Override
        public int getLayoutId() {
            return R.layout.junk_child_item;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, BaseNode node) {
            JunkItemNode item = (JunkItemNode) node;
            holder.setText(R.id.junk_child_name, item.name);
            holder.setText(R.id.junk_child_path, item.path);
            holder.setText(R.id.junk_child_size, SizeFormatter.format(item.size));
            ((AppCompatCheckBox) holder.getView(R.id.junk_item_select_ic)).setChecked(item.selected);
        }
    }
}
