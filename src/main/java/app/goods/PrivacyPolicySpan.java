/*
 * Clickable text span that opens the agreement page for code 3 from GoodsActivity. It draws the
 * link text in color_B1B2B6 with no underline.
 */
package app.goods;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.subscribe.GoodsActivity;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final GoodsActivity activity;

    public PrivacyPolicySpan(GoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // Passes 3, the privacy policy page.
        GoodsActivity.openAgreement(activity, 3);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The default link styling is applied first, so the color and underline set below override
        // it.
        super.updateDrawState(ds);
        //设置文本颜色
        int linkColor = activity.getResources().getColor(R.color.color_B1B2B6);
        // The color is looked up from the activity's resources each time the span is drawn.
        ds.setColor(linkColor);
        //设置是否显示下划线
        ds.setUnderlineText(false);
    }


}
