/*
 * Draws the three node kinds PictureActivity builds, one provider per kind. getItemType maps a
 * node's class to a view type (title 0, preview 1, anything else 2), and each provider reports the
 * same number, so the numbers here and in the providers must stay in step. Title and footer
 * providers are added as full span, so in the activity's four-column grid they fill whole rows
 * while previews take one cell each.
 */
package com.fentalix.universal.safe.ui.picture;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.picture.node.RootFooterNode;
import com.fentalix.universal.safe.ui.picture.node.RootTitleNode;
import com.fentalix.universal.safe.ui.picture.node.SecondPreviewNode;

import java.util.List;

import util.FileUtils;
import util.ViewFinder;

/**
 * The category list of PictureActivity: per category a title row with its count, a row of
 * previews, and a footer that opens the whole category.
 */
public final class PictureNodeAdapter extends BaseNodeAdapter {
    public PictureNodeAdapter() {
        // Starts with no data; the activity supplies the list later through setList.
        super(null);
        addFullSpanNodeProvider(new TitleProvider());
        addNodeProvider(new PreviewProvider());
        addFullSpanNodeProvider(new FooterProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof RootTitleNode) {
            return 0;
        }
        // Any node that is neither a title nor a preview is rendered as a footer, including
        // classes this adapter does not know.
        return node instanceof SecondPreviewNode ? 1 : 2;
    }

    static final class TitleProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_picture_title;
        }

        @Override
        public void convert(BaseViewHolder holder, BaseNode item) {
            RootTitleNode node = (RootTitleNode) item;
            // Both texts arrive ready-made on the node; the count string is formatted by the
            // activity.
            holder.setText(R.id.picture_title_name, node.title);
            holder.setText(R.id.picture_title_count, node.subtitle);
        }
    }

    static final class PreviewProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_mediu_layout;
        }

        @Override
        public void convert(BaseViewHolder holder, BaseNode item) {
            SecondPreviewNode node = (SecondPreviewNode) item;
            // The selection check and mask of the shared media cell are hidden, because previews
            // on this screen cannot be selected.
            holder.setGone(R.id.img_chose, true);
            holder.setGone(R.id.img_mask, true);
            // The formatted size comes back in two parts, which are joined with no space between
            // them.
            String[] size = FileUtils.formatSize(node.size);
            holder.setText(R.id.tv_size, size[0] + size[1]);
            // The video icon and duration show only for videos, and the duration text is set only
            // then, so picture cells never format a duration.
            holder.setGone(R.id.img_video_icon, !node.isVideo);
            holder.setGone(R.id.tv_duration, !node.isVideo);
            if (node.isVideo) {
                holder.setText(R.id.tv_duration, ViewFinder.formatTime(node.duration));
            }
            // A File object is preferred over the path string when both are set.
            Object target = node.file != null ? node.file : node.path;
            Glide.with(getContext()).load(target).centerCrop().into((ImageView) holder.getView(R.id.video_bg));
        }
    }

    static final class FooterProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 2;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_picture_footer;
        }

        /**
         * Nothing to bind: the footer layout is static and its taps reach the activity through the
         * registered child click id.
         */
        @Override
        public void convert(BaseViewHolder holder, BaseNode item) {
        }
    }
}
