/*
 * A process-wide singleton, reached through Holder.INSTANCE, that queues folder scans on one
 * daemon thread. Each queued scan calls the listener's onScanStart, runs the library scan
 * synchronously, and then passes the found list to onScanFinish. Scans never overlap, because
 * later ones wait in the single executor's queue.
 */
package scan;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Scans folders for files on a thread of its own, one scan after another, and reports to a
 * ScanListener.
 */
public final class FileScanner {
    private final ExecutorService thread = Executors.newSingleThreadExecutor(task -> {
        Thread scanThread = new Thread(task, "file-scanner");
        // Daemon, so a pending scan never holds the VM open.
        scanThread.setDaemon(true);
        return scanThread;
    });

    private FileScanner() {
    }

    public static final class Holder {
        public static final FileScanner INSTANCE = new FileScanner();
    }

    /**
     * Queues a scan of dirs for files with one of extensions (all files when null); skipHidden
     * leaves out names starting with '.'.
     */
    public void scan(String[] dirs, String[] extensions, boolean skipHidden, ScanListener listener) {
        thread.execute(() -> {
            listener.onScanStart();
            List<com.dhl.filescanner.FileScanner.FileInfo> found =
                    com.dhl.filescanner.FileScanner.scan(dirs, extensions, skipHidden);
            listener.onScanFinish(found);
        });
    }
}
