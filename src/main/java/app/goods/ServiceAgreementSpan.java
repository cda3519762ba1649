/*
 * Clickable text span for the service agreement link. A click calls GoodsActivity.openAgreement
 * with code 2. Drawing keeps the default link state but then sets the color to color_B1B2B6 and
 * removes the underline.
 */
package app.goods;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.subscribe.GoodsActivity;

public final class ServiceAgreementSpan extends ClickableSpan {
    public final GoodsActivity activity;

    public ServiceAgreementSpan(GoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // Passes 2 (the VIP service page); UserAgreementSpan passes 1, PrivacyPolicySpan 3.
        GoodsActivity.openAgreement(activity, 2);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call runs first so that the color and underline set after it take precedence
        // over the default link style.
        super.updateDrawState(ds);
        //设置文本颜色
        int linkColor = activity.getResources().getColor(R.color.color_B1B2B6);
        ds.setColor(linkColor);
        //设置是否显示下划线
        ds.setUnderlineText(false);
    }
}
