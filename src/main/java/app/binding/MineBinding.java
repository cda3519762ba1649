/*
 * Gathers the views of the "me" page into final fields that the constructor fills once in the
 * order of its parameters. Adding an entry therefore means adding a field, a parameter and a
 * matching assignment. The root is a NestedScrollView, which getRoot returns, so the whole page
 * scrolls as one.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_mine: the entries of the "me" page and the user id.
 */
public final class MineBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final RelativeLayout aboutUs;
    public final RelativeLayout contactCustomerService;
    public final LinearLayout duplicateFile;
    public final LinearLayout duplicatePicture;
    public final LinearLayout garbageLayout;
    public final RelativeLayout orderManager;
    public final RelativeLayout privacyPolicy;
    public final Toolbar toolbar;
    public final AppCompatTextView tvID;
    public final RelativeLayout userProtocol;
    /**
     * The VIP entry is a FrameLayout, unlike every other entry here.
     */
    public final FrameLayout vip;
    public final RelativeLayout vipAgreement;
    public final LinearLayout virusKilling;

    /**
     * Seven parameters are RelativeLayouts and four are LinearLayouts, so passing two of the same
     * type in the wrong order compiles and wires the wrong rows.
     */
    public MineBinding(NestedScrollView rootView, RelativeLayout aboutUs, RelativeLayout contactCustomerService, LinearLayout duplicateFile, LinearLayout duplicatePicture, LinearLayout garbageLayout, RelativeLayout orderManager, RelativeLayout privacyPolicy, Toolbar toolbar, AppCompatTextView tvID, RelativeLayout userProtocol, FrameLayout vip, RelativeLayout vipAgreement, LinearLayout virusKilling) {
        this.rootView = rootView;
        this.aboutUs = aboutUs;
        this.contactCustomerService = contactCustomerService;
        this.duplicateFile = duplicateFile;
        this.duplicatePicture = duplicatePicture;
        this.garbageLayout = garbageLayout;
        this.orderManager = orderManager;
        this.privacyPolicy = privacyPolicy;
        this.toolbar = toolbar;
        this.tvID = tvID;
        this.userProtocol = userProtocol;
        this.vip = vip;
        this.vipAgreement = vipAgreement;
        this.virusKilling = virusKilling;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
