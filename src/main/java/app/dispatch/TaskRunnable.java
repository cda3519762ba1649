/*
 * Performs one of several follow-up actions picked by an integer kind, casting the two stored
 * objects to the types that branch needs. One branch shows the next scan caption in turn, one
 * deletes selected large files and posts the outcome, one passes a delete result to an activity,
 * one appends a loaded page to a preview adapter, and the default replaces a voice list. The
 * caller must pair each kind with matching object types.
 */
package app.dispatch;

import android.os.Looper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.fentalix.universal.safe.ui.animpage.LottieAnimActivity;
import com.fentalix.universal.safe.ui.large.data.LargeFileEntity;
import com.fentalix.universal.safe.ui.picture.PictureSaver;
import com.fentalix.universal.safe.ui.special.voice.WechatVoiceActivity;

import app.binding.LottieAnimBinding;
import executor.UiExecutor;
import anim.ScanTimerTask;
import app.task2.MultiActionRunnable;
import app.ui.largefile.LargeFileListPresenter;
import app.ui.largefile.LargeFileScanner;
import util.FileUtils;
import selmevio.preview.SelmeVioPreviewFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
  * 执行任务类
  */
public final class TaskRunnable implements Runnable {

    /**
     * Values 6 to 9 pick their own branch; any other value falls to the default branch.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    /**
     * If first or second does not match the types the chosen kind's branch casts to, run throws
     * ClassCastException.
     */
    public TaskRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6: {
                ScanTimerTask task = (ScanTimerTask) first;
                List list = (List) second;
                int size = list.size();
                LottieAnimActivity activity = task.activity;
                // When the counter reaches the list size it goes back to 0. With 3 captions,
                // counts 0, 1 and 2 show each caption, and at 3 the counter resets so the first
                // caption shows again.
                if (size == activity.scanCount) {
                    activity.scanCount = 0;
                }
                ((LottieAnimBinding) task.activity.binding).animScanDes.setText((CharSequence) list.get(task.activity.scanCount));
                task.activity.scanCount++;
                break;
            }
            case 7: {
                LargeFileListPresenter presenter = (LargeFileListPresenter) first;
                List<LargeFileEntity> entities = (List<LargeFileEntity>) second;
                // Stays true unless a selected file fails to delete.
                AtomicBoolean delete = new AtomicBoolean(true);
                // Iterate over a copy so deleted entries can be removed from the list
                Iterator<LargeFileEntity> iterator = new ArrayList<>(entities).iterator();
                while (iterator.hasNext()) {
                    LargeFileEntity entity = iterator.next();
                    if (entity.isSelected) {
                        // The loop stops at the first failed deletion. Files deleted before it
                        // stay removed from the list and from the scanner.
                        if (FileUtils.deleteFile(entity.file)) {
                            entities.remove(entity);
                            LargeFileScanner.SingletonHolder.instance.remove(entity);
                        } else {
                            delete.set(false);
                            break;
                        }
                    }
                }
                // The outcome is handed to the UI executor as kind 5 together with the presenter.
                UiExecutor.post(new MultiActionRunnable(presenter, delete, 5));
                break;
            }
            case 8: {
                PictureSaver saver = (PictureSaver) first;
                AtomicBoolean delete = (AtomicBoolean) second;
                // Passes the flag's value as it is when this runs.
                saver.activity.onDeleteConfirmed(delete.get());
                break;
            }
            case 9: {
                SelmeVioPreviewFragment fragment = (SelmeVioPreviewFragment) first;
                List data = (List) second;
                // An empty list skips addData, so the adapter keeps its previous data.
                if (data.size() == 0) {
                    fragment.adapter.getLoadMoreModule().loadMoreEnd(false);
                } else {
                    fragment.adapter.addData(data);
                    fragment.adapter.getLoadMoreModule().loadMoreComplete();
                }
                break;
            }
            default: {
                WechatVoiceActivity activity = (WechatVoiceActivity) first;
                List data = (List) second;
                // setList replaces the adapter's whole contents, while the preview branch adds to
                // what is already there.
                activity.adapter.setList(data);
                break;
            }
        }
    }
}
