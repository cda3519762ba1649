package scan;

import java.util.List;

/** Scans folders for files on a thread of its own and reports to a ScanListener. */
public final class FileScanner {
    private FileScanner() {
    }

    public static final class Holder {
        public static final FileScanner INSTANCE = new FileScanner();
    }

    /**
     * Starts a scan of dirs for files with one of extensions (all files when null); skipHidden
     * leaves out names starting with '.'.
     */
    public void scan(String[] dirs, String[] extensions, boolean skipHidden, ScanListener listener) {
        Thread thread = new Thread(() -> {
            listener.onScanStart();
            List<com.dhl.filescanner.FileScanner.a_2> found =
                    com.dhl.filescanner.FileScanner.scan(dirs, extensions, skipHidden);
            listener.onScanFinish(found);
        }, "file-scanner");
        thread.start();
    }
}
