/*
 * Handles pay results delivered as Handler messages. A message whose what is 1 carries a raw
 * result map, which is wrapped in a PayBean, logged and checked. On failure it calls the listener
 * set by GoodsActivity.pay and reports a failure reason. On success it reports success and lets
 * GoodsActivity start another payment.
 */
package com.fentalix.universal.safe.ui.subscribe;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.Map;

import analytics.Analytics;

import mvp.BasePresenter;

import util.Logger;

public final class PayPresenter extends BasePresenter {

    public PayListener listener;

    public final String tag = PayPresenter.class.getSimpleName();

    public PayPresenter() {
        super(2);
        // handles the pay result message
        new Handler() {
            @Override
            public final void handleMessage(Message message) {

                // Messages with any other code are dropped without touching the listener or the
                // paying flag.
                if (message.what != 1) {
                    return;
                }

                PayBean payResult = new PayBean((Map<String, String>) message.obj);

                Logger.log(tag, "msg.obj is " + message.obj.toString());

                // 判断resultStatus 为9000则代表支付成功
                if (!TextUtils.equals(payResult.resultStatus, "9000")) {

                    // The listener is optional. Without one, the failure is still reported to
                    // analytics, but GoodsActivity.paying is not reset on this path.
                    if (listener != null) {
                        listener.onPayFailed();
                    }

                    String failedMsg = payResult.memo;

                    // An empty memo is replaced by a fixed reason chosen by whether the result was
                    // parsed. For example, an empty memo with a null result reports "PayResult
                    // null".
                    if (TextUtils.isEmpty(failedMsg)) {
                        failedMsg = payResult.result == null ? "PayResult null" : "alipayTradeAppPayResponse null";
                    }

                    Analytics.onPayResult("fail", failedMsg);

                    return;
                }

                Logger.log(tag, "该笔订单是否真实支付成功，需要依赖服务端的异步通知");

                Analytics.onPayResult("success", "");

                // The payment is over: a later purchase may start.
                GoodsActivity.paying = true;

            }
        };
    }

    public interface PayListener {
        void onPayFailed();
    }

}
