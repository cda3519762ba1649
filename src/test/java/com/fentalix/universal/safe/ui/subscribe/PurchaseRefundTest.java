/*
 * These Robolectric tests drive two subscription screens without any real billing. The first test
 * builds one goods item from JSON and selects it through the adapter's click listener. It then
 * checks the default payment choice and the agreement text, and presses pay before and after
 * ticking the agreement box, reading the static GoodsActivity.paying flag and the latest toast
 * each time. The second test opens the refund screen with an order id and amount, fills the name,
 * phone and reason fields one at a time, and checks which toast each submit shows.
 */
package com.fentalix.universal.safe.ui.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.net.api.GoodsInfoApi;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The purchase checks (billing stays unpaid) and the refund form checks. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRefundTest {

    /**
     * GoodsActivity.paying is static, so a value left by the first test would otherwise carry into
     * any later test that reads it; true is the value the first test expects before any payment.
     */
    @After
    public void resetPaying() {
        GoodsActivity.paying = true;
    }

    @Test
    public void payNeedsTheAgreementAndRefusesADoublePayment() {
        GoodsActivity activity = Robolectric.buildActivity(GoodsActivity.class).setup().get();
        GoodsInfoApi.Goods goods = new Gson().fromJson("{\"goodsId\":\"g1\",\"goodsName\":\"月卡\",\"price\":9.9,"
                + "\"paymentModel\":2,\"periodType\":\"MONTH\",\"paymentChannel\":[1,2]}", GoodsInfoApi.Goods.class);
        activity.goodsAdapter.setList(Collections.singletonList(goods));
        // The listener is called directly for position 0 instead of tapping a row, so the list
        // never has to be laid out; the binding root only stands in for the clicked view.
        activity.goodsAdapter.getOnItemClickListener().onItemClick(activity.goodsAdapter, activity.binding.getRoot(), 0);

        assertTrue(goods.isCheck());
        // Choosing the item leaves payType at 1, and the alipay radio button is the one shown as
        // checked.
        assertEquals(1, activity.payType);
        assertTrue(((RadioButton) activity.findViewById(R.id.alipay)).isChecked());
        // The expected text formats str_pay_agreement_period with the price 9.9 as "9.9" and the
        // MONTH period as 月.
        assertEquals(activity.getString(R.string.str_pay_agreement_period, "9.9", "月"),
                ((TextView) activity.findViewById(R.id.tv_pay_agree)).getText().toString());

        // The chose agreement box is not ticked yet, so pay only shows the str_read_vip toast and
        // paying keeps the true value set by resetPaying.
        activity.findViewById(R.id.btn_pay).performClick();
        assertEquals(activity.getString(R.string.str_read_vip), ShadowToast.getTextOfLatestToast());
        assertTrue(GoodsActivity.paying);

        // Once chose is ticked, the first pay clears paying, and a second press is refused with
        // the str_no_double_payment toast.
        activity.findViewById(R.id.chose).performClick();
        activity.findViewById(R.id.btn_pay).performClick();
        assertFalse(GoodsActivity.paying);
        activity.findViewById(R.id.btn_pay).performClick();
        assertEquals(activity.getString(R.string.str_no_double_payment), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refundFormChecksNamePhoneAndReason() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundActivity.class)
                .putExtra("orderId", "NO123").putExtra("refundableAmount", 9.9f);
        RefundActivity activity = Robolectric.buildActivity(RefundActivity.class, intent).setup().get();
        assertEquals("NO123", ((TextView) activity.findViewById(R.id.order_number)).getText().toString());
        assertEquals("9.9", ((TextView) activity.findViewById(R.id.order_amount)).getText().toString());

        int[] fields = {R.id.name, R.id.tel, R.id.reason};
        // Each pair is the text put into the matching field and the toast that the next submit
        // must show. Trace: with only a name, the phone is asked for; with name and phone, the
        // reason is reported empty; with all three, 12812345678 is rejected as a wrong number. So
        // the phone's format is checked only after the reason is present.
        String[][] steps = {{"张三", "请输入您的手机号"}, {"12812345678", "退款原因不能为空"}, {"不想要了", "请输入正确的手机号"}};
        // Submitting the empty form first shows that the name is checked before anything else.
        activity.findViewById(R.id.submit).performClick();
        assertEquals("请输入您的称呼", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < fields.length; i++) {
            ((TextView) activity.findViewById(fields[i])).setText(steps[i][0]);
            activity.findViewById(R.id.submit).performClick();
            assertEquals(steps[i][1], ShadowToast.getTextOfLatestToast());
        }

        ((EditText) activity.findViewById(R.id.tel)).setText("13812345678");
        // Counting toasts instead of reading the latest one works because the last toast still
        // holds the previous message; an unchanged count proves that the valid 138 number passed
        // every check silently.
        int shown = ShadowToast.shownToastCount();
        activity.findViewById(R.id.submit).performClick();
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}
