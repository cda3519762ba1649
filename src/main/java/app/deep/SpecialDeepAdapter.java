/*
 * Renders the deep-clean category list as a tree of nodes. getItemType maps each node class to a
 * view type, and the provider registered for that type binds it. Title and footer providers take
 * the full row width, while preview cells share a row. Icons come from fixed resources for voice
 * and audio, and from Glide for other files.
 */
package app.deep;

import node.ListNode;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.special.deep.PreviewNode;
import com.fentalix.universal.safe.ui.special.deep.TitleNode;

import java.util.List;

import format.SizeFormatter;

/**
 * The deep-clean categories: per group a full-width title, five preview cells and a full-width
 * footer holding deep_bottom_btn_des (seven rows a group).
 */
public final class SpecialDeepAdapter extends BaseNodeAdapter {

    /**
     * Each provider's getItemViewType must match the number getItemType returns for its node class
     * (0, 1 and 2), or a node finds no matching provider.
     */
    public SpecialDeepAdapter() {
        addFullSpanNodeProvider(new TitleProvider());
        addNodeProvider(new PreviewProvider());
        addFullSpanNodeProvider(new FooterProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof TitleNode) {
            return 0;
        }
        // Any node that is neither a TitleNode nor a PreviewNode, FooterNode included, gets type 2
        // and the footer layout.
        return node instanceof PreviewNode ? 1 : 2;
    }

    /** The last child of every TitleNode: the row with the button that opens the category. */
    public static final class FooterNode extends ListNode {
        @Override
        public List<ListNode> getChildren() {
            // Returning null marks the footer as a leaf with no rows beneath it.
            return null;
        }
    }

    static final class TitleProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_deep_title;
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode item) {
            TitleNode node = (TitleNode) item;
            helper.setText(R.id.deep_title_name, node.title);
            helper.setText(R.id.deep_title_label, node.label);
            helper.setText(R.id.deep_title_size, SizeFormatter.format(node.totalSize));
        }
    }

    static final class PreviewProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_deep_preview;
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode item) {
            PreviewNode node = (PreviewNode) item;
            ImageView image = helper.getView(R.id.deep_preview_img);
            // Only the last cell of a group shows the count badge, for example "+12" for a
            // totalCount of 12. Other cells get empty, hidden text, which also clears a recycled
            // holder.
            helper.setText(R.id.deep_preview_more, node.isLastInGroup ? "+" + node.totalCount : "");
            helper.setVisible(R.id.deep_preview_more, node.isLastInGroup);
            if (node.isPlaceholder) {
                // The drawable is cleared and the view made INVISIBLE rather than GONE, so the
                // empty cell keeps its space in the grid.
                image.setImageDrawable(null);
                image.setVisibility(View.INVISIBLE);
                return;
            }
            image.setVisibility(View.VISIBLE);
            // Group types 5 and 1 get a fixed icon; every other type is loaded from its file path
            // by Glide, centre-cropped.
            if (node.groupType == 5) {
                image.setImageResource(R.mipmap.ic_voice);
            } else if (node.groupType == 1) {
                image.setImageResource(R.mipmap.ic_audio);
            } else {
                Glide.with(getContext()).load(node.filePath).centerCrop().into(image);
            }
        }
    }

    static final class FooterProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 2;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_deep_footer;
        }

        /**
         * The footer layout has nothing to bind.
         */
        @Override
        public void convert(BaseViewHolder helper, BaseNode item) {
        }
    }
}
