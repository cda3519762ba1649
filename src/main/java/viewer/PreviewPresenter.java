/*
 * Turns media records from the database into preview items and keeps them in two lists. setData
 * replaces the whole list, while appendPage adds one more page to it and also keeps that page
 * alone in pending. refresh asks the record DAO how many files of a type a folder holds and writes
 * that count into the activity's counter. The view must be both a Context and a
 * PreviewAllActivity, because the constructor and refresh cast it to each.
 */
package viewer;

import android.content.Context;

import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.db.AppDatabase;
import com.fentalix.universal.safe.ui.preview.PreviewAllActivity;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.binding.PreviewAllBinding;
import app.data.ComponentHolder;
import app.model.CleanItem;
import mvp.BasePresenter;
import entity.MediaRecord;

/**
 * Pages of one folder's files of one type for the full-screen preview. page counts the pages of
 * ten already loaded; data is the whole list, pending the page added last.
 */
public final class PreviewPresenter extends BasePresenter {
    public final PreviewView view;
    /**
     * Fetched once in the constructor by casting the view to a Context, so a view that is not a
     * Context throws ClassCastException there.
     */
    public final AppDatabase database;
    public int page;
    public final CopyOnWriteArrayList<CleanItem> data = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<CleanItem> pending = new CopyOnWriteArrayList<>();

    public PreviewPresenter(PreviewView view) {
        super(2);
        this.view = view;
        this.database = ComponentHolder.getInstance().getDatabase((Context) view);
    }

    public final void setData(List<MediaRecord> records, int type) {
        // Clearing first makes each call replace the list instead of adding to it; an empty
        // records list leaves data empty.
        data.clear();
        data.addAll(toItems(records, type));
    }

    public final void appendPage(List<MediaRecord> records, int type) {
        // pending holds only this call's items, while data keeps every page, so passing the same
        // records twice lists them twice in data.
        pending.clear();
        pending.addAll(toItems(records, type));
        data.addAll(pending);
    }

    /** Shows how many files the folder holds beside the current index. */
    public final void refresh(String folderName, int type) {
        // The query runs on the calling thread; for example, a count of 37 makes the counter read
        // "/37".
        int count = database.mediaRecordDao().count(type, folderName);
        ((PreviewAllBinding) ((PreviewAllActivity) view).binding).countIndex.setText("/" + count);
    }

    /**
     * Both name and title take the last path segment, so "/sdcard/Music/a.mp3" gives "a.mp3". Type
     * 1 gets the audio icon and type 5 the voice icon; every other type keeps the item's default
     * iconRes. Empty input returns an empty list.
     */
    private static CopyOnWriteArrayList<CleanItem> toItems(List<MediaRecord> records, int type) {
        CopyOnWriteArrayList<CleanItem> items = new CopyOnWriteArrayList<>();
        for (MediaRecord record : records) {
            File file = new File(record.path);
            CleanItem item = new CleanItem();
            item.id = record.id;
            item.name = file.getName();
            item.title = file.getName();
            item.path = record.path;
            item.absolutePath = file.getAbsolutePath();
            item.size = record.size;
            item.lastModified = record.lastModified;
            item.type = type;
            item.selected = record.selected;
            if (type == 1) {
                item.iconRes = R.mipmap.ic_audio;
            } else if (type == 5) {
                item.iconRes = R.mipmap.ic_voice;
            }
            items.add(item);
        }
        return items;
    }
}
