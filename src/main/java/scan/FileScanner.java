package scan;

import java.util.List;

/**
 * Scans folders for files on the calling thread and reports to a ScanListener before returning,
 * so a caller's rescans of one list run one after another.
 */
public final class FileScanner {
    private FileScanner() {
    }

    public static final class Holder {
        public static final FileScanner INSTANCE = new FileScanner();
    }

    /**
     * Scans dirs for files with one of extensions (all files when null); skipHidden
     * leaves out names starting with '.'.
     */
    public void scan(String[] dirs, String[] extensions, boolean skipHidden, ScanListener listener) {
        listener.onScanStart();
        List<com.dhl.filescanner.FileScanner.a_2> found =
                com.dhl.filescanner.FileScanner.scan(dirs, extensions, skipHidden);
        listener.onScanFinish(found);
    }
}
