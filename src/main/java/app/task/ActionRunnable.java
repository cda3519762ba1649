/*
 * Runs one UI action picked by kind on the object held in target, so a single Runnable class can
 * be posted for several screens. Kind 3 finishes the activity held by a LargeVideoDeleteListener
 * with a result, kind 4 opens AppDeleteOutGuideActivity from PermitsActivity, and kind 5 hands the
 * video compress manager's videos to each of its listeners. Any other kind treats target as
 * VirusActivity: with data, it swaps the scan animation for a six-row result list and a background
 * chosen by the malware count, and without data it backs out. Target must have the type its kind
 * expects, or the cast throws ClassCastException.
 */
package app.task;

import android.view.View;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Surface;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.VirusResultAdapter;
import app.entity.VirusItem;
import app.ui.largefile.LargeVideoDeleteListener;
import app.binding.VirusBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;
import com.gyf.immersionbar.ImmersionBar;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.ui.splash.PermitsActivity;
import com.fentalix.universal.safe.ui.videocompress.ScanResultCallback;
import com.fentalix.universal.safe.ui.videocompress.VideoCompressManager;
import com.fentalix.universal.safe.ui.virus.VirusActivity;
import com.fentalix.universal.safe.ui.virus.VirusModel;
import com.fentalix.universal.safe.ui.apk.AppDeleteOutGuideActivity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class ActionRunnable implements Runnable  {
    /**
     * 3, 4 and 5 have their own branches; every other value falls through to the VirusActivity
     * branch.
     */
    public final int kind;

    /**
     * Receiver that the chosen branch casts and acts on.
     */
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (kind == 3) {
            LargeVideoDeleteListener deleteListener = (LargeVideoDeleteListener) this.target;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("delete", true);
            intent.putExtras(bundle);
            // Result code 1 and an Intent whose extras carry "delete" = true are set before
            // finish(), so whatever started this activity for a result receives them.
            deleteListener.activity.setResult(1, intent);
            deleteListener.activity.finish();
        } else if (kind == 4) {
            PermitsActivity permitsActivity = (PermitsActivity) this.target;
            Intent intent = new Intent(permitsActivity, AppDeleteOutGuideActivity.class);
            // FLAG_ACTIVITY_NEW_TASK makes Android place the guide in a new task, or in the
            // existing task matching its affinity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            permitsActivity.startActivity(intent);
        } else if (kind == 5) {
            VideoCompressManager videoCompressManager = (VideoCompressManager) this.target;
            // Every callback receives the same videos list object, in registration order; the cast
            // assumes listeners holds only ScanResultCallback.
            for (ScanResultCallback callback : (ArrayList<ScanResultCallback>) videoCompressManager.listeners) {
                callback.onScanFinished(videoCompressManager.videos);
            }
        } else if (((VirusActivity) this.target).hasData()) {
            VirusActivity virusActivity = (VirusActivity) this.target;
            ((VirusBinding) virusActivity.binding).animationView.cancelAnimation();
            ((VirusBinding) virusActivity.binding).layoutAnim.setVisibility(View.GONE);
            // Each run builds a fresh vertical layout manager and a new VirusResultAdapter, and
            // stores the adapter on the activity so later code uses the one now attached.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(virusActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ((VirusBinding) virusActivity.binding).recyclerView.setLayoutManager(linearLayoutManager);
            VirusResultAdapter resultAdapter = new VirusResultAdapter(1);
            virusActivity.resultAdapter = resultAdapter;
            ((VirusBinding) virusActivity.binding).recyclerView.setAdapter(resultAdapter);
            BaseQuickAdapter adapter = virusActivity.resultAdapter;
            VirusModel virusModel = (VirusModel) virusActivity.presenter;
            // Title at index i labels the i-th row added below; the sixth labels elapsed time.
            String[] titles = {virusActivity.getString(R.string.virus_file_title_item1), virusActivity.getString(R.string.virus_file_title_item2), virusActivity.getString(R.string.virus_file_title_item3), virusActivity.getString(R.string.virus_file_title_item4), virusActivity.getString(R.string.virus_file_title_item5), virusActivity.getString(R.string.virus_file_title_item6)};
            String value;
            boolean danger;
            ArrayList items = new ArrayList();
            value = String.valueOf(virusModel.scannedCount);
            // Every row's flag follows malwareCount, whatever count that row shows.
            danger = virusModel.malwareCount > 0;
            items.add(new VirusItem(R.mipmap.virus_ic_scan_files, titles[0], value, danger));
            value = String.valueOf(virusModel.apkCount);
            danger = virusModel.malwareCount > 0;
            items.add(new VirusItem(R.mipmap.virus_ic_apk, titles[1], value, danger));
            value = String.valueOf(virusModel.malwareCount);
            danger = virusModel.malwareCount > 0;
            items.add(new VirusItem(R.mipmap.virus_ic_malware, titles[2], value, danger));
            value = String.valueOf(virusModel.puaCount);
            danger = virusModel.malwareCount > 0;
            items.add(new VirusItem(R.mipmap.virus_ic_pua, titles[3], value, danger));
            value = String.valueOf(virusModel.benignCount);
            danger = virusModel.malwareCount > 0;
            items.add(new VirusItem(R.mipmap.virus_ic_benign, titles[4], value, danger));
            // Under one second shows "00:00:01"; otherwise hours, leftover minutes and leftover
            // seconds are derived from the same value, e.g. 3,725,000 ms gives 1 h, 62 − 60 = 2
            // min and 3725 − 3720 = 5 s, so "01:02:05".
            String elapsedText = String.valueOf(virusModel.elapsedTime < 1000L ? "00:00:01" : String.format("%02d:%02d:%02d", Long.valueOf(TimeUnit.MILLISECONDS.toHours(virusModel.elapsedTime)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(virusModel.elapsedTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(virusModel.elapsedTime))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(virusModel.elapsedTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(virusModel.elapsedTime)))));
            boolean timeDanger = virusModel.malwareCount > 0;
            items.add(new VirusItem(R.mipmap.virus_ic_time, titles[5], elapsedText, timeDanger));

            adapter.setList(items);
            // Status and navigation bars turn transparent, and the toolbar is registered as the
            // title bar so ImmersionBar pads it below the status bar.
            ImmersionBar statusBar = ImmersionBar.with(virusActivity);
            statusBar.statusBarColor(R.color.transparent);
            statusBar.navigationBarColor(R.color.transparent);
            statusBar.titleBar(((VirusBinding) virusActivity.binding).toolbar);
            statusBar.init();
            // With malware, the danger background and subtitle are set and the return skips the
            // safety background; without malware, only the background changes and the subtitle is
            // left as it was.
            if (((VirusModel) virusActivity.presenter).malwareCount > 0) {
                ((VirusBinding) virusActivity.binding).backgroundImage.setImageResource(R.mipmap.bg_virus_danger);
                ((VirusBinding) virusActivity.binding).subtitleText.setText(virusActivity.getResources().getString(R.string.virus_file_title_danger_sub));
                return;
            }
            ((VirusBinding) virusActivity.binding).backgroundImage.setImageResource(R.mipmap.bg_virus_safety);
        } else {
            ((VirusActivity) this.target).onBackPressed();
        }
    }
}
