package app.adapter.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Called with the adapter and the clicked item's position; no view given.
 * Bridges to the adapter library's listener, so it can be passed to setOnItemClickListener.
 */
public interface OnItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
    void onItemClick(BaseQuickAdapter adapter, int position);

    @Override
    default void onItemClick(BaseQuickAdapter<?, ?> adapter, android.view.View view, int position) {
        onItemClick((BaseQuickAdapter) adapter, position);
    }
}
