/*
 * Binds home-screen rows in one of two forms fixed at construction. Type 1 inflates the video item
 * layout and shows each VideoBean's thumbnail, size and duration. Type 0 inflates the function
 * item layout and shows each HomeFunBean's name, description and icon.
 */
package com.fentalix.universal.safe.ui.main;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.main.data.HomeFunBean;
import com.fentalix.universal.safe.ui.videocompress.data.VideoBean;
import util.FileUtils;

/**
 * Home item展示adapter
 */
public final class MainListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public final int type;

    public MainListAdapter(int type) {
        // The layout is chosen once in the super constructor, so the type cannot change the row
        // form later.
        super(type == 1 ? R.layout.video_compress_item : R.layout.home_fun_item, null);
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder holder, Object value) {
        switch (type) {
            default:
                // Items in this mode must be VideoBean, or the cast throws ClassCastException.
                VideoBean data = (VideoBean) value;

                AppCompatImageView bgView = (AppCompatImageView) holder.getView(R.id.video_bg);
                // The file is decoded as a bitmap, cached on disk in both original and transformed
                // forms, cropped to fill the view and shown without a transition.
                com.bumptech.glide.Glide.with(getContext())
                    .asBitmap()
                    .load(data.file)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .centerCrop()
                    .dontAnimate()
                    .into(bgView);

                // The two strings formatSize returns are joined with no separator.
                String[] sizeText = FileUtils.formatSize(data.size);
                holder.setText(R.id.tv_size, sizeText[0] + sizeText[1]);
                holder.setText(R.id.tv_duration, data.getDurationText());
                break;
            case 0:
                HomeFunBean funBean = (HomeFunBean) value;
                holder.setText(R.id.fun_name, funBean.name);
                holder.setText(R.id.fun_desc, funBean.desc);
                holder.setImageResource(R.id.ic_fun, funBean.iconRes);
                break;
        }
    }
}
