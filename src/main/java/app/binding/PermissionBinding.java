/*
 * Holds the permission screen's views in final fields that the constructor fills once, and getRoot
 * returns the outer LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_permission: back, the app-details entry and the usage-access entry.
 */
public final class PermissionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView goBack;
    /**
     * Both entries are RelativeLayouts, so their click listeners are set on the whole row
     * container rather than on a child view.
     */
    public final RelativeLayout appDetails;
    public final RelativeLayout usageAccess;

    public PermissionBinding(LinearLayout rootView, AppCompatImageView goBack, RelativeLayout appDetails, RelativeLayout usageAccess) {
        this.rootView = rootView;
        this.goBack = goBack;
        this.appDetails = appDetails;
        this.usageAccess = usageAccess;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
