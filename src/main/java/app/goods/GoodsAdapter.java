/*
 * List adapter that binds each GoodsInfoApi.Goods to one goods_item_layout row. It sets the row
 * background by selection state and writes the name, the price and a struck-through original
 * price. It shows the promotion label and description only when their text is present.
 */
package app.goods;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.net.api.GoodsInfoApi;

/**
 * 商品服务项列表
 */

public final class GoodsAdapter extends BaseQuickAdapter<GoodsInfoApi.Goods, BaseViewHolder> {

    public GoodsAdapter() {
        super(R.layout.goods_item_layout, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, GoodsInfoApi.Goods good) {
        //选中时显示选中图标
        holder.setBackgroundResource(R.id.item, good.isCheck() ? R.mipmap.goods_selected : R.mipmap.goods_unselected);
        holder.setText(R.id.vip_type, good.getGoodsName());
        // A trial model of exactly 1 shows the trial price, so trialPrice 9.9 gives "¥9.9". Any
        // other value shows the regular price.
        if (good.getTrialModel() == 1) {
            holder.setText(R.id.vip_price, "¥" + good.getTrialPrice());
        } else {
            holder.setText(R.id.vip_price, "¥" + good.getPrice());
        }
        //划线原价
        final AppCompatTextView vipOriginalPrice = (AppCompatTextView) holder.findView(R.id.vip_original_price);
        // setFlags replaces every paint flag with strike-through, which clears anti-aliasing, so
        // the next line turns anti-aliasing back on.
        vipOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        vipOriginalPrice.getPaint().setAntiAlias(true);
        holder.setText(R.id.vip_original_price, "¥" + good.getOriginalPrice());
        //活动标签
        final AppCompatTextView lable = (AppCompatTextView) holder.findView(R.id.tv_lable);
        // TextUtils.isEmpty counts both null and "" as empty, so a missing title hides the label
        // with GONE and frees its space.
        if (!TextUtils.isEmpty(good.getPreferentialTitle())) {
            lable.setVisibility(View.VISIBLE);
            lable.setText(good.getPreferentialTitle());
        } else {
            lable.setVisibility(View.GONE);
        }
        // Same rule as the label: the description is shown and filled only when the preferential
        // content is non-empty.
        final AppCompatTextView desc = (AppCompatTextView) holder.findView(R.id.vip_desc);
        if (TextUtils.isEmpty(good.getPreferentialContent())) {
            desc.setVisibility(View.GONE);
        } else {
            desc.setVisibility(View.VISIBLE);
            desc.setText(good.getPreferentialContent());
        }
    }
}
