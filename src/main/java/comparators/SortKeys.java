/*
 * Pulls a name, size or date out of a list item by checking its runtime class, so one comparator
 * can sort large files, duplicate groups, duplicate copies and apps. Every accessor returns a
 * neutral value rather than null for unknown types: empty name, size 0, date 0. Dates for files
 * come from the file on storage, so each comparison reads its modified time.
 */
package comparators;

import com.fentalix.universal.safe.ui.apk.data.AppPkgInfoEntity;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateChild;
import com.fentalix.universal.safe.ui.duplicate.data.DuplicateFather;
import com.fentalix.universal.safe.ui.large.data.LargeFileEntity;

import java.io.File;

/** The name, size and modified time the large-file, duplicate and app-list comparators sort on. */
final class SortKeys {
    private SortKeys() {
    }

    /**
     * App entries have no name here, so name sorting leaves them all comparing equal.
     */
    static String name(Object o) {
        String name = null;
        if (o instanceof LargeFileEntity) {
            name = ((LargeFileEntity) o).fileName;
        } else if (o instanceof DuplicateFather) {
            name = ((DuplicateFather) o).name;
        } else if (o instanceof DuplicateChild) {
            File file = file(o);
            name = file != null ? file.getName() : null;
        }
        // A null name becomes empty so compareToIgnoreCase never receives null.
        return name == null ? "" : name;
    }

    static long size(Object o) {
        if (o instanceof LargeFileEntity) {
            return ((LargeFileEntity) o).fileSize;
        } else if (o instanceof DuplicateFather) {
            return ((DuplicateFather) o).fileSize;
        } else if (o instanceof DuplicateChild) {
            return ((DuplicateChild) o).fileSize;
        } else if (o instanceof AppPkgInfoEntity) {
            return ((AppPkgInfoEntity) o).appSize;
        }
        // Any other type, including null, sorts as size 0.
        return 0L;
    }

    static long date(Object o) {
        if (o instanceof AppPkgInfoEntity) {
            // An app's date is its install time.
            return ((AppPkgInfoEntity) o).installTime;
        }
        File file = file(o);
        // File.lastModified returns 0 when the file does not exist, as does a missing path, so
        // both land at date 0.
        return file != null ? file.lastModified() : 0L;
    }

    private static File file(Object o) {
        if (o instanceof LargeFileEntity) {
            LargeFileEntity entity = (LargeFileEntity) o;
            // A File object is preferred; the path is wrapped only when no File is held, and
            // neither gives null.
            return entity.file != null ? entity.file : entity.filePath != null ? new File(entity.filePath) : null;
        } else if (o instanceof DuplicateFather) {
            String path = ((DuplicateFather) o).path;
            return path != null ? new File(path) : null;
        } else if (o instanceof DuplicateChild) {
            DuplicateChild child = (DuplicateChild) o;
            return child.file != null ? child.file : child.path != null ? new File(child.path) : null;
        }
        return null;
    }
}
