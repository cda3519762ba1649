/*
 * Plays a looping Lottie animation from an asset folder named in the launching Intent, in one of
 * two modes chosen by an int type. In scan mode, type 0, it lists files under external storage and
 * hands them to a ScanTimerTask that runs every 100 ms on a Timer. In that mode it also shows a
 * back button and an extra label, and it asks for confirmation when back is pressed. Any other
 * type shows cleaning text and does nothing on back. onDestroy tears down both the animator and
 * the timer, so neither keeps running after the page is gone.
 */
package com.fentalix.universal.safe.ui.animpage;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.click2.ViewActionListener;
import app.dialog.ConfirmDialog;
import app.binding.LottieAnimBinding;
import app.task2.ActivityHolder;
import app.ui.largefile.LargeVideoTab;

import com.gyf.immersionbar.ImmersionBar;
import com.fentalix.universal.safe.R;

import java.util.List;
import java.util.Timer;


import mvp.BasePresenter;

import base.BaseActivity;

import util.FileUtils;
import app.util.PageRouter;

import anim.ScanTimerTask;


public class LottieAnimActivity extends BaseActivity {

    /**
     * Created only in scan mode when files are found. It stays null otherwise, which is why
     * onDestroy checks it first.
     */
    public Timer timer;
    public int scanCount = 0;

    /**
     * Holds the class of the activity that called start, read back from the Serializable extra
     * "FromPage".
     */
    public Class<?> fromPage;
    public int type;
    public static final int TYPE_SCAN = 0;

    public static void launch() {
        PageRouter.getInstance().finishAll(LottieAnimActivity.class);
    }

    /**
     * All three extras are read back in initViews. A Class object can go in as a Serializable
     * extra, which is how the caller's class travels with the Intent.
     */
    public static void start(Activity activity, String animPath, int type) {
        Intent intent = new Intent(activity, LottieAnimActivity.class);
        intent.putExtra("AnimPath", animPath);
        intent.putExtra("FromPage", activity.getClass());
        intent.putExtra("Type", type);
        activity.startActivity(intent);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new LargeVideoTab();
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with a null parent and without attaching, so the root RelativeLayout becomes
        // the binding root as it stands.
        View view = getLayoutInflater().inflate(R.layout.lottie_anim_layout, null, false);
        // id is updated before each lookup, so when a lookup fails it still holds that view's id
        // for the exception below. For example, if set_back is missing, the message names
        // R.id.set_back.
        int id = R.id.anim_scan_des;
        AppCompatTextView animScanDes = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.anim_scan_des);
        if (animScanDes != null) {
            id = R.id.junk_clean_anim_lottie;
            CkLottie lottie = (CkLottie) ViewBindings.findChildViewById(view, R.id.junk_clean_anim_lottie);
            if (lottie != null) {
                id = R.id.power_by_trust_look;
                AppCompatTextView powerByTrustLook = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.power_by_trust_look);
                if (powerByTrustLook != null) {
                    id = R.id.set_back;
                    AppCompatImageView setBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.set_back);
                    if (setBack != null) {
                        id = R.id.toolbar;
                        // The toolbar must exist, but it is not passed into LottieAnimBinding.
                        if ((Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                            return new LottieAnimBinding((RelativeLayout) view, animScanDes, lottie, powerByTrustLook, setBack);
                        }
                    }
                }
            }
        }
        // Report the first required view that is missing from the layout
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final ImmersionBar createImmersionBar() {
        // Dark status bar icons are requested, and init applies the setting before the bar is
        // returned.
        ImmersionBar bar = super.createImmersionBar();
        bar.statusBarDarkFont(true);
        bar.init();
        return bar;
    }

    @Override
    public final void initData() {
        // This relies on type already read by initViews; otherwise it is still 0, which equals
        // TYPE_SCAN.
        if (type == TYPE_SCAN) {
            // Lists files starting from the external storage root. When the list is empty no timer
            // is created, so no ScanTimerTask ever runs.
            List<String> files = FileUtils.listFiles(Environment.getExternalStorageDirectory().getAbsolutePath());
            if (files.size() > 0) {
                timer = new Timer();
                // The first run has no delay, and runs then repeat every 100 ms, about ten per
                // second. java.util.Timer runs the task on its own background thread, not the UI
                // thread.
                timer.schedule(new ScanTimerTask(this, files), 0, 100);
            }
        }
    }

    @Override
    public final void initViews() {
        // animPath goes to setAnimationName; the animation then loops in 3000 ms cycles until
        // onDestroy cancels it.
        String animPath = getIntent().getStringExtra("AnimPath");

        fromPage = (Class<?>) getIntent().getSerializableExtra("FromPage");

        // When the extra is missing the type is -1, which is not TYPE_SCAN, so the back button and
        // label are hidden and the cleaning text is shown.
        type = getIntent().getIntExtra("Type", -1);

        ((LottieAnimBinding) binding).junkCleanAnimLottie.setAnimationName(animPath);
        ((LottieAnimBinding) binding).junkCleanAnimLottie.setDuration(3000);
        ((LottieAnimBinding) binding).junkCleanAnimLottie.setRepeatTime(-1);
        ((LottieAnimBinding) binding).junkCleanAnimLottie.startAnimation();

        ((LottieAnimBinding) binding).setBack.setOnClickListener(new ViewActionListener(this, 1));
        ((LottieAnimBinding) binding).setBack.setVisibility(type == TYPE_SCAN ? View.VISIBLE : View.GONE);

        ((LottieAnimBinding) binding).powerByTrustLook.setVisibility(type == TYPE_SCAN ? View.VISIBLE : View.GONE);

        ((LottieAnimBinding) binding).animScanDes.setText(getString(type == TYPE_SCAN ? R.string.anim_scan_loading_des : R.string.anim_scan_cleaning_des));
    }

    @Override
    public final void onBackPressed() {
        // Back is only handled while scanning
        if (type == TYPE_SCAN) {
            // super.onBackPressed is never called, so in either mode the back key does not close
            // the page by itself.
            ConfirmDialog dialog = new ConfirmDialog(this, new ActivityHolder(this, 9));
            dialog.show();
        }
    }

    @Override
    public final void onDestroy() {
        CkLottie lottie = ((LottieAnimBinding) binding).junkCleanAnimLottie;
        // Listeners are removed before cancel, because ValueAnimator.cancel would otherwise
        // deliver cancel and end callbacks to CkLottieAnimatorListener while the page is being
        // destroyed. Setting the field to null then makes later setDuration and setRepeatTime
        // calls skip the animator.
        ValueAnimator animator = lottie.animator;
        if (animator != null) {
            animator.removeAllUpdateListeners();
            lottie.animator.removeAllListeners();
            lottie.animator.cancel();
            lottie.animator = null;
        }
        if (timer != null) {
            // Timer.cancel stops any future ScanTimerTask runs, but a run already in progress is
            // allowed to finish.
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
