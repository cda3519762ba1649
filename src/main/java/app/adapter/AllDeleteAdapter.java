/*
 * Binds app package entries to item_all_delete rows and passes each row tap, as the adapter and a
 * position, to whatever listener is set.
 */
package app.adapter;

import android.text.format.Formatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.apk.data.AppPkgInfoEntity;

import app.adapter.listener.OnItemClickListener;

/**
 * Rows of the clear-app page: icon, name and size. A tap on a row goes to onItemClickListener.
 */
public final class AllDeleteAdapter extends BaseQuickAdapter<AppPkgInfoEntity, BaseViewHolder> {
    public OnItemClickListener onItemClickListener;

    public AllDeleteAdapter() {
        super(R.layout.item_all_delete, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, AppPkgInfoEntity item) {
        holder.setImageDrawable(R.id.img_icon, item.icon);
        holder.setText(R.id.tv_app_name, item.appName);
        holder.setText(R.id.tv_app_size, Formatter.formatShortFileSize(getContext(), item.appSize));
        // Each bind puts a new listener on the row, replacing the one from the item that was bound
        // there before.
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not bind time, so it is still right after inserts
            // or removals. It is negative once the row is no longer bound, and such taps are
            // dropped, as are taps made while no listener is set.
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position >= 0) {
                onItemClickListener.onItemClick(this, position);
            }
        });
    }
}
