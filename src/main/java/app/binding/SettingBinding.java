/*
 * Holds the settings screen's views in final fields that the constructor sets once, and getRoot
 * returns the outer LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_setting: back, the two information lists, permission management and revoking consent.
 */
public final class SettingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView goBack;
    /**
     * Each entry is a RelativeLayout row, so click handling is attached to the row container.
     */
    public final RelativeLayout personalInformation;
    public final RelativeLayout thirdPartyList;
    public final RelativeLayout permissionManager;
    public final RelativeLayout revokePrivacy;

    /**
     * Four parameters share the type RelativeLayout, so passing them in the wrong order compiles
     * and silently wires the wrong rows.
     */
    public SettingBinding(LinearLayout rootView, AppCompatImageView goBack, RelativeLayout personalInformation, RelativeLayout thirdPartyList, RelativeLayout permissionManager, RelativeLayout revokePrivacy) {
        this.rootView = rootView;
        this.goBack = goBack;
        this.personalInformation = personalInformation;
        this.thirdPartyList = thirdPartyList;
        this.permissionManager = permissionManager;
        this.revokePrivacy = revokePrivacy;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
