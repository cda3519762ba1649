/*
 * Two follow-ups chosen by kind. Kind 1 reloads the clear-app list through the confirm listener's
 * host fragment. Kind 3 deletes the large photo's current file and posts the screen's closing step
 * only on success.
 */
package app.task2;

import app.ui.clean.AllDeleteFragment;
import app.ui.clean.UninstallConfirmListener;

/**
 * Merged Runnable holding its {@code target}; {@code kind} picks the follow-up step.
 */
public final class PhotoDeleteTask implements Runnable {
    public final Object target;
    public final int kind;

    public PhotoDeleteTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                // After a single-app uninstall from the clear-app page: show the list again.
                AllDeleteFragment fragment = ((UninstallConfirmListener) this.target).host;
                // Skipped when the fragment is not ready, so a page that is no longer ready is not
                // reloaded.
                if (fragment.isReady()) {
                    fragment.initData();
                }
                return;
            }
            case 3: {
                // Background, after the large-photo delete dialog: delete the file; on success the
                // screen returns "delete" = true (MultiTaskRunnable 6).
                app.ui.largefile.LargePhotoDeleteListener listener = (app.ui.largefile.LargePhotoDeleteListener) this.target;
                // On failure nothing is posted and the screen stays open.
                if (util.FileUtils.deleteFile(listener.activity.currentFile)) {
                    executor.UiExecutor.post(new MultiTaskRunnable(listener, 6));
                }
                return;
            }
            default:
                return;
        }
    }
}
