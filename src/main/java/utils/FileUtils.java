package utils;

/**
 * util.FileUtils under the package these screens import it from.
 */
public final class FileUtils extends util.FileUtils {
    private FileUtils() {
    }
}
