/*
 * Stateless static helpers around java.io.File. Every type check goes through extension(), which
 * lower-cases the part after the last dot of the name, and through contains(), which compares that
 * against the fixed lists. The size, delete and listing helpers recurse through folders. Missing
 * files give false, 0 or an empty list rather than an exception.
 */
package util;

import format.SizeFormatter;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** File helpers: deleting, sizes and their text, dates, types, durations and storage folders. */
public final class FileUtils {
    /**
     * Lower-case extensions without the dot, matched exactly; case folding happens in extension(),
     * not here.
     */
    private static final String[] IMAGE = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"};
    private static final String[] AUDIO = {"mp3", "amr", "wav", "aac", "m4a", "flac", "ogg", "silk"};
    private static final String[] VIDEO = {"mp4", "avi", "mkv", "rmvb", "wmv", "3gp", "mov", "flv", "m4v"};
    private static final String[] DOCUMENT = {"txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx",
            "zip", "rar", "7z"};

    private FileUtils() {
    }

    public static boolean deleteFile(String path) {
        // A null path gives false before any File is built.
        return path != null && deleteFile(new File(path));
    }

    /** Deletes the file, or the folder with everything in it; true when nothing is left. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles returns null for a folder it cannot read; the folder's own delete is then
        // still tried, and it fails while entries remain.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                // Child results are ignored; the outcome shows only in whether the folder's own
                // delete succeeds afterwards.
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** The size as a number and a unit, e.g. {"0.00", "KB"}, {"3.00", "MB"}. */
    public static String[] formatSize(long bytes) {
        // Negative sizes count as 0. The value always starts in KB, so anything under 1 MB stays
        // in KB: 512 bytes gives 0.50 KB.
        double value = Math.max(0L, bytes) / 1024.0;
        String unit = "KB";
        // Each step divides by 1024: 3,145,728 bytes is 3072 KB and then 3.00 MB. GB is the
        // largest unit, so bigger sizes just show more digits.
        if (value >= 1024.0) {
            value /= 1024.0;
            unit = "MB";
            if (value >= 1024.0) {
                value /= 1024.0;
                unit = "GB";
            }
        }
        // Locale.US keeps the decimal separator a dot whatever the device language is.
        return new String[]{String.format(Locale.US, "%.2f", value), unit};
    }

    public static String formatSize(File file) {
        // Uses the recursive getSize, so a folder's text is the total of everything inside it.
        return SizeFormatter.format(getSize(file));
    }

    /** The file's last-modified date, "yyyy-MM-dd HH:mm". */
    public static String formatDate(File file) {
        // A new formatter per call means no SimpleDateFormat, which is not thread-safe, is shared
        // between threads; the device's locale and time zone apply.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(file.lastModified()));
    }

    /** The size of a file, or of everything in a folder. */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long total = 0L;
        File[] children = file.listFiles();
        // An unreadable folder adds 0 instead of failing the whole sum.
        if (children != null) {
            for (File child : children) {
                total += getSize(child);
            }
        }
        return total;
    }

    public static String getFileName(String path) {
        return path == null ? null : new File(path).getName();
    }

    /** 0 picture, 1 audio, 2 video, 3 APK, 4 document or archive, -1 anything else. */
    public static int getFileType(String path) {
        // The lists share no extension, so at most one branch can match: "clip.MP4" gives "mp4"
        // and so 2, and "app.apk" gives 3.
        String ext = extension(path);
        if (contains(IMAGE, ext)) {
            return 0;
        } else if (contains(AUDIO, ext)) {
            return 1;
        } else if (contains(VIDEO, ext)) {
            return 2;
        } else if ("apk".equals(ext)) {
            return 3;
        } else if (contains(DOCUMENT, ext)) {
            return 4;
        }
        return -1;
    }

    public static boolean isImage(String path) {
        return contains(IMAGE, extension(path));
    }

    public static boolean isVideo(String path) {
        return contains(VIDEO, extension(path));
    }

    /** The media file's duration in milliseconds, 0 when it cannot be read. */
    public static int getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration key gives 0; an unparsable value throws NumberFormatException,
            // which is a RuntimeException and so also ends as 0.
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // release runs on every path, including both returns; its own failure is swallowed so
            // the duration already worked out is still returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    /** The app's own folder on external storage (used from Android 10 on). */
    public static String getAppStoragePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // folder is used instead.
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /** The root of external storage (used before Android 10). */
    public static String getExternalStoragePath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The paths of all files under the folder, hidden ones left out. */
    public static List<String> listFiles(String root) {
        List<String> paths = new ArrayList<>();
        collect(new File(root), paths);
        return paths;
    }

    private static void collect(File dir, List<String> paths) {
        File[] children = dir.listFiles();
        // A missing or unreadable folder adds nothing, so a bad root gives an empty list rather
        // than an error.
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Hidden entries are skipped at every depth, so nothing inside a hidden folder is ever
            // listed.
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, paths);
            } else {
                paths.add(child.getAbsolutePath());
            }
        }
    }

    private static String extension(String path) {
        if (path == null) {
            // Null is treated like a name with no extension, so every type check gives -1 or
            // false.
            return "";
        }
        int dot = path.lastIndexOf('.');
        // A dot before the last '/' belongs to a folder: "/a.b/c" has no extension, while
        // "/x/photo.JPG" gives "jpg".
        return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static boolean contains(String[] list, String ext) {
        for (String item : list) {
            if (item.equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
