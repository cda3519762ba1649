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
import app.executor.UiExecutor;
import app.media.MediaLog;
import app.media.MediaUtil;
import app.renderer.RendererListener;
import app.scan.ScanTimerTask;
import app.stats.PlaybackStats;
import app.task2.MultiActionRunnable;
import app.ui.largefile.LargeFileListPresenter;
import app.util.FileUtils;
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
     * Selects the branch run executes. first and second are cast per kind, so all three must match
     * at construction.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    public TaskRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                com.google.android.exoplayer2.l_2 internal = (com.google.android.exoplayer2.l_2) first;
                com.google.android.exoplayer2.x_2 message = (com.google.android.exoplayer2.x_2) second;
                Objects.requireNonNull(internal);
                // The checked exception is logged, then rethrown unchecked. The failure then
                // surfaces on the thread running this task.
                try {
                    internal.b(message);
                } catch (ExoPlaybackException e) {
                    MediaLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external " + "thread.", e);
                    throw new RuntimeException(e);
                }
                break;
            }
            case 1: {
                com.google.android.exoplayer2.audio.a_2.a_3 dispatcher = (com.google.android.exoplayer2.audio.a_2.a_3) first;
                Exception cause = (Exception) second;
                com.google.android.exoplayer2.audio.a_2 outer = dispatcher.b;
                int sdkInt = MediaUtil.SDK_INT;
                outer.o(cause);
                break;
            }
            case 2: {
                DefaultDrmSessionManager.d_2 reference = (DefaultDrmSessionManager.d_2) first;
                com.google.android.exoplayer2.m_2 item = (com.google.android.exoplayer2.m_2) second;
                DefaultDrmSessionManager manager = reference.this$0;
                // Nothing is created or added unless manager.p is non-zero and reference.c is
                // false. manager.t must then be non-null.
                if (manager.p != 0 && !reference.c) {
                    Looper looper = manager.t;
                    Objects.requireNonNull(looper);
                    reference.b = manager.g(looper, reference.a, item, false);
                    reference.this$0.n.add(reference);
                }
                break;
            }
            case 3: {
                Objects.requireNonNull((AdsMediaSource.a_2) first);
                throw null;
            }
            case 4: {
                RendererListener.Dispatcher dispatcher = (RendererListener.Dispatcher) first;
                PlaybackStats stats = (PlaybackStats) second;
                RendererListener outer = dispatcher.listener;
                int sdkInt = MediaUtil.SDK_INT;
                outer.onEnabled(stats);
                break;
            }
            case 5: {
                RendererListener.Dispatcher dispatcher = (RendererListener.Dispatcher) first;
                Exception cause = (Exception) second;
                RendererListener outer = dispatcher.listener;
                int sdkInt = MediaUtil.SDK_INT;
                outer.onError(cause);
                break;
            }
            case 6: {
                ScanTimerTask task = (ScanTimerTask) first;
                List list = (List) second;
                int initialValue = ScanTimerTask.INITIAL_VALUE;
                int size = list.size();
                LottieAnimActivity activity = task.activity;
                // Wraps the index round the list. Three texts show 0, 1, 2, 0 and so on. The list
                // must not be empty, or get(0) throws.
                if (size == activity.scanCount) {
                    activity.scanCount = 0;
                }
                ((LottieAnimBinding) task.activity.binding).scanText.setText((CharSequence) list.get(task.activity.scanCount));
                task.activity.scanCount++;
                break;
            }
            case 7: {
                LargeFileListPresenter presenter = (LargeFileListPresenter) first;
                List<LargeFileEntity> entities = (List<LargeFileEntity>) second;
                AtomicBoolean delete = new AtomicBoolean(true);
                // Iterate over a copy so deleted entries can be removed from the list
                Iterator<LargeFileEntity> iterator = new ArrayList<>(entities).iterator();
                while (iterator.hasNext()) {
                    LargeFileEntity mediums = iterator.next();
                    if (mediums.isSelected) {
                        if (FileUtils.deleteFile(mediums.file)) {
                            entities.remove(mediums);
                        } else {
                            delete.set(false);
                            // Stops at the first failed delete. Earlier deletions stay done and
                            // removed, and the result reports false.
                            break;
                        }
                    }
                }
                // The outcome is posted through UiExecutor, not delivered on this thread.
                UiExecutor.post(new MultiActionRunnable(presenter, delete, 5));
                break;
            }
            case 8: {
                PictureSaver saver = (PictureSaver) first;
                AtomicBoolean delete = (AtomicBoolean) second;
                // true only if every selected file was deleted.
                saver.activity.onDeleted(delete.get());
                break;
            }
            case 9: {
                SelmeVioPreviewFragment fragment = (SelmeVioPreviewFragment) first;
                List data = (List) second;
                int defaultType = SelmeVioPreviewFragment.DEFAULT_TYPE;
                // An empty list skips x, so the adapter keeps its previous data.
                if (data.size() == 0) {
                    fragment.adapter.G().g();
                } else {
                    fragment.adapter.x(data);
                    fragment.adapter.G().f();
                }
                break;
            }
            default: {
                // Every kind not listed above, 10 and up included, needs a WechatVoiceActivity and
                // a List.
                WechatVoiceActivity activity = (WechatVoiceActivity) first;
                List data = (List) second;
                activity.adapter.Q(data);
                break;
            }
        }
    }
}
