/*
 * Dialog typed to FrameCheckBoxBinding that receives radio-group check changes and holds goods, a
 * listener and selectedIndex. Its protected constructor passes a null context to BaseDialog.
 */
package app.dialog;

import android.widget.RadioGroup;

import com.fentalix.universal.safe.net.api.GoodsInfoApi;

import app.binding.FrameCheckBoxBinding;
import base.BaseDialog;

public final class GoodsSelectDialog extends BaseDialog<FrameCheckBoxBinding>
        implements RadioGroup.OnCheckedChangeListener {

    public static final int DEFAULT_MODE;

    public GoodsInfoApi.Goods goods;

    public GoodsListener listener;

    /**
     * Starts at 0, the int field default.
     */
    public int selectedIndex;

    static {
        DEFAULT_MODE = 0;
    }

    protected GoodsSelectDialog() {
        super(null);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {

    }


    public interface GoodsListener {

    }
}
