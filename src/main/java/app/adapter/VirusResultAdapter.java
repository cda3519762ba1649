/*
 * Binds scan result items to item_virus_result rows: an icon, a title and a value whose colour
 * follows each item's danger flag.
 */
package app.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fentalix.universal.safe.R;

import app.entity.VirusItem;

/** The virus scan's result rows; values turn to the danger colour when threats were found. */
public final class VirusResultAdapter extends BaseQuickAdapter<VirusItem, BaseViewHolder> {
    public final int type;

    public VirusResultAdapter(int type) {
        super(R.layout.item_virus_result, null);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, VirusItem item) {
        holder.setImageResource(R.id.virus_item_icon, item.iconRes);
        holder.setText(R.id.virus_item_title, item.title);
        holder.setText(R.id.virus_item_value, item.value);
        // The colour is set on every bind in both cases, so a recycled row that once showed danger
        // goes back to the safe colour.
        holder.setTextColor(R.id.virus_item_value, ContextCompat.getColor(getContext(),
                item.danger ? R.color.virus_danger : R.color.virus_safe));
    }
}
