// Stand-in for com.dhl.filescanner.FileScanner (file-scanning library, not served by the registry):
// walks the given folders on this machine and returns each matching file's path, size and modified time.
package com.dhl.filescanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FileScanner {
    private FileScanner() {
    }

    /** One found file: its path, size in bytes and last-modified time in milliseconds. */
    public static final class FileInfo {
        public String path;
        public long size;
        public long lastModified;
    }

    /**
     * Walks every folder (recursively) and returns the files whose name ends with one of the
     * extensions (any file when extensions is null). With skipHidden, names starting with '.' are
     * left out, folders included.
     */
    public static List<FileInfo> scan(String[] dirs, String[] extensions, boolean skipHidden) {
        List<FileInfo> found = new ArrayList<>();
        if (dirs != null) {
            for (String dir : dirs) {
                if (dir != null) {
                    walk(new File(dir), extensions, skipHidden, found);
                }
            }
        }
        return found;
    }

    private static void walk(File dir, String[] extensions, boolean skipHidden, List<FileInfo> found) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (skipHidden && child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                walk(child, extensions, skipHidden, found);
            } else if (matches(child.getName(), extensions)) {
                FileInfo info = new FileInfo();
                info.path = child.getAbsolutePath();
                info.size = child.length();
                info.lastModified = child.lastModified();
                found.add(info);
            }
        }
    }

    private static boolean matches(String name, String[] extensions) {
        if (extensions == null) {
            return true;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String ext : extensions) {
            if (lower.endsWith("." + ext.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
