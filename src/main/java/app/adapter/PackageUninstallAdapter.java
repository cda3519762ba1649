/*
 * Binds APK file entries to item_package rows. When a checkable view id is set, a tap on that
 * child view goes to onViewClickListener with the adapter, the view and the position.
 */
package app.adapter;

import android.text.format.Formatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.apk.data.ApkEntity;

import app.adapter.listener.OnChildClickListener;

/**
 * Rows of the APK page: icon, label, version, size, installed or not, and the check mark. A tap on
 * the checkable view goes to onViewClickListener.
 */
public final class PackageUninstallAdapter extends BaseQuickAdapter<ApkEntity, BaseViewHolder> {
    public OnChildClickListener onViewClickListener;
    /**
     * Zero means no child view gets a click listener; any other value must be the id of a view in
     * item_package.
     */
    public int checkableViewId;

    public PackageUninstallAdapter() {
        super(R.layout.item_package, null);
    }

    /**
     * Takes effect only for rows bound later, so set it before the list is shown or refresh the
     * rows afterwards.
     */
    public final void setCheckableViewId(int id) {
        this.checkableViewId = id;
    }

    @Override
    public final void convert(BaseViewHolder holder, ApkEntity item) {
        holder.setImageDrawable(R.id.img_icon, item.icon);
        holder.setText(R.id.tv_app_name, item.appName);
        holder.setText(R.id.tv_app_version, item.version);
        holder.setText(R.id.tv_app_size, Formatter.formatShortFileSize(getContext(), item.appSize));
        // Passes a string resource id, so the text follows the current locale.
        holder.setText(R.id.tv_install, item.isInstall ? R.string.apps_installed : R.string.apps_not_installed);
        holder.setImageResource(R.id.img_chose, item.isSelected ? R.drawable.apps_ic_checked : R.drawable.apps_ic_unchecked);
        if (checkableViewId != 0) {
            holder.getView(checkableViewId).setOnClickListener(v -> {
                // Read at tap time; a negative position means the row is detached, and the tap is
                // ignored.
                int position = holder.getBindingAdapterPosition();
                if (onViewClickListener != null && position >= 0) {
                    onViewClickListener.onChildClick(this, v, position);
                }
            });
        }
    }
}
