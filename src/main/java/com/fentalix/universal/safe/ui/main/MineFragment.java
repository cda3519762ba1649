/*
 * Builds the personal-center screen and gives each row its action. createBinding inflates the
 * layout and requires fifteen views to be present. initListeners attaches one of five listener
 * classes to each row, with a mode number that picks the branch inside that listener's onClick.
 * Several of those listeners cast this fragment's presenter to HomeViewModel for their permission
 * checks, so createPresenter must keep returning that type. onResume shows the stored user id once
 * isReady allows it.
 */
package com.fentalix.universal.safe.ui.main;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.gyf.immersionbar.ImmersionBar;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.net.EasyHelper;

import analytics.Analytics;
import base.BaseFragment;
import app.binding.MineBinding;
import util.PrefsUtils;
import mvp.BasePresenter;

public class MineFragment extends BaseFragment {

    /**
     * This returns a HomeViewModel, the same type the home screen uses, because the click
     * listeners cast presenter to it.
     */
    @Override
    public final BasePresenter createPresenter() {
        return new HomeViewModel();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // id always holds the view about to be looked up, so the exception after the nested checks
        // names the first missing one.
        int id = R.id.about_us;
        RelativeLayout aboutUs = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.about_us);
        if (aboutUs != null) {
            id = R.id.contact_customer_service;
            RelativeLayout contactCustomerService = (RelativeLayout) ViewBindings.findChildViewById(view,
                    R.id.contact_customer_service);
            if (contactCustomerService != null) {
                id = R.id.duplicate_file;
                LinearLayout duplicateFile = (LinearLayout) ViewBindings.findChildViewById(view, R.id.duplicate_file);
                if (duplicateFile != null) {
                    id = R.id.duplicate_picture;
                    LinearLayout duplicatePicture = (LinearLayout) ViewBindings.findChildViewById(view, R.id.duplicate_picture);
                    if (duplicatePicture != null) {
                        id = R.id.garbage_layout;
                        LinearLayout garbageLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.garbage_layout);
                        if (garbageLayout != null) {
                            id = R.id.order_manager;
                            RelativeLayout orderManager = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.order_manager);
                            if (orderManager != null) {
                                id = R.id.privacy_policy;
                                RelativeLayout privacyPolicy = (RelativeLayout) ViewBindings.findChildViewById(view,
                                        R.id.privacy_policy);
                                if (privacyPolicy != null) {
                                    id = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                    if (toolbar != null) {
                                        id = R.id.tv_ID;
                                        AppCompatTextView tvID = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_ID);
                                        if (tvID != null) {
                                            id = R.id.user_layout;
                                            // user_layout and vip_card are only checked for
                                            // presence; neither is passed to MineBinding.
                                            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.user_layout) != null) {
                                                id = R.id.user_protocol;
                                                RelativeLayout userProtocol = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                        R.id.user_protocol);
                                                if (userProtocol != null) {
                                                    id = R.id.vip;
                                                    FrameLayout vip = (FrameLayout) ViewBindings.findChildViewById(view, R.id.vip);
                                                    if (vip != null) {
                                                        id = R.id.vip_agreement;
                                                        RelativeLayout vipAgreement = (RelativeLayout) ViewBindings.findChildViewById(
                                                                view, R.id.vip_agreement);
                                                        if (vipAgreement != null) {
                                                            id = R.id.vip_card;
                                                            if ((AppCompatImageView) ViewBindings.findChildViewById(view,
                                                                    R.id.vip_card) != null) {
                                                                id = R.id.virus_killing;
                                                                LinearLayout virusKilling = (LinearLayout) ViewBindings
                                                                        .findChildViewById(view, R.id.virus_killing);
                                                                if (virusKilling != null) {
                                                                    // This is reached only when all fifteen lookups
                                                                    // succeed. The root view is cast to
                                                                    // NestedScrollView.
                                                                    return new MineBinding((NestedScrollView) view,
                                                                            aboutUs, contactCustomerService,
                                                                            duplicateFile, duplicatePicture,
                                                                            garbageLayout, orderManager, privacyPolicy,
                                                                            toolbar, tvID, userProtocol, vip,
                                                                            vipAgreement, virusKilling);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to here.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final ImmersionBar createImmersionBar() {
        // The toolbar becomes the immersion bar's title bar, which needs createBinding to have
        // produced a MineBinding.
        return super.createImmersionBar().titleBar(((MineBinding) binding).toolbar);
    }

    /**
     * Nothing is loaded up front; the only dynamic value, the user id, is filled in onResume.
     */
    @Override
    public final void initData() {
    }

    /**
     * Each row's mode picks its branch. Service 0 is the VIP goods page, 1 is virus killing and 2
     * is orders. Clean 0 is junk and 1 is the privacy policy. Picture 0 is pictures and 1 is the
     * VIP agreement. Duplicate 0 is duplicate files and 1 is customer service. Mine 0 is about and
     * 1 is the user protocol. The customer-service row is hidden but still wired, so making it
     * visible needs no other change.
     */
    @Override
    public final void initListeners() {
        ((MineBinding) binding).vip.setOnClickListener(new ServiceClickListener(this, 0));
        ((MineBinding) binding).garbageLayout.setOnClickListener(new CleanClickListener(this, 0));
        ((MineBinding) binding).duplicatePicture.setOnClickListener(new PictureClickListener(this, 0));
        ((MineBinding) binding).duplicateFile.setOnClickListener(new DuplicateClickListener(this, 0));
        ((MineBinding) binding).virusKilling.setOnClickListener(new ServiceClickListener(this, 1));
        ((MineBinding) binding).userProtocol.setOnClickListener(new MineClickListener(this, 1));
        ((MineBinding) binding).privacyPolicy.setOnClickListener(new CleanClickListener(this, 1));
        ((MineBinding) binding).vipAgreement.setOnClickListener(new PictureClickListener(this, 1));
        ((MineBinding) binding).contactCustomerService.setVisibility(View.GONE);
        ((MineBinding) binding).contactCustomerService.setOnClickListener(new DuplicateClickListener(this, 1));
        ((MineBinding) binding).orderManager.setOnClickListener(new ServiceClickListener(this, 2));
        ((MineBinding) binding).aboutUs.setOnClickListener(new MineClickListener(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        Analytics.report();
        // When the base class reports not ready, the id is not shown and EasyHelper is not
        // touched, though the report above has already run.
        if (!isReady()) {
            return;
        }
        // The id is read again on every resume, so a value saved while another screen was open
        // shows on return. The stored value is cast to String.
        String userId = (String) PrefsUtils.get(requireContext(), "userId", "");
        ((MineBinding) binding).tvID.setText(userId);
        // The returned instance is not kept; the call is made here for its effect alone.
        EasyHelper.getInstance();
    }
}
