package com.fentalix.universal.safe.ui.virus;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

import app.mvp.BasePresenter;

import scan.ScanListener;

public final class VirusModel extends BasePresenter {
    public VirusActivity.ScanCallback callback;
    /**
     * updateProgress reads items.size() on the UI thread. Copy-on-write lists allow those reads
     * alongside writes from other threads without locking.
     */
    public CopyOnWriteArrayList items = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList results = new CopyOnWriteArrayList<>();
    public long startTime;
    public long elapsedTime;
    public int selectedCount = 0;
    public int maxCount;
    public int totalCount;
    public int pendingCount;
    public int finishedCount;
    public Context context;

    public VirusModel() {
        super(2);
    }

    public final class VirusScanListener implements ScanListener {

    }
}
