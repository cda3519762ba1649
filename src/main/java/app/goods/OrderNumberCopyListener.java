/*
 * Click listener for an order row that copies the order id to the system clipboard. It then shows
 * a confirmation toast. It reaches the clipboard service and the strings through the adapter's
 * context.
 */
package app.goods;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.net.api.OrderInfoApi;

import util.ToastUtil;

/**
 * 复制订单号
 */
public final class OrderNumberCopyListener implements View.OnClickListener {

    public final OrderAdapter adapter;
    public final OrderInfoApi.Order order;

    public OrderNumberCopyListener(OrderAdapter adapter, OrderInfoApi.Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    /**
     * Builds a plain-text clip with a null label from the order id and sets it as the primary
     * clip.
     */
    @Override
    public void onClick(View view) {
        //1. 获取剪切板管理器
        ClipboardManager cm = (ClipboardManager) adapter.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        //2. 创建一个ClipData 并设值
        ClipData mClipData = ClipData.newPlainText(null, order.getOrderId());
        //3. 把 clipData内容设置到系统剪切板
        cm.setPrimaryClip(mClipData);
        // The toast comes only after setPrimaryClip has returned.
        ToastUtil.show(adapter.getContext().getString(R.string.str_copy_success), 0);
    }
}
