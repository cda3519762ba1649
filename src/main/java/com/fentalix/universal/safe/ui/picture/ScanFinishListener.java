package com.fentalix.universal.safe.ui.picture;

import android.util.Log;

import app.task2.UiStepRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import executor.TaskExecutor;
import executor.UiExecutor;
import scan.LoadingDialog;
import scan.ScanListener;
import app.task.TaskRunnable;

/**
 * Splits the scan result into chunks and processes them in parallel. It blocks until all chunks
 * finish, then publishes the manager's lists into cacheMap.
 */
public final class ScanFinishListener implements ScanListener {
    public final PreloadPictureFileManager manager;
    public final PreloadPictureFileManager.PreloadCallback callback;

    @Override
    public final void onScanStart() {
        // The finish log uses this start time to compute the scan duration.
        manager.lastScanTime = System.currentTimeMillis();
    }

    @Override
    public final void onScanFinish(List list) {
        // The next step starts whether the scan found files or not.
        LoadingDialog nextStep = manager.nextStep;
        if (nextStep != null) {
            nextStep.dismiss();
        }
        if (list != null && list.size() > 0) {
            final PreloadPictureFileManager scanManager = manager;
            StringBuilder finishLog = new StringBuilder("onScanFinish: files: ");
            finishLog.append(list.size());
            finishLog.append(" time:");
            finishLog.append(System.currentTimeMillis() - scanManager.lastScanTime);
            Log.d(scanManager.tag, finishLog.toString());
            scanManager.lastUpdateTime = System.currentTimeMillis();
            final ArrayList<List> chunks = (ArrayList<List>) app.util.ListUtils.partition(list);
            // The latch starts at one count per chunk, so await below returns only after every
            // chunk's task has counted down.
            CountDownLatch countDownLatch = new CountDownLatch(chunks.size());
            // each chunk is processed in the background and counts the latch down when done
            for (List chunk : chunks) {
                TaskExecutor.execute(new TaskRunnable(scanManager, chunk, countDownLatch, 2));
            }
            try {
                // This blocks the calling thread. If it is interrupted, the wait ends early, and
                // the lists below may be published before all chunks are done.
                countDownLatch.await();
                final Thread thread = Thread.currentThread();
                Log.d(scanManager.tag, "主线程" + thread.getName() + "开始执行...");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Indices 1 to 4 of folderNames key these four lists. Index 0 is not set here.
            scanManager.cacheMap.put(scanManager.folderNames.get(1), scanManager.largeMedia);
            scanManager.cacheMap.put(scanManager.folderNames.get(2), scanManager.similarPictures);
            scanManager.cacheMap.put(scanManager.folderNames.get(3), scanManager.albums);
            scanManager.cacheMap.put(scanManager.folderNames.get(4), scanManager.videos);
            final StringBuilder mergeLog = new StringBuilder("数据整合最终 : time: ");
            mergeLog.append(System.currentTimeMillis() - scanManager.lastUpdateTime);
            mergeLog.append(" listDCIM: ");
            mergeLog.append(scanManager.similarPictures.size());
            mergeLog.append(" large: ");
            mergeLog.append(scanManager.largeMedia.size());
            mergeLog.append(" video: ");
            mergeLog.append(scanManager.albums.size());
            mergeLog.append(" screen: ");
            mergeLog.append(scanManager.videos.size());
            mergeLog.append(" simPic: ");
            mergeLog.append(scanManager.screenshots.size());
            Log.d(scanManager.tag, mergeLog.toString());
            // The UI notification depends on the manager's callback, not on the callback passed to
            // this listener.
            if (scanManager.callback != null) {
                UiExecutor.post(new UiStepRunnable(scanManager, 12));
            }
            return;
        }
        // A null or empty result reports an error through this listener's own callback, on the UI
        // thread.
        UiExecutor.post(new Runnable() {
            @Override
            public final void run() {
                callback.onPreloadError();
            }
        });
    }

    public ScanFinishListener(PreloadPictureFileManager preloadPictureFileManager, PreloadPictureFileManager.PreloadCallback preloadCallback) {
        this.manager = preloadPictureFileManager;
        callback = preloadCallback;
    }
}
