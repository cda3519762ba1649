/*
 * Runs one of several steps, picked by kind, with target cast to the type that step needs. Steps
 * 8, 12 and 14 hand results that finished elsewhere to a page or listener. Step 11 sleeps and then
 * posts MultiTaskRunnable kind 4 to the main thread, so it has to run off the main thread. A kind
 * with no case returns without doing anything.
 */
package app.task2;

import app.ui.clean.PackageUninstallFragment;
import app.ui.clean.ScanViewModel;

import com.fentalix.universal.safe.ui.apk.AppOutGuideActivity;
import com.fentalix.universal.safe.ui.picture.PreloadPictureFileManager;

/**
 * Merged Runnable posted to the main thread; {@code kind} picks the step run on {@code target}.
 */
public final class UiStepRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public UiStepRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7:
                // The guide closes by itself 5 s after it opened.
                ((AppOutGuideActivity) this.target).finish();
                return;
            case 8: {
                // The APK scan has finished: hand the entities to the page and refresh it.
                ScanViewModel viewModel = (ScanViewModel) this.target;
                PackageUninstallFragment fragment = viewModel.fragment;
                // The result is dropped if the page is gone or its binding is not yet set. This
                // way a late scan never touches a detached fragment.
                if (fragment == null || !fragment.isReady()) {
                    return;
                }
                // The fragment gets the same list object, not a copy. Later changes to
                // viewModel.entities are therefore visible to the fragment.
                fragment.entities = viewModel.entities;
                fragment.updateBottomButton();
                return;
            }
            case 12: {
                // The picture preload has filled its categories: tell whoever waits for them.
                PreloadPictureFileManager manager = (PreloadPictureFileManager) this.target;
                if (manager.callback != null) {
                    manager.callback.onLoaded();
                }
                return;
            }
            case 14: {
                // After a delete: reload as many rows as the page had loaded, then show them.
                selmevio.preview.SelmeVioPreviewFragment fragment = (selmevio.preview.SelmeVioPreviewFragment) this.target;
                selmevio.preview.SelmeVioPresenter presenter = (selmevio.preview.SelmeVioPresenter) fragment.presenter;
                // The row count asked for is page * 10; for example, page 3 asks the dao for 30
                // rows.
                presenter.buildItems(fragment.fileType, presenter.database.mediaRecordDao().query(fragment.fileType, fragment.folderName, presenter.page * 10));
                // Display is a separate step: the rebuilt presenter.items travel in
                // MultiDispatchRunnable kind 8 through UiExecutor.
                executor.UiExecutor.post(new MultiDispatchRunnable(fragment, presenter.items, 8));
                return;
            }
            case 11:
                // Run in the background after the junk clean: the cleaning animation plays one
                // 3 s cycle, then the result page opens on the main thread.
                android.os.SystemClock.sleep(3000);
                executor.UiExecutor.post(new MultiTaskRunnable(this.target, 4));
                return;
            default:
                return;
        }
    }
}
