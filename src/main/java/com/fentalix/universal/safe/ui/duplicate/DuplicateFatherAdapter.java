/*
 * Binds each duplicate group as a card in grid mode or a row in list mode, showing the group name,
 * its formatted size and a selected mark. List rows also show the file count and the first file's
 * date. Clicks on chose_layout go to a RowClickListener built from this adapter, the item and 1.
 */
package com.fentalix.universal.safe.ui.duplicate;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateChild;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateFather;

import util.FileUtils;

public final class DuplicateFatherAdapter extends BaseQuickAdapter<DuplicateFather, BaseViewHolder> {
    /**
     * Assigned by DuplicateFileActivity after construction.
     */
    public OnChoseListener listener;
    /**
     * Fixed at construction because the constructor picks the layout from it; switching modes
     * needs a new adapter.
     */
    public final boolean grid;

    public interface OnChoseListener {
        void onChose(DuplicateFather father);
    }

    public DuplicateFatherAdapter(boolean grid) {
        super(grid ? R.layout.duplicate_item : R.layout.duplicate_list_item, null);
        this.grid = grid;
    }

    @Override
    public final void convert(BaseViewHolder helper, DuplicateFather item) {
        helper.setText(R.id.file_name, item.name);
        // Joins formatSize's two parts with no separator.
        String[] sizeText = FileUtils.formatSize(item.fileSize);
        helper.setText(R.id.file_size, sizeText[0] + sizeText[1]);
        helper.setImageResource(R.id.iv_chose, item.selected ?
                R.mipmap.ic_selected : R.mipmap.chose);
        // The list layout also shows the file count and date
        if (!grid) {
            helper.setText(R.id.file_num, getContext().getString(R.string.str_selected_file,
                    String.valueOf(item.childList.size())));
            // Every group must have at least one child. The first child's modified date fills the date
            // view.
            helper.setText(R.id.file_date, FileUtils.formatDate(((DuplicateChild) item.childList.get(0)).file));
        }
        helper.findView(R.id.chose_layout).setOnClickListener(
                new app.click2.RowClickListener(this, item, 1));
    }
}
