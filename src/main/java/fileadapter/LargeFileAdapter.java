/*
 * BRVAH list adapter that binds LargeFileEntity rows to the large_file_item layout; convert runs
 * for each row as it is bound or recycled.
 */
package fileadapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.large.data.LargeFileEntity;

import format.SizeFormatter;

/** One row per large file: thumbnail or kind icon, name, size, date and the check box. */
public final class LargeFileAdapter extends BaseQuickAdapter<LargeFileEntity, BaseViewHolder> {

    public LargeFileAdapter() {
        super(R.layout.large_file_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, LargeFileEntity item) {
        helper.setText(R.id.file_name, item.fileName);
        helper.setText(R.id.file_size, SizeFormatter.format(item.fileSize));
        helper.setText(R.id.file_date, item.lastModifiedDate);
        // The check icon follows isSelected, so toggling a row takes changing the item and binding
        // the row again.
        helper.setImageResource(R.id.item_chose, item.isSelected ? R.mipmap.ic_selected : R.mipmap.chose);
        AppCompatImageView icon = helper.getView(R.id.file_icon);
        // Pictures and videos load the file itself through Glide as a centre-cropped thumbnail.
        if ((item.isPicture || item.isVideo) && item.filePath != null) {
            Glide.with(getContext()).load(item.filePath).centerCrop().into(icon);
        } else {
            // Clearing first stops a pending Glide load on a recycled view from overwriting the
            // fixed icon.
            Glide.with(getContext()).clear(icon);
            // Audio wins over apk when both flags are set; anything else gets the generic icon.
            icon.setImageResource(item.isAudio ? R.mipmap.ic_audio : item.isApk ? R.mipmap.ic_apk
                    : R.mipmap.ic_other);
        }
    }
}
