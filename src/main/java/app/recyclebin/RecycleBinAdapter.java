/*
 * Binds recycle-bin photo rows for BRVAH. Each call to convert sets the tick icon and the mask
 * from item.selected, so toggling selected and refreshing the row redraws both.
 */
package app.recyclebin;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.db.picture.PictureBinDaoEntity;

import util.FileUtils;

/**
 * The recycle bin grid: each binned photo drawn from its stored bytes, its size and its tick
 * (img_chose). flag is the screen's mode, kept as given.
 */
public final class RecycleBinAdapter extends BaseQuickAdapter<PictureBinDaoEntity, BaseViewHolder> {
    public final int flag;

    public RecycleBinAdapter(int flag) {
        super(R.layout.item_mediu_layout, null);
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder holder, PictureBinDaoEntity item) {
        holder.setImageResource(R.id.img_chose, item.selected ? R.mipmap.ic_selected : R.mipmap.chose);
        // The two parts returned by formatSize are joined with no space between them.
        String[] size = FileUtils.formatSize(item.size);
        holder.setText(R.id.tv_size, size[0] + size[1]);
        // Bin entries are photos, so the video badge and the duration are hidden on every row.
        holder.setGone(R.id.img_video_icon, true);
        holder.setGone(R.id.tv_duration, true);
        holder.setVisible(R.id.img_mask, item.selected);
        // Glide loads from item.data, the stored bytes, rather than from a file path, and crops
        // the image to fill the cell.
        Glide.with(getContext()).load(item.data).centerCrop().into((android.widget.ImageView) holder.getView(R.id.video_bg));
    }
}
