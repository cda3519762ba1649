/*
 * Holds the uninstall dialog's views, already found: an icon, a name, five text fields, two
 * ShapeButtons and a second image view. getRoot returns the FrameLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.view.ShapeButton;

/**
 * View binding of app_uninstall_dialog_layout: the app's icon, name and facts, uninstall and the two cancel controls.
 */
public final class AppUninstallDialogBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatTextView data5;
    public final ShapeButton popBtCancel;
    public final ShapeButton popBtDelete;
    public final AppCompatImageView popImgIcon;
    public final AppCompatTextView popTvAppName;
    public final AppCompatTextView popTvData1;
    public final AppCompatTextView popTvData2;
    public final AppCompatTextView popTvData3;
    public final AppCompatTextView popTvData4;
    /**
     * tvCancel is an image view despite its prefix, so it takes image calls, not setText.
     */
    public final AppCompatImageView tvCancel;

    /**
     * Six text parameters share one type (data5 second, then popTvAppName and popTvData1 to
     * popTvData4 further on), and so do the two buttons. An argument out of order compiles but
     * binds the wrong view, and data5 comes before the buttons, not after popTvData4.
     */
    public AppUninstallDialogBinding(FrameLayout rootView, AppCompatTextView data5, ShapeButton popBtCancel, ShapeButton popBtDelete, AppCompatImageView popImgIcon, AppCompatTextView popTvAppName, AppCompatTextView popTvData1, AppCompatTextView popTvData2, AppCompatTextView popTvData3, AppCompatTextView popTvData4, AppCompatImageView tvCancel) {
        this.rootView = rootView;
        this.data5 = data5;
        this.popBtCancel = popBtCancel;
        this.popBtDelete = popBtDelete;
        this.popImgIcon = popImgIcon;
        this.popTvAppName = popTvAppName;
        this.popTvData1 = popTvData1;
        this.popTvData2 = popTvData2;
        this.popTvData3 = popTvData3;
        this.popTvData4 = popTvData4;
        this.tvCancel = tvCancel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
