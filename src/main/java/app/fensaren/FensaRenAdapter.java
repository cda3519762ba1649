/*
 * Binds list rows for a layout chosen by the constructor's type. 0 binds DownloadItem rows to the
 * download-list layout, 1 binds preview nodes to the media layout, and 2 binds CleanItem rows to
 * the clean layout. convert branches on the same type, so the objects given to the adapter must
 * match the type it was built with, or the casts fail.
 */
package app.fensaren;

import node.ListNode;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.picture.node.SecondPreviewNode;

import app.special.CleanItem;
import util.FileUtils;
import format.SizeFormatter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import util.ViewFinder;

public final class FensaRenAdapter extends BaseQuickAdapter {
    /**
     * Fixed at construction; it selects both the row layout and the branch convert takes.
     */
    public final int type;

    /**
     * Layout choice: 1 gives the media layout, 2 the clean layout, and any other value the
     * download-list layout.
     */
    public FensaRenAdapter(int type) {
        super(
                type == 1
                        ? R.layout.item_mediu_layout
                        : (type == 2
                        ? R.layout.item_sp_clean_layout
                        : R.layout.item_download_clean_list),
                null
        );

        this.type = type;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        Drawable icon;
        switch (this.type) {
            case 0: {
                DownloadItem downloadItem = (DownloadItem) item;
                holder.setText(R.id.download_clean_item_title, downloadItem.name);
                holder.setText(R.id.download_clean_item_date, downloadItem.date);

                AppCompatCheckBox checkbox = (AppCompatCheckBox) holder.getView(R.id.download_clean_select_checkbox);
                checkbox.setText(downloadItem.label);
                checkbox.setChecked(downloadItem.selected);

                ShapeableImageView preview = (ShapeableImageView) holder.getView(R.id.download_clean_preview_img);
                // DownloadItem.type is the code from FileUtils.getFileType. Codes 0 and 2 get a
                // Glide thumbnail of the file, 1 a fixed audio icon, 3 an icon and label read from
                // the APK, and 4 a generic file icon. Other codes leave the preview as the
                // recycled view had it.
                switch (downloadItem.type) {
                    case 0:
                    case 2:
                        // DiskCacheStrategy.ALL caches both the source and the center-cropped
                        // result, and dontAnimate drops the transition when a recycled row is
                        // rebound.
                        RequestBuilder builder = (RequestBuilder) Glide.with(this.getContext())
                                .load(downloadItem.path)
                                .diskCacheStrategy(DiskCacheStrategy.ALL);
                        RequestBuilder centerCrop = (RequestBuilder) builder.centerCrop();
                        ((RequestBuilder) centerCrop.dontAnimate()).into(preview);
                        return;

                    case 1:
                        preview.setImageResource(R.mipmap.ic_download_audio);
                        return;

                    case 3:
                        // Read icon and label straight from the APK archive
                        Object appName;
                        Context context = this.getContext();
                        String pkgPath = downloadItem.path;
                        PackageManager pm1 = context.getPackageManager();
                        PackageInfo pi1 = pm1.getPackageArchiveInfo(pkgPath, PackageManager.GET_ACTIVITIES);
                        icon = null;
                        if (pi1 != null) {
                            ApplicationInfo ai1 = pi1.applicationInfo;
                            // Pointing sourceDir and publicSourceDir at the archive path gives
                            // loadIcon and loadLabel a place to read resources from an APK that is
                            // not installed.
                            ai1.sourceDir = pkgPath;
                            ai1.publicSourceDir = pkgPath;
                            try {
                                icon = ai1.loadIcon(pm1);
                            } catch (OutOfMemoryError ignored) {
                                icon = null;
                            }
                        }

                        Context context2 = this.getContext();
                        String pkgPath2 = downloadItem.path;
                        PackageManager pm2 = context2.getPackageManager();
                        // The archive is parsed a second time for the label, separately from the
                        // icon lookup.
                        PackageInfo pi2 = pm2.getPackageArchiveInfo(pkgPath2, PackageManager.GET_ACTIVITIES);
                        appName = null;
                        if (pi2 != null) {
                            ApplicationInfo ai2 = pi2.applicationInfo;
                            ai2.sourceDir = pkgPath2;
                            ai2.publicSourceDir = pkgPath2;
                            try {
                                appName = ai2.loadLabel(pm2);
                            } catch (OutOfMemoryError ignored) {
                                appName = null;
                            }
                        }

                        // This replaces the title set at the top of case 0 with the APK label plus
                        // ".apk".
                        holder.setText(R.id.download_clean_item_title, String.valueOf(appName) + ".apk");
                        // Without an icon, control falls through to case 4, which shows the
                        // generic file icon.
                        if (icon != null) {
                            preview.setImageDrawable(icon);
                            return;
                        }
                        // fallthrough
                    case 4:
                        preview.setImageResource(R.mipmap.ic_download_file);
                        return;
                }
                return;
            }

            // Covers every adapter type other than 0 and 1 and binds a CleanItem's title,
            // description, formatted size, selection and icon resource. Placing it before case 1
            // changes nothing, because each branch returns or ends the switch.
            default: {
                CleanItem cleanItem = (CleanItem) item;
                holder.setText(R.id.junk_item_title, cleanItem.title);
                holder.setText(R.id.junk_item_dec, cleanItem.description);

                AppCompatCheckBox cb = (AppCompatCheckBox) holder.getView(R.id.junk_item_select_ic);
                cb.setText(SizeFormatter.format(cleanItem.size));
                cb.setChecked(cleanItem.selected);

                holder.setImageResource(R.id.junk_item_img, cleanItem.iconRes);
                return;
            }

            case 1: {
                AppCompatImageView coverView;
                ListNode node = (ListNode) item;
                // Items of any other ListNode type are left unbound.
                if (node instanceof SecondPreviewNode) {
                    SecondPreviewNode videoNode = (SecondPreviewNode) node;
                    coverView = (AppCompatImageView) holder.getView(R.id.video_bg);
                    boolean checked = videoNode.checked;
                    // The checked flag drives both the check icon and, for non-video rows, the
                    // mask overlay.
                    int iconRes = checked ? R.mipmap.ic_selected : R.mipmap.chose;
                    holder.setImageResource(R.id.img_chose, iconRes);

                    // formatSize returns a string array; its first two entries are joined with no
                    // separator for the size label.
                    String[] szText = FileUtils.formatSize(videoNode.size);
                    holder.setText(R.id.tv_size, szText[0] + szText[1]);

                    RequestManager glideManager = Glide.with(this.getContext());
                    Object target = videoNode.file;
                    // Glide loads from the File when one is set, and otherwise from the path
                    // string.
                    if (target == null) {
                        target = videoNode.path;
                    }
                    RequestBuilder builder = (RequestBuilder) glideManager.load(target).diskCacheStrategy(DiskCacheStrategy.ALL);
                    RequestBuilder centerCrop = (RequestBuilder) builder.centerCrop();
                    ((RequestBuilder) centerCrop.dontAnimate()).into(coverView);

                    // Both branches set visibility because row views are recycled. Video rows also
                    // get their duration text from ViewFinder.formatTime.
                    if (videoNode.isVideo) {
                        String dur = ViewFinder.formatTime(videoNode.duration);
                        holder.setText(R.id.tv_duration, dur);
                        holder.setVisible(R.id.img_video_icon, true);
                        holder.setVisible(R.id.tv_duration, true);
                    } else {
                        holder.setVisible(R.id.img_video_icon, false);
                        holder.setVisible(R.id.tv_duration, false);
                        holder.setVisible(R.id.img_mask, checked);
                    }
                }
            }
        }
    }
}
