/*
 * Drives one tick of VirusActivity's scan progress. It reads the activity's currentIndex and fills
 * the package and APK path labels from the VirusModel item at that index. It then sets the bar and
 * percentage text and calls updateProgress with the next index and the stored delay.
 */
package runner;

import com.fentalix.universal.safe.ui.virus.VirusActivity;
import com.fentalix.universal.safe.ui.virus.VirusModel;
import com.trustlook.sdk.cloudscan.AppInfo;

import app.binding.VirusBinding;

/**
 * One step of the virus scan's progress: shows the app at the activity's current index with the
 * bar at its share of total, then asks for the next step.
 */
public final class ScanStepRunnable implements Runnable {
    public final VirusActivity activity;
    public final int total;
    public final long delay;

    public ScanStepRunnable(VirusActivity activity, int total, long delay) {
        this.activity = activity;
        this.total = total;
        this.delay = delay;
    }

    @Override
    public void run() {
        // A tick that arrives after the activity began closing must not touch its views.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        int index = activity.currentIndex;
        VirusModel model = (VirusModel) activity.presenter;
        VirusBinding binding = (VirusBinding) activity.binding;
        // Past the end of the item list, the labels keep their last text but the bar still
        // advances.
        if (index < model.items.size()) {
            AppInfo info = (AppInfo) model.items.get(index);
            binding.tvPkgName.setText(info.getPackageName());
            binding.tvVirusPath.setText(info.getApkPath());
        }
        // Integer percent of the step just shown: index 2 with total 8 gives 3 * 100 / 8 = 37.
        int percent = (index + 1) * 100 / total;
        binding.progressBar.setProgress(percent);
        binding.tvProgress.setText(percent + "%");
        activity.updateProgress(index + 1, delay);
    }
}
