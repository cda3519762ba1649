/*
 * Room entity for one file found by a media scan, stored in table media_record, plus a plain
 * MediaGroup holder for day-grouped query results. The constructor fills every column but id,
 * which Room generates on insert.
 */
package entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One file found by a media scan (deep-clean categories, WeChat voices, exported voices).
 * type is the category, keyword the folder (tab) the file is filed under, selected the tick kept
 * across pages, exported marks a voice copied out as mp3.
 */
@Entity(tableName = "media_record")
public class MediaRecord {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public int type;
    public long size;
    public String keyword;
    public String path;
    public long lastModified;
    public boolean selected;
    public boolean exported;

    public MediaRecord(int type, long size, String keyword, String path, long lastModified, boolean selected, boolean exported) {
        this.type = type;
        this.size = size;
        this.keyword = keyword;
        this.path = path;
        this.lastModified = lastModified;
        this.selected = selected;
        this.exported = exported;
    }

    /** A day group of records: its title, how many records, and their paths joined by commas. */
    public static class MediaGroup {
        public String title;
        public int count;
        /**
         * A single string rather than a list, so a reader must split it on commas to get the paths
         * back.
         */
        public String paths;
    }
}
