/*
 * Adapter that binds each OrderInfoApi.Order to one order_list_item row. A row shows the amount,
 * the order id with a copy action, the formatted payment time and a status text picked from the
 * process state. The status view hands its clicks to a separate listener.
 */
package app.goods;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.net.api.OrderInfoApi;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 订单记录
 */

public final class OrderAdapter extends BaseQuickAdapter<OrderInfoApi.Order, BaseViewHolder> {

    public OrderAdapter() {
        super(R.layout.order_list_item, null);
    }


    @Override
    public final void convert(BaseViewHolder holder, OrderInfoApi.Order order) {
        final TextView orderAmount = (TextView) holder.findView(R.id.order_amount);//订单价格
        final TextView orderNumber = (TextView) holder.findView(R.id.order_number);//订单号码
        final LinearLayout copy = (LinearLayout) holder.findView(R.id.order_number_copy);//复制

        final TextView orderTime = (TextView) holder.findView(R.id.order_time);//订单支付时间

        final TextView orderState = (TextView) holder.findView(R.id.order_state);//状态：0申请退款 1已退款 2申请中

        orderAmount.setText("¥" + order.getPrice());
        orderNumber.setText(order.getOrderId());
        // The payment time is read as epoch milliseconds. It is formatted in the default time zone
        // with dots between every field, including the time fields.
        long ts = order.getPaymentTime();
        Date date = new Date(ts);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
        orderTime.setText(sdf.format(date));
        //复制订单号
        copy.setOnClickListener(new OrderNumberCopyListener(this, order));
        // Rows are recycled, so each bind attaches a new copy listener holding the current order.
        // States 0, 1 and 2 each map to one string resource, and any other value sets no text.
        switch (order.getProcessState()) {
            case 0 ://申请退款 0申请退款 1已退款 2申请中
                //退款
                orderState.setText(getContext().getString(R.string.str_apply_for_a_refund));
                break;
            case 1 :
                //已退款
                orderState.setText(getContext().getString(R.string.str_refunded));
                break;
            case 2 ://申请中
                orderState.setText(getContext().getString(R.string.str_in_process));
                break;
            default:
                break;

        }
        // The click is handed to HostClickListener with this adapter, the bound order and the
        // value 3.
        orderState.setOnClickListener(new app.click2.HostClickListener(this, order, 3));

    }
}
