package com.fentalix.universal.safe.ui.videocompress;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import executor.TaskExecutor;
import scan.ScanStepListener;
import scan.ScanListener;
import app.task.TaskRunnable;
import util.Logger;

/**
 * Runs when the file scan ends. It starts the next step, processes the found files in
 * parallel, then clears scanning and notifies the manager.
 */
public final class ScanCompletionCallback implements ScanListener {
    public final VideoCompressManager manager;
    public final long startTime;

    @Override
    public final void onScanCancel() {
    }

    public ScanCompletionCallback(VideoCompressManager manager, long startTime) {
        this.manager = manager;
        this.startTime = startTime;
    }

    @Override
    public final void onScanFinish(List list) {
        ScanStepListener nextStep = this.manager.nextStep;
        // The next step is optional, and it is started before the possibly long wait below.
        if (nextStep != null) {
            nextStep.onStepFinished();
        }

        if (list != null && list.size() >= 1) {
            List partition = app.util.ListUtils.partition(list);
            if (partition != null) {
                ArrayList chunks = (ArrayList) partition;
                if (chunks.size() >= 1) {
                    // Process every chunk on a worker and wait until all of them are done
                    CountDownLatch latch = new CountDownLatch(chunks.size());
                    Iterator iterator = chunks.iterator();

                    while (iterator.hasNext()) {
                        List chunk = (List) iterator.next();
                        TaskRunnable taskRunnable = new TaskRunnable(this,
                                chunk, latch, 4);
                        TaskExecutor.execute(taskRunnable);
                    }

                    try {
                        latch.await();
                        Logger.log(this.manager.tag, "主线程" + Thread.currentThread().getName() +
                                "开始执行...");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Every path clears scanning before finishScan, so requests arriving
                    // afterwards are answered at once instead of waiting.
                    this.manager.scanning = false;
                    // Logs the milliseconds elapsed since startTime and the number of videos
                    // collected.
                    Logger.log(this.manager.tag, new StringBuilder("endTime : ")
                            .append(System.currentTimeMillis() - this.startTime).toString(),
                            this.manager.videos.size());
                } else {
                    this.manager.scanning = false;
                }
            } else {
                this.manager.scanning = false;
            }
        } else {
            this.manager.scanning = false;
        }
        VideoCompressManager.finishScan(this.manager);
    }
}
