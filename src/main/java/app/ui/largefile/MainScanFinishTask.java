package app.ui.largefile;

import com.fentalix.universal.safe.ui.main.JunkCallback;

public final class MainScanFinishTask implements Runnable {

    public final LargeFileScanner.ScanListener callback;

    public MainScanFinishTask(LargeFileScanner.ScanListener callback, int fileSize) {

        this.callback = callback;
    }

    /**
     * The listener must be a JunkCallback, or this throws ClassCastException. Only the finished
     * flag is set.
     */
    @Override
    public void run() {
        ((JunkCallback) callback).fragment.scanFinished = true;
    }
}
