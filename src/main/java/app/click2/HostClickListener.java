/*
 * Handles several unrelated button clicks through one listener class. The constructor stores a
 * host, an argument and a kind, and onClick casts host and arg to the types that kind expects
 * before acting. Kinds 1 and 2 send the user to the usage-access settings, and kind 3 opens the
 * refund form for an order.
 */
package app.click2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fentalix.universal.safe.net.api.OrderInfoApi;
import com.fentalix.universal.safe.ui.apk.AppOutGuideActivity;
import com.fentalix.universal.safe.ui.subscribe.RefundActivity;

import app.goods.OrderAdapter;

/**
 * Merged click listener holding a {@code host} and one argument; {@code kind} picks the action.
 */
public final class HostClickListener implements View.OnClickListener {
    public final Object host;
    public final Object arg;
    public final int kind;

    public HostClickListener(Object host, Object arg, int kind) {
        this.host = host;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 1:
            case 2: {
                // AllDeleteFragment (1) and UninstallFragment (2): open the usage-access settings
                // for request 1001, with the guide on top telling where to switch it on.
                Fragment fragment = (Fragment) this.host;
                // For kinds 1 and 2, arg must be a Context; it is used only to start the guide
                // screen.
                Context context = (Context) this.arg;
                try {
                    // If no settings screen exists, the exception is thrown here, before the guide
                    // starts, so neither screen opens and the error is only logged.
                    fragment.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 1001);
                    context.startActivity(new Intent(context, AppOutGuideActivity.class));
                } catch (ActivityNotFoundException e) {
                    Log.e("AppLog", "Start usage access settings activity fail!", e);
                }
                return;
            }
            case 3: {
                // OrderAdapter: an order still open for a refund (state 0) opens the refund form.
                OrderInfoApi.Order order = (OrderInfoApi.Order) this.arg;
                // Orders in any other process state ignore the click.
                if (order.getProcessState() == 0) {
                    Context context = ((OrderAdapter) this.host).getContext();
                    Intent intent = new Intent(context, RefundActivity.class);
                    // The order id and refundable amount travel as the extras orderId and
                    // refundableAmount.
                    intent.putExtra("orderId", order.getOrderId());
                    intent.putExtra("refundableAmount", order.getRefundableAmount());
                    context.startActivity(intent);
                }
                return;
            }
            default:
                return;
        }
    }
}
