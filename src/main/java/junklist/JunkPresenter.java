/*
 * Presenter of the junk page; it keeps the groups the view shows and acts on their check state.
 * hasSelected answers whether anything is checked, refresh sums the checked sizes and posts the
 * text to the activity, and clean deletes the checked files and their rows. All three walk groups
 * and each group's children, casting every child to JunkItemNode. groups is copy-on-write, so a
 * walk sees a fixed snapshot even if the list changes meanwhile.
 */
package junklist;

import android.content.Context;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.db.AppDatabase;
import com.fentalix.universal.safe.ui.junk.JunkCleanActivity;
import com.fentalix.universal.safe.ui.junk.JunkManager;

import java.util.concurrent.CopyOnWriteArrayList;

import app.data.ComponentHolder;
import executor.UiExecutor;
import mvp.BasePresenter;
import util.FileUtils;
import format.SizeFormatter;
import app.task2.RefreshVoiceGroupsTask;

/** The junk page's groups, read from the database the scan filled, and the clean of the checked items. */
public final class JunkPresenter extends BasePresenter {
    /** Group titles in group order; a group's index is the junk type stored with its items. */
    public static final int[] GROUP_TITLES = {
            R.string.junk_clean_ad,
            R.string.junk_clean_apk,
            R.string.junk_clean_cache,
            R.string.junk_clean_log,
            R.string.junk_clean_tmp
    };

    public final JunkView view;
    /**
     * The app database from ComponentHolder; the lookup needs the view to be a Context.
     */
    public final AppDatabase dataSource;
    public final CopyOnWriteArrayList<JunkGroupNode> groups = new CopyOnWriteArrayList<>();

    public JunkPresenter(JunkView view) {
        // Passes kind 0 to BasePresenter; this presenter builds no adapter.
        super(0);
        this.view = view;
        this.dataSource = ComponentHolder.getInstance().getDatabase((Context) view);
    }

    /**
     * Deletes the files of every checked item (a folder item with all it holds) and its stored row,
     * then has Home show the total that is left.
     */
    public void clean() {
        for (JunkGroupNode group : groups) {
            for (BaseNode child : group.children) {
                JunkItemNode item = (JunkItemNode) child;
                if (!item.selected) {
                    continue;
                }
                // The item's own path goes first, then each path it covers.
                FileUtils.deleteFile(item.path);
                for (String path : item.paths) {
                    FileUtils.deleteFile(path);
                }
                // The stored row is removed by the item's path, so a later read of the database no
                // longer lists it.
                dataSource.junkDao().delete(item.path);
            }
        }
        JunkManager.getInstance((Context) view).notifyTotal();
    }

    /** True when at least one item of any group is checked. */
    public boolean hasSelected() {
        for (JunkGroupNode group : groups) {
            for (BaseNode child : group.children) {
                if (((JunkItemNode) child).selected) {
                    // Returns at the first checked item, so the walk stops early.
                    return true;
                }
            }
        }
        return false;
    }

    /** Shows the size of the checked items, which is what a clean will free. */
    public void refresh() {
        // Sums the checked items across all groups; checked items of 1024 and 2048 bytes give
        // 3072, shown in the form SizeFormatter makes.
        long size = 0L;
        for (JunkGroupNode group : groups) {
            for (BaseNode child : group.children) {
                JunkItemNode item = (JunkItemNode) child;
                if (item.selected) {
                    size += item.size;
                }
            }
        }
        // Posted through UiExecutor so refresh can be called from a worker thread; the view is
        // cast to JunkCleanActivity, which it must be.
        UiExecutor.post(new RefreshVoiceGroupsTask((JunkCleanActivity) view, SizeFormatter.format(size), 5));
    }
}
