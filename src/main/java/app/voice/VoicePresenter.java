/*
 * Loads clips from the media record DAO page by page and turns them into list nodes for the voice
 * activity. loadVoices takes a tab type from 0 to 3 and a scope: scopes 0 and 1 load groups,
 * newest or oldest first, and scopes 2 and 3 load a flat record list. Both paths fill the shared
 * items list and hand it to the UI thread. pageIndex counts loaded pages of 10 and returns to 0
 * whenever the tab or scope changes, while the selection helpers read the adapter's nodes.
 */
package app.voice;

import node.ListNode;
import android.app.Activity;
import android.content.Context;

import com.fentalix.universal.safe.db.AppDatabase;
import com.fentalix.universal.safe.ui.special.voice.WechatVoiceActivity;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import app.data.ComponentHolder;
import entity.MediaRecord;
import mvp.BasePresenter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import app.task2.RefreshVoiceGroupsTask;
import app.dispatch.TaskRunnable;
import util.FileUtils;

public final class VoicePresenter extends BasePresenter {
    public VoiceView view;
    public final AppDatabase database;
    /**
     * Number of pages already loaded for the current tab and scope; each page is 10 rows, so the
     * next offset is pageIndex * 10.
     */
    public int pageIndex = 0;
    public int tabType = 0;
    public int scope = 0;
    /**
     * Set by loadVoices from scope 0 (true) or scope 1 (false); other scopes leave it unchanged.
     */
    public boolean newestFirst = true;
    /**
     * Reused on every load: it is cleared, refilled, and the same list object is passed to the
     * UI-thread task.
     */
    public final ArrayList items = new ArrayList();

    public VoicePresenter(VoiceView view) {
        super(2);
        this.view = view;
        this.database = ComponentHolder.getInstance().getDatabase((Context) view);
    }

    /**
     * Enables the buttons as soon as it finds one selected file or one expanded group, and
     * disables them if the loop reaches the end, so an empty list disables them. Any node that is
     * not a VoiceFile is cast to VoiceGroup.
     */
    public void updateSelectAllState(List<ListNode> items) {
        Iterator iterator = items.iterator();
        do {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                if (element instanceof VoiceFile) {
                    if (((VoiceFile) element).selected) {
                        break;
                    }
                } else if (((VoiceGroup) element).expanded) {
                    break;
                }
            } else {
                ((WechatVoiceActivity) this.view).setButtonsEnabled(false);
                return;
            }
        } while (true);
        ((WechatVoiceActivity) this.view).setButtonsEnabled(true);
    }

    /**
     * Keeps only selected VoiceFile nodes, in list order; groups are skipped, and the result is a
     * new list.
     */
    public List<VoiceFile> getSelectedFiles(List<ListNode> nodes) {
        List selected = new ArrayList();
        Iterator iterator = nodes.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if ((element instanceof VoiceFile) && ((VoiceFile) element).selected) {
                selected.add(element);
            }
        }
        return selected;
    }

    public final void loadVoices(int type, int scopeType) {
        List groups = new ArrayList();
        // Switching tab or scope starts again from the first page, so the new offset is 0.
        if (tabType != type) {
            tabType = type;
            pageIndex = 0;
        }
        if (scope != scopeType) {
            scope = scopeType;
            pageIndex = 0;
        }
        int scopeTypeValue = scope;
        if (scopeTypeValue == 0) {
            newestFirst = true;
        } else if (scopeTypeValue == 1) {
            newestFirst = false;
        }
        int typeValue = type;
        int index;
        if (typeValue == 0) {
            scopeTypeValue = scope;
            // Scopes 2 and 3 skip grouping: they fetch flat records at the page offset, with the
            // flag true only for scope 3, and pass them to showVoices. For example, page 2 reads
            // from offset 20.
            if (scopeTypeValue == 2 || scopeTypeValue == 3) {
                index = pageIndex;
                boolean length;
                length = scope == 3;
                List calls = database.mediaRecordDao().recordsInFirstRange(index * 10, length);
                showVoices(calls);
                return;
            }
            // Any scope other than 2 or 3 fetches groups in newest or oldest order; for scopes
            // outside 0 to 3, newestFirst keeps its last value.
            if (newestFirst) {
                groups = database.mediaRecordDao().groupsNewestInFirstRange(pageIndex * 10);
            } else {
                groups = database.mediaRecordDao().groupsOldestInFirstRange(pageIndex * 10);
            }
        } else if (typeValue == 1) {
            scopeTypeValue = scope;
            if (scopeTypeValue == 2 || scopeTypeValue == 3) {
                index = pageIndex;
                boolean length;
                length = scope == 3;
                List calls = database.mediaRecordDao().recordsInSecondRange(index * 10, length);
                showVoices(calls);
                return;
            }
            if (newestFirst) {
                groups = database.mediaRecordDao().groupsNewestInSecondRange(pageIndex * 10);
            } else {
                groups = database.mediaRecordDao().groupsOldestInSecondRange(pageIndex * 10);
            }
        } else if (typeValue == 2) {
            scopeTypeValue = scope;
            if (scopeTypeValue == 2 || scopeTypeValue == 3) {
                index = pageIndex;
                boolean length;
                length = scope == 3;
                List calls = database.mediaRecordDao().recordsInThirdRange(index * 10, length);
                showVoices(calls);
                return;
            }
            if (newestFirst) {
                groups = database.mediaRecordDao().groupsNewestInThirdRange(pageIndex * 10);
            } else {
                groups = database.mediaRecordDao().groupsOldestInThirdRange(pageIndex * 10);
            }
        } else if (typeValue == 3) {
            scopeTypeValue = scope;
            if (scopeTypeValue == 2 || scopeTypeValue == 3) {
                index = pageIndex;
                boolean length;
                length = scope == 3;
                List calls = database.mediaRecordDao().recordsInFourthRange(index * 10, length);
                showVoices(calls);
                return;
            }
            if (newestFirst) {
                groups = database.mediaRecordDao().groupsNewestInFourthRange(pageIndex * 10);
            } else {
                groups = database.mediaRecordDao().groupsOldestInFourthRange(pageIndex * 10);
            }
        }
        // A type outside 0 to 3 leaves groups empty, so the list is cleared and an empty page is
        // still posted and counted.
        items.clear();
        Iterator iterator = groups.iterator();
        while (iterator.hasNext()) {
            MediaRecord.MediaGroup group = (MediaRecord.MediaGroup) iterator.next();
            // The group's count is stored as a string in the VoiceGroup's path field.
            VoiceGroup voiceGroup = new VoiceGroup(group.title, String.valueOf(group.count));
            // group.paths is one comma-separated string; each path becomes a child with its file's
            // modified time as HH:mm and its formatted size.
            for (String filePath : group.paths.split(",")) {
                File file = new File(filePath);
                String fileName = FileUtils.getFileName(filePath);
                DateFormat sdf = new SimpleDateFormat("HH:mm");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(file.lastModified());
                String time = sdf.format(calendar.getTime());
                VoiceFile child = new VoiceFile(filePath, fileName, time, FileUtils.formatSize(file));
                voiceGroup.children.add(child);
            }
            items.add(voiceGroup);
        }

        // Page 0 goes to TaskRunnable and later pages go to RefreshVoiceGroupsTask, both run on
        // the activity's UI thread.
        if (pageIndex == 0) {
            Activity activity = (WechatVoiceActivity) this.view;
            activity.runOnUiThread(new TaskRunnable(activity, items, 10));
        } else {
            Activity activity = (WechatVoiceActivity) this.view;
            activity.runOnUiThread(new RefreshVoiceGroupsTask(activity, items, 10));
        }
        // Incremented after posting, so the next call with the same tab and scope reads the
        // following 10 rows.
        pageIndex++;
    }

    /**
     * Builds flat file nodes from records, with dates as yyyy-MM-dd instead of times. It then
     * posts the list and advances pageIndex the same way as the grouped path.
     */
    public final void showVoices(List<MediaRecord> records) {
        items.clear();
        Iterator iterator = records.iterator();
        while (iterator.hasNext()) {
            MediaRecord record = (MediaRecord) iterator.next();
            String filePath = record.path;
            File file = new File(filePath);
            String fileName = FileUtils.getFileName(filePath);
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(file.lastModified());
            String time = sdf.format(calendar.getTime());
            VoiceFile child = new VoiceFile(filePath, fileName, time, FileUtils.formatSize(file));
            items.add(child);
        }

        if (pageIndex == 0) {
            Activity activity = (WechatVoiceActivity) this.view;
            activity.runOnUiThread(new TaskRunnable(activity, items, 10));
        } else {
            Activity activity = (WechatVoiceActivity) this.view;
            activity.runOnUiThread(new RefreshVoiceGroupsTask(activity, items, 10));
        }
        pageIndex++;
    }
}
