/*
 * Holds the recycle bin page's views, already found: the grid, a select-all box, the btDelete and
 * btReply buttons, the layoutOpen container and a size text. getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;

/** Binding of activity_recycle_picture: the recycle bin grid, select-all, delete and restore. */
public final class ActivityRecyclePictureBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatCheckBox allChose;
    public final AppCompatImageView back;
    public final ShapeButton btDelete;
    public final ShapeButton btReply;
    public final ShapeLinearLayout layoutOpen;
    public final RecyclerView recyclerMedium;
    /**
     * tvLargeFileSize is only a text view; the binding holds no size value of its own.
     */
    public final AppCompatTextView tvLargeFileSize;

    /**
     * btDelete and btReply are both ShapeButton and sit next to each other among the parameters,
     * so swapping them compiles but binds each field to the other button.
     */
    public ActivityRecyclePictureBinding(RelativeLayout rootView, AppCompatCheckBox allChose, AppCompatImageView back,
                                         ShapeButton btDelete, ShapeButton btReply, ShapeLinearLayout layoutOpen,
                                         RecyclerView recyclerMedium, AppCompatTextView tvLargeFileSize) {
        this.rootView = rootView;
        this.allChose = allChose;
        this.back = back;
        this.btDelete = btDelete;
        this.btReply = btReply;
        this.layoutOpen = layoutOpen;
        this.recyclerMedium = recyclerMedium;
        this.tvLargeFileSize = tvLargeFileSize;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
