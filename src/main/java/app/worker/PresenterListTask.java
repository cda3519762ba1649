/*
 * Walks a copy of the given list and acts only on ticked entries. Each entry that succeeds is
 * removed from the original list, so the list shared with the screen shrinks as the work goes on.
 * A flag starts true and turns false at the first failure, which also stops the loop; entries
 * after it stay untouched and still ticked. Whatever the outcome, one result task carrying the
 * flag is posted to the main thread: SwitchTask kind 9 for picture detail, TaskRunnable kind 8 for
 * the recycle bin.
 */
package app.worker;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.fentalix.universal.safe.db.picture.PictureBinDaoEntity;
import com.fentalix.universal.safe.ui.picture.PictureDetailPresenter;
import com.fentalix.universal.safe.ui.picture.PictureSaver;
import com.fentalix.universal.safe.ui.picture.node.SecondPreviewNode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.click.SwitchTask;
import app.data.ComponentHolder;
import app.dispatch.TaskRunnable;
import executor.UiExecutor;
import app.task2.MultiDispatchRunnable;
import util.FileUtils;

/**
 * Background delete of a presenter's ticked items; {@code kind} picks the list. Stops at the first
 * failure and posts the outcome to the screen.
 */
public final class PresenterListTask implements Runnable {
    public final Object presenter;
    public final List list;
    public final int kind;

    public PresenterListTask(Object presenter, List list, int kind) {
        this.presenter = presenter;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The flag starts true, so an empty list, or one with nothing ticked, reports success.
        AtomicBoolean deleted = new AtomicBoolean(true);
        switch (this.kind) {
            case 6: {
                // Picture detail: each ticked photo is backed up into the recycle bin, then its
                // file is deleted and the node leaves the category list.
                PictureDetailPresenter detailPresenter = (PictureDetailPresenter) this.presenter;
                // Walking a copy lets the loop remove nodes from this.list without a
                // ConcurrentModificationException.
                for (BaseNode item : new ArrayList<BaseNode>(this.list)) {
                    if (!(item instanceof SecondPreviewNode) || !((SecondPreviewNode) item).checked) {
                        continue;
                    }
                    SecondPreviewNode node = (SecondPreviewNode) item;
                    // The backup step is run inline on this thread, not posted, so it completes
                    // before the file is deleted. Videos skip it.
                    if (!node.isVideo) {
                        new MultiDispatchRunnable(detailPresenter, node, 6).run();
                    }
                    if (!FileUtils.deleteFile(node.file)) {
                        deleted.set(false);
                        break;
                    }
                    // A node is removed only after its file was deleted, so a failed node stays in
                    // the list.
                    this.list.remove(node);
                }
                UiExecutor.post(new SwitchTask(detailPresenter, deleted, 9));
                return;
            }
            // Every kind other than 6 takes the recycle-bin path.
            case 7:
            default: {
                // Recycle bin: ticked rows are deleted for good.
                PictureSaver saver = (PictureSaver) this.presenter;
                for (PictureBinDaoEntity entity : new ArrayList<PictureBinDaoEntity>(this.list)) {
                    if (!entity.selected) {
                        continue;
                    }
                    try {
                        // A RuntimeException from the dao counts as a failure. The row then stays
                        // in the list and the loop stops.
                        ComponentHolder.getInstance().getDatabase(saver.activity).pictureBinDao().delete(entity);
                    } catch (RuntimeException e) {
                        deleted.set(false);
                        break;
                    }
                    this.list.remove(entity);
                }
                UiExecutor.post(new TaskRunnable(saver, deleted, 8));
                return;
            }
        }
    }
}
