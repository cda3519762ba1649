/*
 * Listener for the goods selection dialog that holds a list position and the GoodsActivity.
 */
package app.goods;

import app.dialog.GoodsSelectDialog;

import com.fentalix.universal.safe.ui.subscribe.GoodsActivity;

public final class GoodsSelection implements GoodsSelectDialog.GoodsListener {


    public int position; //位置
    public GoodsActivity activity;

}
