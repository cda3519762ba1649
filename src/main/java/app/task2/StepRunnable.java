/*
 * Runs one of several one-shot steps, picked by kind, against a single target object. Each case
 * casts target to the one type that step needs, does its work and returns. A target of the wrong
 * type for its kind throws ClassCastException. Whoever builds the runnable chooses the thread, and
 * the per-case comments say which thread each step expects. A kind with no case does nothing.
 */
package app.task2;

import android.os.Environment;

import app.ui.clean.ApkScanCallback;
import scan.FileScanner;
import app.ui.clean.ScanViewModel;

import com.fentalix.universal.safe.ui.apk.AppDeleteOutGuideActivity;

/**
 * Merged Runnable; {@code kind} picks the step run on {@code target}.
 */
public final class StepRunnable implements Runnable {
    /**
     * The object the chosen step acts on. Its runtime type must match what the case for kind casts
     * it to.
     */
    public final Object target;
    /**
     * Only 5, 11, 12, 14, 16, 17 and 18 do anything; every other value returns at once through
     * default.
     */
    public final int kind;

    public StepRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5: {
                // LoadMoreHelper.loadMore, posted on the list: ask the listener for the next page.
                app.click.LoadMoreHelper helper = (app.click.LoadMoreHelper) this.target;
                // With no listener registered, no page is requested and the step simply ends.
                if (helper.listener != null) {
                    helper.listener.onLoadMore();
                }
                return;
            }
            case 11:
                // The guide closes by itself 10 s after it opened.
                ((AppDeleteOutGuideActivity) this.target).finish();
                return;
            case 12: {
                // Background: walk the storage root for .apk files; ApkScanCallback builds the
                // entities and posts the result to the page.
                ScanViewModel viewModel = (ScanViewModel) this.target;
                // The list is cleared before scanning, so a rescan starts empty instead of adding
                // to the previous results.
                viewModel.entities.clear();
                // Only the external storage root path is passed, with the single extension "apk".
                // The callback gets the same view model, so its results go back into the entities
                // list just cleared.
                FileScanner.Holder.INSTANCE.scan(new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()},
                        new String[]{"apk"}, true, new ApkScanCallback(viewModel));
                return;
            }
            case 14: {
                // UI thread: hand the duplicate groups to the screen waiting for them.
                com.fentalix.universal.safe.ui.duplicate.DuplicateManager manager =
                        (com.fentalix.universal.safe.ui.duplicate.DuplicateManager) this.target;
                // A null callback means nobody is waiting, and the groups are simply not
                // delivered.
                if (manager.callback != null) {
                    manager.callback.onDuplicatesLoaded(manager.fathers);
                }
                return;
            }
            case 16: {
                // Background, after a compression that deletes the original: remove the source.
                com.fentalix.universal.safe.ui.videocompress.CompressVideoDetailsActivity activity =
                        (com.fentalix.universal.safe.ui.videocompress.CompressVideoDetailsActivity) this.target;
                activity.videoBean.file.delete();
                return;
            }
            case 17: {
                // Background: delete the compressed video the play screen showed.
                com.fentalix.universal.safe.ui.videocompress.VideoPlayActivity activity =
                        (com.fentalix.universal.safe.ui.videocompress.VideoPlayActivity) this.target;
                activity.videoBean.file.delete();
                return;
            }
            case 18: {
                // UI thread, when the clean animation has played: stop it, show the result page.
                com.fentalix.universal.safe.ui.virus.VirusActivity activity =
                        (com.fentalix.universal.safe.ui.virus.VirusActivity) this.target;
                ((app.binding.VirusBinding) activity.binding).animationView.cancelAnimation();
                // The result screen is started before finish, so the virus screen leaves only
                // after its successor has been launched.
                activity.startActivity(new android.content.Intent(activity,
                        com.fentalix.universal.safe.ui.virus.VirusResultActivity.class));
                activity.finish();
                return;
            }
            default:
                return;
        }
    }
}
