/*
 * Serves two jobs. onItemClick opens a feature screen chosen by the tapped HomeFunBean's own type
 * and ignores this listener's type field. Each feature is gated by the presenter's access check,
 * and PermitsActivity opens instead when the check fails. startScan also runs when onStepFinished
 * reports that a preceding scan is done, and it uses the listener's type: 1 scans external storage
 * for large files and anything else requests a video scan. Each branch installs a dispatcher built
 * from the fragment and code 5 as the scanner's next step before the scan is started.
 */
package com.fentalix.universal.safe.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentalix.universal.safe.ui.apk.AppControlActivity;
import com.fentalix.universal.safe.ui.download.FensaRenActivity;
import com.fentalix.universal.safe.ui.main.data.HomeFunBean;
import com.fentalix.universal.safe.ui.special.SpecialCleanActivity;
import com.fentalix.universal.safe.ui.splash.PermitsActivity;
import com.fentalix.universal.safe.ui.videocompress.VideoCompressManager;
import analytics.AnalyticsKeys;
import app.dispatch.ClickDispatcher;
import app.dispatch.ItemClickDispatcher;
import app.ui.largefile.LargeFileScanner;
import app.ui.largefile.ScanCallback;
import app.adapter.listener.OnItemClickListener;
import scan.FileScanner;
import scan.ScanStepListener;

/**
 * Home item展示Click listener
 */
public final class ItemClickListener implements OnItemClickListener, ScanStepListener {
    public final int type;
    public final HomeFragment fragment;

    public ItemClickListener(HomeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, int position) {
        // The tapped row must hold a HomeFunBean, otherwise this cast throws ClassCastException.
        HomeFunBean item = (HomeFunBean) adapter.getData().get(position);
        switch (item.type) {
            case 1:
                if (!((HomeViewModel) fragment.presenter).hasAuthority(fragment.getContext())) {
                    PermitsActivity.start(fragment.requireActivity());
                    return;
                }
                AnalyticsKeys.source = "index";

                Context context = fragment.requireActivity();
                context.startActivity(new Intent(context, FensaRenActivity.class));
                return;
            case 2:
                if (!((HomeViewModel) fragment.presenter).hasAuthority(fragment.getContext())) {
                    PermitsActivity.start(fragment.requireActivity());
                    return;
                }

                // Taps are ignored silently until a HomeLoadCallback of type 0 sets appSizeLoaded.
                if (!fragment.appSizeLoaded) {
                    return;
                }
                AnalyticsKeys.source = "index";
                Activity activity = fragment.requireActivity();
                activity.startActivity(new Intent(activity, AppControlActivity.class));
                return;
            case 3:
                if (!((HomeViewModel) fragment.presenter).hasAuthority(fragment.getContext())) {
                    PermitsActivity.start(fragment.requireActivity());
                    return;
                }
                AnalyticsKeys.source = "index";
                // Cases 3 and 4 open the same screen, passing 1 and 0 respectively.
                SpecialCleanActivity.start(fragment.requireActivity(), 1);
                return;
            case 4:
                if (!((HomeViewModel) fragment.presenter).hasAuthority(fragment.getContext())) {
                    PermitsActivity.start(fragment.requireActivity());
                    return;
                }
                AnalyticsKeys.source = "index";
                SpecialCleanActivity.start(fragment.requireActivity(), 0);
                return;
            // Any other item type does nothing.
            default:
        }
    }

    /** The scan before this one has finished: start this listener's scan. */
    @Override
    public void onStepFinished() {
        startScan();
    }

    public void startScan() {
        switch (type) {
            case 1:
                LargeFileScanner scanner = LargeFileScanner.SingletonHolder.instance;
                // The next step is assigned before the scan call, so it is already in place for
                // whatever the scan triggers.
                scanner.nextStep = new ClickDispatcher(fragment, 5);
                JunkCallback callback = new JunkCallback(fragment);
                try {
                    // Only the primary external storage root is scanned, passed as a one-element
                    // path array.
                    String[] paths = {Environment.getExternalStorageDirectory().getAbsolutePath()};
                    FileScanner.Holder.INSTANCE.scan(paths, null, true, new ScanCallback(scanner, callback));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            // Type 0 and every value other than 1 share the video branch.
            case 0:
            default:
                VideoCompressManager manager = VideoCompressManager.InstanceHolder.INSTANCE;
                manager.nextStep = new ItemClickDispatcher(fragment, 5);
                manager.requestScan(VideoListCallback.INSTANCE);
        }
    }
}
