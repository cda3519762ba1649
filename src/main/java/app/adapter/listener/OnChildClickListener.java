/*
 * Callback taking the adapter, the clicked child view and its position.
 */
package app.adapter.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnChildClickListener {
    void onChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
