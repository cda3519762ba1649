package com.fentalix.universal.safe.ui.junk;

import analytics.EventTracker;

import android.view.View;

import app.binding.JunkCleanBinding;

import com.fentalix.universal.safe.ui.animpage.LottieAnimActivity;

import entity.JunkScanItem;

import executor.UiExecutor;

import format.SizeFormatter;

import java.util.List;

import junklist.JunkGroupNode;
import junklist.JunkItemNode;
import junklist.JunkPresenter;
import junklist.JunkView;

import analytics.AnalyticsKeys;

import app.task2.RefreshVoiceGroupsTask;

/**
 * Page-side scan-over callback. It reloads each group's rows from the database by group index,
 * rebuilds the children and sums their sizes, then shows either the empty state or the result list
 * with the formatted total.
 */
public final class JunkScanOverListener implements JunkManager.ScanCallback {
    public final JunkCleanActivity activity;

    public JunkScanOverListener(JunkCleanActivity activity) {
        this.activity = activity;
    }

    public final void onScanOver() {
        EventTracker.event("action", "scanover")
                .put("source", AnalyticsKeys.source);

        JunkPresenter presenter = (JunkPresenter) activity.presenter;
        long totalSize = 0L;

        // A group index with no stored rows is skipped, so that group keeps its previous size and
        // children. Example: rows only in groups 0 and 2, with sums of 100 and 300, give a total
        // of 400.
        for (int i = 0; i < presenter.groups.size(); i++) {
            List<JunkScanItem> items = presenter.dataSource.junkDao().itemsAt(i);
            if (items.size() == 0) continue;

            long groupSize = presenter.dataSource.junkDao().sizeAt(i);
            totalSize += groupSize;

            JunkGroupNode group = (JunkGroupNode) presenter.groups.get(i);
            group.size = groupSize;
            // A scan reported over a second time (after an error or a time-out) rebuilds the
            // children rather than appending them again.
            group.children.clear();

            for (int j = 0; j < items.size(); j++) {
                JunkScanItem item = items.get(j);
                JunkItemNode node = new JunkItemNode();
                // index is the item's position within its own group, restarting at 0 for each
                // group.
                node.index = j;
                node.path = item.path;
                node.size = item.size;
                node.name = item.name;
                node.flag = item.flag;
                List<String> paths = item.paths;
                // Paths are cleared and then copied, so the node holds exactly the stored item's
                // paths.
                node.paths.clear();
                node.paths.addAll(paths);
                // Every found item starts selected, so a clean with no changes removes everything
                // listed.
                node.selected = true;
                group.children.add(node);
            }
        }

        JunkView view = presenter.view;
        // No rows in any group means nothing to clean: the clean button is hidden and the empty
        // layout is shown.
        if (totalSize == 0L) {
            JunkCleanActivity activity = ((JunkCleanActivity) view);
            LottieAnimActivity.launch();
            ((JunkCleanBinding) activity.binding).cleanButton.setVisibility(View.GONE);
            ((JunkCleanBinding) activity.binding).emptyLayout.setVisibility(View.VISIBLE);
        } else {
            String size = SizeFormatter.format(totalSize);
            JunkCleanActivity activity = ((JunkCleanActivity) view);
            LottieAnimActivity.launch();
            // The adapter gets the updated groups, and the formatted total is posted to the
            // activity on the UI thread.
            activity.junkAdapter.setList(presenter.groups);
            ((JunkCleanBinding) activity.binding).cleanButton.setEnabled(true);
            UiExecutor.post(new RefreshVoiceGroupsTask(
                    activity,
                    size,
                    5
            ));
        }
    }
}
