/*
 * Binds each home function entry to one row of home_fun_item through the one-layout base adapter,
 * copying the entry's name, description and icon resource into the row.
 */
package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.main.data.HomeFunBean;

import java.util.List;

/**
 * The home function list (downloads, app manager, QQ, WeChat): icon, name and description.
 */
public final class FunItemAdapter extends ItemAdapter<HomeFunBean> {

    public FunItemAdapter(List<HomeFunBean> data) {
        super(R.layout.home_fun_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeFunBean item) {
        // All three views are rewritten on every bind, so a recycled row never keeps the previous
        // entry's text or icon.
        holder.setText(R.id.fun_name, item.name);
        holder.setText(R.id.fun_desc, item.desc);
        holder.setImageResource(R.id.ic_fun, item.iconRes);
    }
}
