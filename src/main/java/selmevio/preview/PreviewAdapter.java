/*
 * Binds CleanItem rows into a RecyclerView through BRVAH's multi-item adapter, with one of two
 * layouts for each item. The full convert loads a thumbnail or a fixed icon, fills the texts for
 * the item's mode and sets the checkbox from item.selected. The payload convert refreshes only the
 * checkbox. Implementing LoadMoreModule gives the fragment a load-more module to register its
 * listener on.
 */
package selmevio.preview;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fentalix.universal.safe.R;

import java.util.Iterator;
import java.util.List;

import format.SizeFormatter;
import app.model.CleanItem;

/**
 * 清理预览列表Adapter
 */
public final class PreviewAdapter extends BaseMultiItemQuickAdapter implements LoadMoreModule {

    public PreviewAdapter() {
        // The adapter picks the layout from each item's itemType, so the types 0 and 1 registered
        // here must match the two cases handled in convert.
        addItemType(0, R.layout.item_deep_clean_preview);
        addItemType(1, R.layout.item_deep_clean_preview_list);
    }

    /**
     * @param helper BaseViewHolder
     * @param item CleanItem
     */
    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        CleanItem cleanItem = (CleanItem) item;
        AppCompatCheckBox checkBox = (AppCompatCheckBox) helper.getView(R.id.deep_clean_select_checkbox);
        AppCompatImageView imageView = (AppCompatImageView) helper.getView(R.id.deep_clean_preview_img);
        int itemType = cleanItem.type;
        // Types 1 and 5 show the icon that buildItems assigns to them. Every other type loads the
        // file at absolutePath with Glide, cached on disk and center-cropped.
        if (itemType != 5 && itemType != 1) {
            com.bumptech.glide.Glide.with(getContext()).load(cleanItem.absolutePath).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().clone()
                    .into(imageView);
        } else {
            imageView.setImageResource(cleanItem.iconRes);
        }

        // itemType 0 shows only the size. itemType 1 adds the title, date and path, and puts the
        // size on the checkbox. Any other mode returns before the checkbox state is set.
        switch (cleanItem.itemType) {
            case 0:
                helper.setText(R.id.deep_clean_item_size, SizeFormatter.format(cleanItem.size));
                break;
            case 1:
                helper.setText(R.id.deep_clean_item_title, cleanItem.title);
                helper.setText(R.id.deep_clean_item_date, cleanItem.date);
                helper.setText(R.id.deep_clean_item_path, cleanItem.path);
                checkBox.setText(SizeFormatter.format(cleanItem.size));
                break;
            default:
                return;
        }
        checkBox.setChecked(cleanItem.selected);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item, List payload) {
        CleanItem cleanItem = (CleanItem) item;
        Iterator it = payload.iterator();
        while (true) {
            if (it.hasNext()) {
                // Each payload entry is cast to Integer, so a payload of any other type throws
                // ClassCastException. Only 901 re-sets the checkbox; other values are passed over.
                if (((Integer) it.next()).intValue() == 901) {
                    ((AppCompatCheckBox) helper.getView(R.id.deep_clean_select_checkbox)).setChecked(cleanItem.selected);
                }
            } else {
                break;
            }
        }
    }

    @Override
    public final BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter baseQuickAdapter) {
        // The module created here is what getLoadMoreModule returns when the fragment registers
        // its load-more listener.
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
