/*
 * Holds the root RelativeLayout and three child views passed in by the caller; it looks nothing up
 * itself. getRoot returns the root given to the constructor.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

/** Binding of activity_virus_result: back, the commit button and the toolbar. */
public final class VirusResultBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatImageView back;
    public final ShapeTextView btCommit;
    public final Toolbar toolbar;

    /**
     * Every view is stored as given, so a null passed here stays null in the field.
     */
    public VirusResultBinding(RelativeLayout rootView, AppCompatImageView back, ShapeTextView btCommit,
                              Toolbar toolbar) {
        this.rootView = rootView;
        this.back = back;
        this.btCommit = btCommit;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
