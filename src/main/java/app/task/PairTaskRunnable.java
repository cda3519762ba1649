/*
 * Deletes one recycle-bin record from the picture database. first must be the PictureSaver whose
 * activity supplies the database context, and second must be the entity to remove.
 */
package app.task;

import com.fentalix.universal.safe.db.picture.PictureBinDaoEntity;
import com.fentalix.universal.safe.ui.picture.PictureSaver;

import app.data.ComponentHolder;

/**
 * Runs one step on a pair of objects; {@code kind} picks the step. 8: a photo restored from the
 * recycle bin leaves the bin table.
 */
public final class PairTaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public PairTaskRunnable(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Case 8 falls through to default, so every kind runs this same delete.
            case 8:
            default: {
                PictureSaver saver = (PictureSaver) this.first;
                ComponentHolder.getInstance().getDatabase(saver.activity).pictureBinDao().delete((PictureBinDaoEntity) this.second);
                return;
            }
        }
    }
}
