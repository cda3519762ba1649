/*
 * Adapter for ReasonApi.Reason items whose convert binds nothing to the row.
 */
package app.goods;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fentalix.universal.safe.net.api.ReasonApi;

/**
 * 理由列表
 */

public final class ReasonAdapter extends BaseQuickAdapter<ReasonApi.Reason, BaseViewHolder> {



    /**
     * Passes 0 as the layout resource and null as the initial data.
     */
    protected ReasonAdapter() {
        super(0, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReasonApi.Reason reason) {
    }

}
