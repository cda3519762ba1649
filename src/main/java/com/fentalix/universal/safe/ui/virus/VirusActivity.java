/*
 * Runs a cloud virus scan over the installed apps and drives its progress screen. initData starts
 * the scanning animation, hooks a callback into the VirusModel presenter, collects the package
 * names of non-system apps other than this one, and starts a QuickScanJob on a new thread whose
 * listener fills the model. When the scan finishes or fails, the callback calls updateProgress. It
 * posts ScanStepRunnable steps and, once the index reaches the item count, fills the bar and posts
 * ActionRunnable. The commit button plays a clean animation when malware was found and otherwise
 * leaves. onDestroy cancels the shared client's scan.
 */
package com.fentalix.universal.safe.ui.virus;

import androidx.viewbinding.ViewBinding;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import app.task2.StepRunnable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.widget.HorizontalProgressBar;
import com.trustlook.sdk.cloudscan.CloudScanClient;
import com.trustlook.sdk.cloudscan.QuickScanJob;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import app.adapter.VirusResultAdapter;

import analytics.AnalyticsKeys;
import analytics.EventTracker;

import base.BaseActivity;

import app.click.ClickHandler;

import app.binding.VirusBinding;

import executor.UiExecutor;

import mvp.BasePresenter;

import runner.ScanStepRunnable;

import scan.ScanListenerWrapper;
import scan.ScanManager;

import app.task.ActionRunnable;

import format.SizeFormatter;

import util.ViewFinder;


public class VirusActivity extends BaseActivity {
    /**
     * Added into the delay formula in initViews; at 0 it leaves the 3 to 6 second range unchanged.
     */
    public static final int DEFAULT_VALUE = 0;
    public VirusResultAdapter resultAdapter;
    /**
     * Last index handed to updateProgress; it is stored even when there are no items, but not when
     * the presenter is null.
     */
    public int currentIndex = 0;

    /**
     * Lets the model's listener tell this screen the scan is over without holding the activity
     * type; initData sets an anonymous one that starts updateProgress at index 0.
     */
    public interface ScanCallback {
        void onScanFinished();
    }

    /** True once the scan has produced rows to step through and show. */
    public final boolean hasData() {
        return presenter != null && !((VirusModel) presenter).items.isEmpty();
    }

    /**
     * Moves the result walk to currentIndex and schedules the next step, catching and printing
     * every exception. With a null presenter it returns before storing the index; with zero items
     * it stores the index and posts nothing. For 5 items, index 2 posts ScanStepRunnable(this, 5,
     * delay) after delay ms. Index 5 sets the bar to 100, records elapsedTime as now minus
     * startTime, and posts ActionRunnable(this, 6) after 2000 ms.
     */
    public final void updateProgress(int currentIndex, long delay) {
        try {
            if (presenter == null) {
                return;
            }
            int totalCount = ((VirusModel) presenter).items.size();
            this.currentIndex = currentIndex;
            if (totalCount == 0) {
                return;
            }
            if (currentIndex >= totalCount) {
                ((VirusBinding) binding).progressBar.setProgress(100);
                try {
                    ((VirusModel) presenter).elapsedTime = System.currentTimeMillis() - ((VirusModel) presenter).startTime;
                    UiExecutor.postDelayed(new ActionRunnable(this, 6), 2000);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            }
            UiExecutor.postDelayed(new ScanStepRunnable(this, totalCount, delay), delay);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }



    /**
     * Stops the animation and, if the shared ScanManager client was created, asks it to cancel its
     * scan; errors are caught so super.onDestroy still runs.
     */
    @Override
    public final void onDestroy() {
        try {
            if (((VirusBinding) binding).animationView.isAnimating()) {
                ((VirusBinding) binding).animationView.cancelAnimation();
            }
            CloudScanClient client = ScanManager.Holder.INSTANCE.scanClient;
            if (client != null) {
                client.cancelScan();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Inflates activity_virus with no parent and checks each required child in turn, returning a
     * VirusBinding only when all are found. layout_lottie_bg and layout_top_bg must exist but are
     * not kept, and the root must be a RelativeLayout for the cast.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_virus, null, false);
        // id always holds the ID of the view being checked, so the exception names the first
        // missing one. For example, if progressBar is absent, the message ends with its resource
        // name.
        int id = R.id.animationView;
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.animationView);
        if (animationView != null) {
            id = R.id.back;
            AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.back);
            if (back != null) {
                id = R.id.bt_commit;
                ShapeTextView btCommit = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.bt_commit);
                if (btCommit != null) {
                    id = R.id.image_virus_icon;
                    AppCompatImageView imageVirusIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image_virus_icon);
                    if (imageVirusIcon != null) {
                        id = R.id.img_top_bg;
                        AppCompatImageView imgTopBg = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_top_bg);
                        if (imgTopBg != null) {
                            id = R.id.layout_anim;
                            RelativeLayout layoutAnim = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layout_anim);
                            if (layoutAnim != null) {
                                id = R.id.layout_lottie_bg;
                                if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_lottie_bg) != null) {
                                    id = R.id.layout_pro;
                                    LinearLayout layoutPro = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_pro);
                                    if (layoutPro != null) {
                                        id = R.id.layout_progress;
                                        LinearLayout layoutProgress = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_progress);
                                        if (layoutProgress != null) {
                                            id = R.id.layout_top_bg;
                                            if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_top_bg) != null) {
                                                id = R.id.progressBar;
                                                HorizontalProgressBar progressBar = (HorizontalProgressBar) ViewBindings.findChildViewById(view,
                                                        R.id.progressBar);
                                                if (progressBar != null) {
                                                    id = R.id.recycler_virus;
                                                    RecyclerView recyclerVirus = (RecyclerView) ViewBindings.findChildViewById(view,
                                                            R.id.recycler_virus);
                                                    if (recyclerVirus != null) {
                                                        id = R.id.toolbar;
                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                        if (toolbar != null) {
                                                            id = R.id.tv_pkg_name;
                                                            AppCompatTextView tvPkgName = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                    R.id.tv_pkg_name);
                                                            if (tvPkgName != null) {
                                                                id = R.id.tv_progress;
                                                                AppCompatTextView tvProgress = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                        R.id.tv_progress);
                                                                if (tvProgress != null) {
                                                                    id = R.id.tv_top_des;
                                                                    AppCompatTextView tvTopDes = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                            R.id.tv_top_des);
                                                                    if (tvTopDes != null) {
                                                                        id = R.id.tv_virus_path;
                                                                        AppCompatTextView tvVirusPath = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                                R.id.tv_virus_path);
                                                                        if (tvVirusPath != null) {
                                                                            // Arguments are positional and several share a type,
                                                                            // so reordering them would still compile but bind
                                                                            // the wrong views.
                                                                            return new VirusBinding((RelativeLayout) view, animationView,
                                                                                    back, btCommit, imageVirusIcon, imgTopBg, layoutAnim,
                                                                                    layoutPro, layoutProgress, progressBar, recyclerVirus, toolbar,
                                                                                    tvPkgName, tvProgress, tvTopDes, tvVirusPath);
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
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Plays the scanning animation from assets, points the model at this activity, and makes sure
     * the shared scan client exists. It then builds the list of packages to scan and starts the
     * scan on its own thread. It relies on createPresenter having made a VirusModel.
     */
    @Override
    public final void initData() {
        ((VirusBinding) binding).animationView.setImageAssetsFolder("virus_scanning/images");
        ((VirusBinding) binding).animationView.setAnimation("virus_scanning/data.json");
        ((VirusBinding) binding).animationView.playAnimation();
        VirusModel virusModel = (VirusModel) this.presenter;

        virusModel.callback = new ScanCallback() {
            @Override
            public void onScanFinished() {
                // The rows are in: step through them, 100 ms each, then show the result.
                updateProgress(0, 100L);
            }
        };
        virusModel.context = this;
        ScanManager manager = ScanManager.Holder.INSTANCE;
        // An inner-class instance bound to virusModel, so the counters and lists it fills are the
        // ones this activity later reads.
        VirusModel.VirusScanListener scanListener = virusModel.new VirusScanListener();
        // ScanManager is a holder singleton; init runs only while scanClient is still null, and
        // after that the same client is reused.
        if (manager.scanClient == null) {
            manager.init(this);
        }

        CloudScanClient client = manager.scanClient;

        ScanListenerWrapper listenerWrapper = new ScanListenerWrapper(scanListener);
        // Throws here if init left scanClient null, before any package is read.
        Objects.requireNonNull(client);

        ArrayList<String> packageList = new ArrayList<>();

        PackageManager pkgManager = client.context.getPackageManager();
        // Return all packages that are installed on the device.
        final int GET_SIGNATURES = 64;
        // Stays null if the query throws; the else branch below then logs, and the scan starts
        // with an empty list.
        List<PackageInfo> packages = null;
        try {
            packages = pkgManager.getInstalledPackages(GET_SIGNATURES);
        } catch (Exception e) {
            ViewFinder.logWithCause(e, new StringBuilder("getInstalledPackages failed:"));
        }

        if (packages != null) {
            for (PackageInfo packageInfo : packages) {
                // This app itself is never scanned.
                if (packageInfo.packageName.equals(client.context.getPackageName()))
                    continue;
                try {
                    // Apps with the FLAG_SYSTEM bit are skipped; if reading the flags throws, for
                    // example because applicationInfo is null, the package is logged and skipped
                    // too.
                    boolean isSystemApp = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 ? false : true;
                    if (isSystemApp)
                        continue;
                } catch (Exception e) {
                    Log.w("TL", "Can not find " + packageInfo.packageName + "installed on device");
                    continue;
                }
                packageList.add(packageInfo.packageName);
            }
        } else {
            Log.w("TL", "Fail to get installed packages");
        }
        // The scan runs off the UI thread; results reach VirusModel through listenerWrapper, and
        // nothing here waits for the thread.
        Thread scanThread = new Thread(new QuickScanJob(client, listenerWrapper, packageList));
        scanThread.start();

    }


    /**
     * Stops the animation and closes the screen without calling super; the scan itself is
     * cancelled later in onDestroy.
     */
    @Override
    public final void onBackPressed() {
        try {
            if (((VirusBinding) binding).animationView.isAnimating()) {
                ((VirusBinding) binding).animationView.cancelAnimation();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        finish();
    }

    /**
     * titleBar marks the toolbar so ImmersionBar pads it below the status bar.
     */
    @Override
    public final ImmersionBar createImmersionBar() {
        return super.createImmersionBar().titleBar(((VirusBinding) binding).toolbar);
    }

    /**
     * Every cast of presenter to VirusModel in this class depends on this return type.
     */
    @Override
    public final BasePresenter createPresenter() {
        return new VirusModel();
    }

    /**
     * Gives both system bars the same color resource and sets the toolbar as title bar, then wires
     * back to ClickHandler and commit to the branch below.
     */
    @Override
    public final void initViews() {
        ((VirusBinding) binding).back.setOnClickListener(new ClickHandler(this, 29));

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.color_ff65bcf0);
        immersionBar.navigationBarColor(R.color.color_ff65bcf0);
        immersionBar.titleBar(((VirusBinding) binding).toolbar);
        immersionBar.init();
        ((VirusBinding) binding).btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Only scores of 8 and up count as malware, so a scan that found PUA alone takes
                // the else branch and just closes the screen.
                if (((VirusModel) presenter).malwareCount > 0) {
                    ImmersionBar immersionBar = ImmersionBar.with(VirusActivity.this);
                    immersionBar.statusBarColor(R.color.color_ff65bcf0);
                    immersionBar.navigationBarColor(R.color.color_ff65bcf0);
                    immersionBar.titleBar(((VirusBinding) binding).toolbar);
                    immersionBar.init();
                    ((VirusBinding) binding).layoutAnim.setVisibility(View.VISIBLE);
                    ((VirusBinding) binding).layoutPro.setVisibility(View.GONE);
                    ((VirusBinding) binding).layoutProgress.setVisibility(View.GONE);
                    ((VirusBinding) binding).animationView.setImageAssetsFolder("virus_clean/images");
                    ((VirusBinding) binding).animationView.setAnimation("virus_clean/data.json");
                    ((VirusBinding) binding).animationView.playAnimation();
                    int minSeconds = 3;
                    // (6 - 3) + 0 + 1 is 4, so nextInt gives 0 to 3; adding 3 gives 3 to 6, and
                    // times 1000 gives 3000 to 6000 ms before StepRunnable(this, 18) runs. The
                    // product is int math widened to long.
                    long delay = (new Random().nextInt((6 - minSeconds) + DEFAULT_VALUE + 1) +minSeconds)*1000;
                    UiExecutor.postDelayed(new StepRunnable(VirusActivity.this, 18), delay);
                    // The map returned by EventTracker.event is filled with action and source
                    // after the call; action is set again to the same value.
                    Map<String, Object> finishMap = EventTracker.event("action", "finish");
                    finishMap.put("action", "finish");
                    finishMap.put("source", AnalyticsKeys.source);
                } else {
                    onBackPressed();
                }
            }
        });
    }

}
