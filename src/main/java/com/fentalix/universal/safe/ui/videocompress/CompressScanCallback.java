/*
 * Applies a finished video scan to CompressVideoFragment, but only when the fragment is ready. An
 * empty result shows the empty frame. A non-empty one shows the grid, stores the list on the
 * fragment, passes it to the adapter and builds a scan-over analytics map. The fragment creates
 * this callback and calls onScanStart before handing it to VideoCompressManager.requestScan.
 */
package com.fentalix.universal.safe.ui.videocompress;

import android.view.View;

import com.fentalix.universal.safe.ui.videocompress.data.VideoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import analytics.EventTracker;
import app.binding.ListRecyclerBinding;
import analytics.AnalyticsKeys;

public final class CompressScanCallback implements ScanResultCallback {
    public final CompressVideoFragment fragment;

    public CompressScanCallback(CompressVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScanFinished(List<VideoBean> list) {
        if (this.fragment.isReady()) {
            // An empty list shows the frame and hides the grid. A non-empty list does the
            // opposite.
            if (list.size() < 1) {
                ((ListRecyclerBinding) this.fragment.binding).frame.setVisibility(View.VISIBLE);
                ((ListRecyclerBinding) this.fragment.binding).recycler.setVisibility(View.GONE);
            } else {
                ((ListRecyclerBinding) this.fragment.binding).frame.setVisibility(View.GONE);
                ((ListRecyclerBinding) this.fragment.binding).recycler.setVisibility(View.VISIBLE);
                // An empty result leaves videos and the adapter holding whatever they had before.
                this.fragment.videos = list;
                this.fragment.adapter.setList(list);
                HashMap map = EventTracker.event("action", "scanover");
                map.put("action", "scanover");
                map.put("source", AnalyticsKeys.source);
            }

        }
    }

    /**
     * Only null-checks the fragment.
     */
    public final void onScanStart() {
        CompressVideoFragment compressVideoFragment = this.fragment;
        Objects.requireNonNull(compressVideoFragment);
    }
}
