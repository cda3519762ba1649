/*
 * Keeps the explainer's views in final fields that the constructor sets once, and getRoot returns
 * the top RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.view.ShapeTextView;

/**
 * View binding of activity_permiss: the permission explainer.
 */
public final class PermitsBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ShapeTextView btnOpen;
    /**
     * desc is a plain TextView, not an AppCompat one like elsewhere in these bindings, so code
     * must not cast it to AppCompatTextView.
     */
    public final TextView desc;
    public final AppCompatImageView goBack;

    public PermitsBinding(RelativeLayout rootView, ShapeTextView btnOpen, TextView desc, AppCompatImageView goBack) {
        this.rootView = rootView;
        this.btnOpen = btnOpen;
        this.desc = desc;
        this.goBack = goBack;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
