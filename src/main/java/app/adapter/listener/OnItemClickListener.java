package app.adapter.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Called with the adapter and the clicked item's position; no view given.
 */
public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter adapter, int position);
}
