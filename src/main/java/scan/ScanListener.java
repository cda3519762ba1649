/*
 * Only onScanFinish must be implemented; the start and cancel hooks default to doing nothing.
 */
package scan;

import java.util.List;

/** Told when a FileScanner scan starts and what it found; both run on the scan's thread. */
public interface ScanListener {
    default void onScanStart() {
    }

    /** The found files, as com.dhl.filescanner.FileScanner.FileInfo beans. */
    void onScanFinish(List list);

    default void onScanCancel() {
    }
}
