/*
 * Holds the category detail page's views, already found: a grid in recyclerMedium, a check box, a
 * delete button, a title text and the layoutShowBt container. getRoot returns the RelativeLayout
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeButton;

/** Binding of activity_detail_picture: one category's files in a grid and the delete button. */
public final class ActivityPictureDetailBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatImageView back;
    public final ShapeButton btDelete;
    public final AppCompatCheckBox checkbox;
    public final LinearLayout layoutShowBt;
    public final RecyclerView recyclerMedium;
    public final AppCompatTextView tvTitle;

    /**
     * Every parameter type is distinct, so an argument out of order fails to compile. The fields
     * are final, so a new layout needs a new binding rather than reassigned fields.
     */
    public ActivityPictureDetailBinding(RelativeLayout rootView, AppCompatImageView back, ShapeButton btDelete,
                                        AppCompatCheckBox checkbox, LinearLayout layoutShowBt,
                                        RecyclerView recyclerMedium, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.back = back;
        this.btDelete = btDelete;
        this.checkbox = checkbox;
        this.layoutShowBt = layoutShowBt;
        this.recyclerMedium = recyclerMedium;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
