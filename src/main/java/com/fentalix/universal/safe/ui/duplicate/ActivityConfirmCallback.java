package com.fentalix.universal.safe.ui.duplicate;

/**
 * Passed to DuplicateManager.scan as the listener for scan results.
 */
public final class ActivityConfirmCallback implements DuplicateSorter.DuplicateSorterListener {

    public final DuplicateFileActivity activity;

    public ActivityConfirmCallback(DuplicateFileActivity activity) {
        this.activity = activity;
    }

}
