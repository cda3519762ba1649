/*
 * Receives scan callbacks for a PreloadPictureFileManager and shares state with it only through
 * the manager's public fields. A scan start records a timestamp. A finish always fires the
 * manager's next step. With files present, it splits them into chunks, runs each chunk on
 * TaskExecutor, waits for all of them on a latch, stores four of the manager's result lists in its
 * cacheMap and posts a UI step. A null or empty result instead posts onPreloadError on the UI
 * thread.
 */
package com.fentalix.universal.safe.ui.picture;

import android.util.Log;

import app.task2.UiStepRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import executor.TaskExecutor;
import executor.UiExecutor;
import scan.ScanStepListener;
import scan.ScanListener;
import app.task.TaskRunnable;

public final class ScanFinishListener implements ScanListener {
    public final PreloadPictureFileManager manager;
    public final PreloadPictureFileManager.PreloadCallback callback;

    @Override
    public final void onScanStart() {
        // Baseline for the scan duration logged in onScanFinish.
        manager.lastScanTime = System.currentTimeMillis();
    }

    @Override
    public final void onScanFinish(List list) {
        // The next step starts whether the scan found files or not.
        ScanStepListener nextStep = manager.nextStep;
        if (nextStep != null) {
            nextStep.onStepFinished();
        }
        if (list != null && list.size() > 0) {
            StringBuilder finishLog = new StringBuilder("onScanFinish: files: ");
            finishLog.append(list.size());
            finishLog.append(" time:");
            finishLog.append(System.currentTimeMillis() - manager.lastScanTime);
            Log.d(manager.tag, finishLog.toString());
            // Baseline for the merge duration logged after the chunks finish.
            manager.lastUpdateTime = System.currentTimeMillis();
            final ArrayList<List> chunks = (ArrayList<List>) app.util.ListUtils.partition(list);
            // The latch count equals the chunk count, so await returns only after every
            // TaskRunnable has counted down once. A count of zero, with no chunks, returns at
            // once.
            CountDownLatch countDownLatch = new CountDownLatch(chunks.size());
            // each chunk is processed in the background and counts the latch down when done
            for (List chunk : chunks) {
                TaskExecutor.execute(new TaskRunnable(manager, chunk, countDownLatch, 2));
            }
            try {
                // Blocks the calling thread. If it is interrupted, the trace is printed and
                // merging goes on with whatever chunks have finished.
                countDownLatch.await();
                final Thread thread = Thread.currentThread();
                Log.d(manager.tag, "主线程" + thread.getName() + "开始执行...");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Needs folderNames to hold at least five entries, because keys 1 to 4 are read and
            // index 0 is not used here. If two names are equal, the later put replaces the earlier
            // list.
            manager.cacheMap.put(manager.folderNames.get(1), manager.largeMedia);
            manager.cacheMap.put(manager.folderNames.get(2), manager.similarPictures);
            manager.cacheMap.put(manager.folderNames.get(3), manager.albums);
            manager.cacheMap.put(manager.folderNames.get(4), manager.videos);
            final StringBuilder mergeLog = new StringBuilder("数据整合最终 : time: ");
            mergeLog.append(System.currentTimeMillis() - manager.lastUpdateTime);
            mergeLog.append(" listDCIM: ");
            mergeLog.append(manager.similarPictures.size());
            mergeLog.append(" large: ");
            mergeLog.append(manager.largeMedia.size());
            mergeLog.append(" video: ");
            mergeLog.append(manager.albums.size());
            mergeLog.append(" screen: ");
            mergeLog.append(manager.videos.size());
            mergeLog.append(" simPic: ");
            mergeLog.append(manager.screenshots.size());
            Log.d(manager.tag, mergeLog.toString());
            // This checks the manager's callback, while the error path below uses the callback
            // passed to this listener's constructor.
            if (manager.callback != null) {
                UiExecutor.post(new UiStepRunnable(manager, 12));
            }
            return;
        }
        // Reached only when the scan returned null or no files.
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
