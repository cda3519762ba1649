/*
 * Fixes BaseQuickAdapter's holder type to BaseViewHolder, so a subclass supplies only a layout id,
 * the item list and its own convert.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * A one-layout list adapter over a presenter's items; the adapter a presenter's createAdapter()
 * hands to its screen.
 */
public abstract class ItemAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public ItemAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
