/*
 * Receives the duplicate scan's groups and hands them to the DuplicateFileActivity it was built
 * with, which then rebuilds its list.
 */
package com.fentalix.universal.safe.ui.duplicate;

import android.view.View;

import com.fentalix.universal.safe.ui.duplicate.data.DuplicateFather;

import java.util.List;

import app.binding.DuplicateBinding;

/**
 * Passed to DuplicateManager.scan as the listener for scan results.
 */
public final class DuplicatesLoadedCallback implements DuplicateSorter.DuplicateSorterListener {

    public final DuplicateFileActivity activity;

    public DuplicatesLoadedCallback(DuplicateFileActivity activity) {
        this.activity = activity;
    }

    /** The scan's groups: shown, with the empty view when there is none. */
    @Override
    public void onDuplicatesLoaded(List<DuplicateFather> fathers) {
        // The groups are stored and scanning is cleared before setupRecycler is called. fathers
        // must not be null, since isEmpty is called on it below.
        activity.fathers = fathers;
        activity.scanning = false;
        activity.setupRecycler();
        ((DuplicateBinding) activity.binding).emptyView.setVisibility(fathers.isEmpty() ? View.VISIBLE : View.GONE);
    }

}
