/*
 * Room entity for one junk item of the scan, stored in table junk_scan_item, with its list of
 * covered paths kept in one text column through the nested converter.
 */
package entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One junk item found by the scan. type is the junk group (0 ad, 1 apk, 2 cache, 3 log, 4 tmp),
 * size is in bytes, paths lists the files a folder item covers.
 */
@Entity(tableName = "junk_scan_item")
@TypeConverters(JunkScanItem.PathsConverter.class)
public class JunkScanItem {
    /**
     * With autoGenerate, a row inserted with id 0 gets a new id from Room.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String name;
    public String path;
    public long size;
    public int type;
    public int flag;
    public List<String> paths = new ArrayList<>();

    /** Stores the path list as one text column, one path a line. */
    public static class PathsConverter {
        @TypeConverter
        public static String fromPaths(List<String> paths) {
            // A null list is stored as an empty string, so it reads back as an empty list, never
            // null.
            return paths == null ? "" : String.join("\n", paths);
        }

        @TypeConverter
        public static List<String> toPaths(String text) {
            // Splitting on newline turns "a\nb" into [a, b]; the result is wrapped in an ArrayList
            // so callers can add to it.
            return text == null || text.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(text.split("\n")));
        }
    }
}
