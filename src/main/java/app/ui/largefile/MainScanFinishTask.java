package app.ui.largefile;

import com.fentalix.universal.safe.ui.main.JunkCallback;

public final class MainScanFinishTask implements Runnable {

    public final LargeFileScanner.ScanListener callback;
    public final int fileSize;

    public MainScanFinishTask(LargeFileScanner.ScanListener callback, int fileSize) {

        this.callback = callback;
        this.fileSize = fileSize;
    }

    /**
     * The listener must be a JunkCallback, or this throws ClassCastException. Sets the finished
     * flag, and enables the large-file tile when files were found.
     */
    @Override
    public void run() {
        ((JunkCallback) callback).fragment.largeFileScanFinished = true;
        // The large-file tile opens its screen only when the scan found files.
        ((JunkCallback) callback).fragment.largeFilesFound = fileSize > 0;
    }
}
