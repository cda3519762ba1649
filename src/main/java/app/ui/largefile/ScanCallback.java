/*
 * Turns the path list from a scan into the scanner's file list and groups. onScanStart stamps
 * startTime. onScanFinish first notifies nextStep, then splits the paths, runs one ScanTask per
 * partition on TaskExecutor and blocks until the shared latch reaches zero. The collected files
 * are grouped by extraInfo into groupedFiles, and their count is reported through
 * LargeFileScanner.notifyResult. An empty path list or an empty result reports 0 and leaves
 * groupedFiles as it was.
 */
package app.ui.largefile;

import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import app.dispatch.ScanTask;
import executor.TaskExecutor;
import scan.ScanListener;
import util.Logger;

public final class ScanCallback implements ScanListener {

    public final LargeFileScanner scanner;
    public final LargeFileScanner.ScanListener listener;

    public ScanCallback(LargeFileScanner scanner, LargeFileScanner.ScanListener listener) {
        this.scanner = scanner;
        this.listener = listener;
    }

    @Override
    public void onScanStart() {
        scanner.startTime = System.currentTimeMillis();
    }

    @Override
    public void onScanFinish(List pathList) {

        // Runs before any result check, so nextStep advances even when the scan found nothing.
        if (scanner.nextStep != null) {
            scanner.nextStep.onStepFinished();
        }

        if (pathList == null || pathList.size() <= 0) {
            //没有扫描到任何子文件
            LargeFileScanner.notifyResult(scanner, 0, listener);
            return;
        }

        // Logs the path count and the time since onScanStart.
        Log.d(scanner.TAG, new StringBuilder("onScanFinish: files: ").append(pathList.size())
                .append(" time:").append(System.currentTimeMillis() - scanner.startTime).toString());
        // The time since this point is logged once grouping is done.
        scanner.endTime = System.currentTimeMillis();

        //文件初始化
        scanner.files = new CopyOnWriteArrayList<>();

        // scanner.files was just replaced with a new CopyOnWriteArrayList, which drops any earlier
        // scan's results. The latch starts at the partition count, so await returns only after
        // that many countDown calls, or at once if there are no partitions.
        ArrayList<List> lists = (ArrayList<List>) app.util.ListUtils.partition(pathList);
        //设置计数器
        CountDownLatch countDownLatch = new CountDownLatch(lists.size());

        for (List partitions : lists) {

            // Each task receives this callback, its own partition and the shared latch.
            TaskExecutor.execute(new ScanTask(ScanCallback.this, partitions, countDownLatch, 2));

        }

        try {
            // Blocks the thread that delivered onScanFinish until every partition's task has
            // counted down.
            countDownLatch.await();//主线程等待子线程完毕
            Logger.log(scanner.TAG, "主线程" + Thread.currentThread().getName() + "开始执行...");

        } catch (InterruptedException e) {
            // On interruption the wait ends early, and the code goes on with whatever files are
            // present.
            e.printStackTrace();
        }

        if (scanner.files.size() <= 0) {
            LargeFileScanner.notifyResult(scanner, 0, listener);
            return;
        }

        // groupedFiles is rebuilt with a stream on API 24 and above, with a loop below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and above, an entity with a null extraInfo makes groupingBy throw
            // NullPointerException, while the loop below stores it under a null key.
            scanner.groupedFiles = scanner.files.stream().collect(Collectors.groupingBy(GroupKeyExtractor.instance));
        } else {
            scanner.groupedFiles = new java.util.HashMap<>();
            for (com.fentalix.universal.safe.ui.large.data.LargeFileEntity entity : scanner.files) {
                List<com.fentalix.universal.safe.ui.large.data.LargeFileEntity> group = scanner.groupedFiles.get(entity.extraInfo);
                if (group == null) {
                    group = new ArrayList<>();
                    scanner.groupedFiles.put(entity.extraInfo, group);
                }
                group.add(entity);
            }
        }

        // Reports the number of collected files, not the number of paths scanned.
        LargeFileScanner.notifyResult(scanner, scanner.files.size(), listener);
        long end = System.currentTimeMillis() - scanner.endTime;
        Log.e(scanner.TAG, "数据整合最终 : time: " + end);
    }
}
