/*
 * Removes checked APKs from disk and from the list in one pass, then posts a follow-up with the
 * change flag to the main thread. target must be the ScanViewModel, and list must be the page's
 * ApkEntity list.
 */
package app.task2;

import com.fentalix.universal.safe.ui.apk.data.ApkEntity;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import executor.UiExecutor;
import app.ui.clean.ScanViewModel;
import util.FileUtils;

/**
 * Merged Runnable (view model, list, kind). Kind 4 runs in the background: it deletes the checked
 * APK files, drops them from the list, then refreshes the page on the main thread.
 */
public final class ListActionTask implements Runnable {
    public final Object target;
    public final List list;
    public final int kind;

    public ListActionTask(Object target, List list, int kind) {
        this.target = target;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                ScanViewModel viewModel = (ScanViewModel) this.target;
                // Set once any file went, so the page restyles its button and list.
                AtomicBoolean changed = new AtomicBoolean(false);
                Iterator<ApkEntity> iterator = ((List<ApkEntity>) this.list).iterator();
                while (iterator.hasNext()) {
                    ApkEntity entity = iterator.next();
                    // A row leaves the list when its file was deleted or was already gone; if the
                    // delete fails and the file still exists, the row stays. Iterator.remove keeps
                    // the walk valid while removing.
                    if (entity.isSelected && (FileUtils.deleteFile(entity.file) || !entity.file.exists())) {
                        iterator.remove();
                        changed.set(true);
                    }
                }
                // Posted whether or not anything changed; the flag tells the follow-up which case
                // it is.
                UiExecutor.post(new MultiDispatchRunnable(viewModel, changed, 5));
                return;
            }
            default:
                return;
        }
    }
}
