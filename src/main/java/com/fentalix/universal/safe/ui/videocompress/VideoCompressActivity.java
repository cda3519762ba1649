/*
 * Hosts a two-page ViewPager2, with CompressVideoFragment on page 0 and VideoListFragment on page
 * 1, and keeps a radio group in step with the page. A swipe checks the matching radio button in
 * onPageSelected, and checking a button moves the pager in onCheckedChanged. When a screen started
 * with CODE_SELECT_RESULT returns KEY_IS_DELETE_FILE as true, onActivityResult removes page 0's
 * selected video from its list and refreshes that fragment's adapter.
 */
package com.fentalix.universal.safe.ui.videocompress;

import androidx.viewbinding.ViewBinding;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.fentalix.universal.safe.R;

import java.util.List;

import app.click2.DialogActionListener;
import base.BaseActivity;
import binding.VideoCompressBinding;
import app.ui.largefile.LargeVideoTab;
import mvp.BasePresenter;

public class VideoCompressActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Request code compared in onActivityResult.
     */
    public static final int CODE_SELECT_RESULT = 1;
    /**
     * Result code set by CompressVideoDetailsActivity.finishWithResult. Both this constant and
     * CODE_SELECT_RESULT equal 1.
     */
    public static final int CODE_BACK_RESULT = 1;
    /**
     * Boolean extra written by CompressVideoDetailsActivity.finishWithResult and read in
     * onActivityResult.
     */
    public static final String KEY_IS_DELETE_FILE = "isDeleteFile";

    /**
     * The same instances are handed to VideoPagerAdapter, which is what lets onActivityResult
     * reach page 0's fragment through fragments.get(0).
     */
    public final List<Fragment> fragments = new FragmentList();

    @NonNull
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_video_compress, null, false);
        // Same lookup pattern as the other screens: missingId names the view whose lookup failed.
        // special_clean_toolbar_title and toolbar must exist but are not passed to the binding.
        int missingId = R.id.already_compress;
        AppCompatRadioButton alreadyCompress = (AppCompatRadioButton) ViewBindings.findChildViewById(view, R.id.already_compress);
        if (alreadyCompress != null) {
            missingId = R.id.can_compress;
            AppCompatRadioButton canCompress = (AppCompatRadioButton) ViewBindings.findChildViewById(view, R.id.can_compress);
            if (canCompress != null) {
                missingId = R.id.go_back;
                AppCompatImageView goBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.go_back);
                if (goBack != null) {
                    missingId = R.id.radio_group;
                    RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.radio_group);
                    if (radioGroup != null) {
                        missingId = R.id.special_clean_toolbar_title;
                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.special_clean_toolbar_title) != null) {
                            missingId = R.id.toolbar;
                            if ((Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                missingId = R.id.viewPager;
                                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager);
                                if (viewPager != null) {
                                    return new VideoCompressBinding((LinearLayout) view, alreadyCompress, canCompress,
                                            goBack, radioGroup, viewPager);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required view is absent from activity_video_compress. The root is cast
        // to LinearLayout above, so the layout's root must be one.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initListeners() {
        ((VideoCompressBinding) binding).goBack.setOnClickListener(new DialogActionListener(this, 19));
        ((VideoCompressBinding) binding).radioGroup.setOnCheckedChangeListener(this);
        ((VideoCompressBinding) binding).viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageSelected(int position) {
                // Position 0 checks can_compress, and every other position checks
                // already_compress. That check calls onCheckedChanged, which asks the pager for
                // the page it is already on.
                if (position == 0) {
                    ((VideoCompressBinding) binding).canCompress.setChecked(true);
                } else {
                    ((VideoCompressBinding) binding).alreadyCompress.setChecked(true);
                }
            }
        });
        ((VideoCompressBinding) binding).viewPager.setAdapter(new VideoPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments));
    }

    @NonNull
    @Override
    public final BasePresenter createPresenter() {
        return new LargeVideoTab();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is tested, not resultCode, so any result for this request that
        // carries a true flag triggers the removal.
        if (CODE_SELECT_RESULT == requestCode) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            // A missing key counts as false, so nothing is removed.
            boolean isDeleteFile = bundle.getBoolean(KEY_IS_DELETE_FILE, false);
            if (!isDeleteFile) {
                return;
            }
            CompressVideoFragment fragment = (CompressVideoFragment) fragments.get(0);
            // Skips the removal when page 0 isn't ready, has no list or the list is empty.
            // selectedVideo must also be non-null.
            if (fragment.isReady() && fragment.videos != null && fragment.videos.size() >= 1) {
                if (fragment.selectedVideo != null) {
                    // remove matches by VideoBean.equals. The adapter gets the list again only
                    // when an element was actually removed.
                    boolean result = fragment.videos.remove(fragment.selectedVideo);
                    if (result) {
                        fragment.adapter.setList(fragment.videos);
                    }
                }
            }
        }
    }

    /**
     * Serves the prebuilt fragments by position. createFragment returns the held instance instead
     * of making a new one, so the pager and the activity share the same objects.
     */
    public static final class VideoPagerAdapter extends FragmentStateAdapter {
        public final List<Fragment> fragments;

        public VideoPagerAdapter(@NonNull FragmentManager fm, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
            super(fm, lifecycle);
            this.fragments = fragments;
        }

        @Override
        public final int getItemCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public final Fragment createFragment(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves the pager where it is.
        if (checkedId == R.id.already_compress) {
            ((VideoCompressBinding) binding).viewPager.setCurrentItem(1);
        } else if (checkedId == R.id.can_compress) {
            ((VideoCompressBinding) binding).viewPager.setCurrentItem(0);
        }
    }

    @NonNull
    @Override
    public final ImmersionBar createImmersionBar() {
        // Switches the status bar text and icons to dark before init applies the settings.
        ImmersionBar immersionBar = super.createImmersionBar();
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
        return immersionBar;
    }
}
