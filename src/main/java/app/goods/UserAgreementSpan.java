/*
 * Clickable span for the user agreement link that calls GoodsActivity.openAgreement with code 1.
 * It shares its styling with the other two agreement spans.
 */
package app.goods;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.subscribe.GoodsActivity;

public final class UserAgreementSpan extends ClickableSpan {
    public final GoodsActivity activity;

    public UserAgreementSpan(GoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // Passes 1; the service agreement span passes 2, the privacy span 3.
        GoodsActivity.openAgreement(activity, 1);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The default link style is applied first, then replaced by color_B1B2B6 with no
        // underline, so all three agreement links look the same.
        super.updateDrawState(ds);
        //设置文本颜色
        int linkColor = activity.getResources().getColor(R.color.color_B1B2B6);
        ds.setColor(linkColor);
        //设置是否显示下划线
        ds.setUnderlineText(false);
    }
}
