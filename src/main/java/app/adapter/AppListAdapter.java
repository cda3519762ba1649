/*
 * Binds installed-app entries to item_app_uninstall rows. Selection shows only through the check
 * image, so a change to isSelected shows only after that row is bound again.
 */
package app.adapter;

import android.text.format.Formatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.apk.data.AppPkgInfoEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Rows of the uninstall page: icon, name, size, install date and the check mark (img_chose).
 */
public final class AppListAdapter extends BaseQuickAdapter<AppPkgInfoEntity, BaseViewHolder> {

    public AppListAdapter() {
        super(R.layout.item_app_uninstall, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, AppPkgInfoEntity item) {
        holder.setImageDrawable(R.id.img_icon, item.icon);
        holder.setText(R.id.tv_app_name, item.appName);
        holder.setText(R.id.tv_app_size, Formatter.formatShortFileSize(getContext(), item.appSize));
        // installTime is read as epoch milliseconds and shown as a year-month-day date in the
        // default locale and time zone; a new formatter is built for every row.
        holder.setText(R.id.tv_app_date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(item.installTime)));
        holder.setImageResource(R.id.img_chose, item.isSelected ? R.drawable.apps_ic_checked : R.drawable.apps_ic_unchecked);
    }
}
