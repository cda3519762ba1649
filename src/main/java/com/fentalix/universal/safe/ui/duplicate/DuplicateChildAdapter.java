/*
 * Binds the rows of one duplicate group's file list. Each row shows a selected or unselected mark,
 * and a center-cropped thumbnail when the file decodes as a bitmap. It also shows a 1-based number
 * taken from the item's place in the adapter data, the keep-recommendation styling on the first
 * row, and the path and modified date. Clicks on a row's chose_layout go to a ChildClickListener
 * built from this adapter and the item.
 */
package com.fentalix.universal.safe.ui.duplicate;

import android.graphics.BitmapFactory;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateChild;

import util.FileUtils;
import duplicatehelper.ChildClickListener;

public final class DuplicateChildAdapter extends BaseQuickAdapter<DuplicateChild, BaseViewHolder> {
    /**
     * Assigned by the details screen after construction; nothing in this adapter sets it.
     */
    public OnChildClickListener listener;

    public interface OnChildClickListener {
        void onChildClick(DuplicateChild child);
    }

    public DuplicateChildAdapter() {
        // Starts with null data, so the list is empty until setList is called.
        super(R.layout.duplicate_details_item, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, DuplicateChild item) {
        helper.setImageResource(R.id.item_chose, item.selected ?
                R.mipmap.ic_selected : R.mipmap.chose);
        AppCompatImageView iv = helper.findView(R.id.file_icon);
        String path = item.path;
        // With inJustDecodeBounds only the header is read and no pixels are allocated; outWidth
        // stays -1 when the file cannot be decoded.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Only files that decode as bitmaps get a thumbnail
        boolean isImage = options.outWidth != -1;
        if (isImage) {
            CenterCrop transformation = new CenterCrop();
            // Glide loads the file asynchronously into the row's icon, cropped to fill it.
            com.bumptech.glide.Glide.with(getContext())
                    .load(item.path)
                    .apply(
                            new com.bumptech.glide.request.RequestOptions()
                                    .transform(transformation))
                    .into(iv);
        }

        // position stays -1 with no data, so the label then reads 0. Otherwise the label is
        // 1-based, e.g. index 2 shows "3". indexOf returns the first equal item, so items that
        // compare equal share one number.
        int position = -1;
        if (!getData().isEmpty()) {
            position = getData().indexOf(item);
        }
        helper.setText(R.id.lable, String.valueOf(position + 1));
        // The first entry is the one recommended to keep
        if (position == 0) {
            helper.setBackgroundColor(R.id.item, item.selected ?
                    getContext().getResources().getColor(R.color.color_FFF1F1) :
                    getContext().getResources().getColor(R.color.white1));
            helper.setBackgroundResource(R.id.lable, R.drawable.green_lable_shape);
            helper.getView(R.id.tv_tip).setVisibility(View.VISIBLE);
            helper.setBackgroundResource(R.id.tv_tip, item.selected ?
                    R.drawable.red_shape : R.drawable.green_shape);
            helper.setText(R.id.tv_tip, item.selected ?
                    getContext().getString(R.string.str_recommended_reservation_red) :
                    getContext().getString(R.string.str_recommended_reservation));
        } else {
            // Rows are recycled, so every other row must undo the first-row styling: plain white
            // background, blue label and hidden tip.
            helper.setBackgroundColor(R.id.item, getContext().getResources().getColor(R.color.white));
            helper.setBackgroundResource(R.id.lable, R.drawable.blue_lable_shape);
            helper.getView(R.id.tv_tip).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_path, item.path);
        // The file's modified date fills the last-update text.
        helper.setText(R.id.tv_date, getContext().getString(R.string.str_last_update, FileUtils.formatDate(item.file)));
        // A new listener is set on each bind so it carries the item now shown in this row.
        helper.findView(R.id.chose_layout).setOnClickListener(new ChildClickListener(this, item));
    }
}
