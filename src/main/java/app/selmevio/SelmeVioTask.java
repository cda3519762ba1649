/*
 * Recomputes one category node of the deep-clean list from the stored media records. rebuild finds
 * or creates the node for this type in manager.nodes, fills its title, count label, total size and
 * folder keywords from the record DAO, and then refills its children with previews and a trailing
 * footer. When a scan has already finished, run pushes the whole node list to the listener on the
 * main thread.
 */
package app.selmevio;

import android.content.Context;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.fentalix.universal.safe.R;
import entity.MediaRecord;
import com.fentalix.universal.safe.ui.special.deep.SelmeVioManager;
import com.fentalix.universal.safe.ui.special.deep.TitleNode;

import java.util.List;

import app.deep.SpecialDeepAdapter;
import executor.UiExecutor;

/**
 * Rebuilds the deep-clean category of one type from the database: its title, size, folders and
 * five previews. A category left without files is dropped from the manager's nodes.
 */
public final class SelmeVioTask implements Runnable {
    public final SelmeVioManager manager;
    public final int type;
    public final Context context;

    public SelmeVioTask(SelmeVioManager manager, int type, Context context) {
        this.manager = manager;
        this.type = type;
        this.context = context;
    }

    @Override
    public void run() {
        rebuild();
        // After a delete (no scan running) the open deep page shows the rebuilt categories: their
        // new counts and sizes, and the footers its adapter finds the categories by.
        SelmeVioManager.ScanListener listener = manager.listener;
        // The listener is read into a local first, so the posted lambda uses the value seen here
        // even if the field changes before the lambda runs.
        if (manager.finished && listener != null) {
            UiExecutor.post(() -> listener.onResultsLoaded(manager.nodes));
        }
    }

    private void rebuild() {
        TitleNode node = null;
        for (BaseNode candidate : manager.nodes) {
            // Every node is cast, so manager.nodes must hold only TitleNodes; if two nodes share a
            // type, the last one wins.
            if (((TitleNode) candidate).type == type) {
                node = (TitleNode) candidate;
            }
        }
        List<MediaRecord> records = manager.database.mediaRecordDao().previewsByType(type);
        // An empty preview list means no files remain, so the node is dropped and none of the
        // other queries run.
        if (records.isEmpty()) {
            if (node != null) {
                manager.nodes.remove(node);
            }
            return;
        }
        if (node == null) {
            node = new TitleNode();
            node.type = type;
            // A new category is appended, so it appears after the existing ones.
            manager.nodes.add(node);
        }
        int count = manager.database.mediaRecordDao().countByType(type);
        switch (type) {
            case 0:
                node.title = context.getString(R.string.sp_clean_wechat_deep_title_img);
                node.label = context.getString(R.string.sp_clean_wechat_deep_img_count, String.valueOf(count));
                break;
            case 1:
                node.title = context.getString(R.string.sp_clean_wechat_deep_title_audio);
                node.label = context.getString(R.string.sp_clean_wechat_deep_audio_count, String.valueOf(count));
                break;
            case 2:
                node.title = context.getString(R.string.sp_clean_wechat_deep_title_video);
                node.label = context.getString(R.string.sp_clean_wechat_deep_video_count, String.valueOf(count));
                break;
            // Any type other than 0, 1 or 2 gets the voice title and label.
            default:
                node.title = context.getString(R.string.sp_clean_wechat_deep_title_voice);
                node.label = context.getString(R.string.sp_clean_wechat_deep_amr_count, String.valueOf(count));
                break;
        }
        node.totalSize = manager.database.mediaRecordDao().sizeByType(type);
        node.paths = manager.database.mediaRecordDao().keywordsByType(type);
        // The children are cleared first so that old previews and the old footer do not pile up;
        // the footer is added last so it stays the final child.
        node.children.clear();
        manager.fillPreviews(node, records);
        node.addChild(new SpecialDeepAdapter.FooterNode());
    }
}
