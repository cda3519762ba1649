/*
 * Stores media scan records and pages through them by type and keyword, and keeps their selection
 * ticks. For type 5 it groups scanned records into local calendar days over four rolling time
 * windows. Rows with exported = 1 stay out of the counts, sizes, previews, day groups and
 * deleteScanned, but recordsIn* can fetch them and keywordsByType includes them.
 */
package com.fentalix.universal.safe.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import entity.MediaRecord;

/** The media scan records; a folder is matched against the record's keyword. */
@Dao
public interface MediaRecordDao {
    @Insert
    void insert(MediaRecord record);

    /**
     * Counts scanned records only; exported copies of the same type are left out.
     */
    @Query("SELECT COUNT(*) FROM media_record WHERE type = :type AND exported = 0")
    int countByType(int type);

    /**
     * LIKE treats folderName as a pattern, so a caller who wants a partial match must put % around
     * it. With no wildcard it is an exact match that ignores ASCII case.
     */
    @Query("SELECT COUNT(*) FROM media_record WHERE type = :type AND keyword LIKE :folderName")
    int count(int type, String folderName);

    /** Ten rows from offset. */
    @Query("SELECT * FROM media_record WHERE type = :type AND keyword LIKE :folderName ORDER BY id LIMIT 10 OFFSET :offset")
    List<MediaRecord> queryPage(int type, String folderName, int offset);

    /** The first limit rows, in the order of queryPage. */
    @Query("SELECT * FROM media_record WHERE type = :type AND keyword LIKE :folderName ORDER BY id LIMIT :limit")
    List<MediaRecord> query(int type, String folderName, int limit);

    /**
     * Changes every row with this path, so rows that share a path are ticked together.
     */
    @Query("UPDATE media_record SET selected = :selected WHERE path = :path")
    void updateSelected(String path, boolean selected);

    /**
     * Room expands paths into the IN list; an empty list matches no row.
     */
    @Query("UPDATE media_record SET selected = :selected WHERE path IN (:paths)")
    void updateSelected(List<String> paths, boolean selected);

    /**
     * Changes the one row with this id, while the path variants may touch several.
     */
    @Query("UPDATE media_record SET selected = :selected WHERE id = :id")
    void updateChecked(long id, boolean selected);

    @Query("DELETE FROM media_record WHERE path = :path")
    void deleteByPath(String path);

    @Query("DELETE FROM media_record")
    void deleteAll();

    /** Deep clean: a new scan replaces the records of the last one (exported voices stay). */
    @Query("DELETE FROM media_record WHERE exported = 0")
    void deleteScanned();

    /** Deep clean: the five newest scanned records of a category (exported copies aside), its total size and its folders. */
    @Query("SELECT * FROM media_record WHERE type = :type AND exported = 0 ORDER BY lastModified DESC LIMIT 5")
    List<MediaRecord> previewsByType(int type);

    /**
     * COALESCE gives 0 instead of NULL when the category has no scanned rows.
     */
    @Query("SELECT COALESCE(SUM(size), 0) FROM media_record WHERE type = :type AND exported = 0")
    long sizeByType(int type);

    /**
     * Unlike the counts and sizes, this takes exported rows too, so folders of exported records
     * are listed as well.
     */
    @Query("SELECT DISTINCT keyword FROM media_record WHERE type = :type")
    List<String> keywordsByType(int type);

    // WeChat voices (type 5) by time range: First all, Second the last 7 days, Third 30, Fourth 180.
    // groups*: ten day groups from offset; recordsIn*: ten records from offset, largest first.
    @Query("SELECT strftime('%Y-%m-%d', lastModified / 1000, 'unixepoch', 'localtime') AS title, COUNT(*) AS count, group_concat(path) AS paths FROM media_record WHERE type = 5 AND exported = 0 GROUP BY title ORDER BY title DESC LIMIT 10 OFFSET :offset")
    List<MediaRecord.MediaGroup> groupsNewestInFirstRange(int offset);

    /**
     * lastModified is in milliseconds, so dividing by 1000 gives the seconds that 'unixepoch'
     * expects, and 'localtime' moves the moment onto the device's day. The YYYY-MM-DD text sorts
     * as dates, so ASC here puts the oldest day first.
     */
    @Query("SELECT strftime('%Y-%m-%d', lastModified / 1000, 'unixepoch', 'localtime') AS title, COUNT(*) AS count, group_concat(path) AS paths FROM media_record WHERE type = 5 AND exported = 0 GROUP BY title ORDER BY title ASC LIMIT 10 OFFSET :offset")
    List<MediaRecord.MediaGroup> groupsOldestInFirstRange(int offset);

    /**
     * exported picks scanned (false) or exported (true) rows, whereas the day groups hold scanned
     * rows only. Offset 20 returns rows 21 to 30 by size.
     */
    @Query("SELECT * FROM media_record WHERE type = 5 AND exported = :exported ORDER BY size DESC LIMIT 10 OFFSET :offset")
    List<MediaRecord> recordsInFirstRange(int offset, boolean exported);

    /**
     * The cutoff is now in seconds minus 7 × 86400 = 604800, times 1000 to match lastModified in
     * ms. It rolls with the clock, so the oldest day group may hold only part of that day.
     */
    @Query("SELECT strftime('%Y-%m-%d', lastModified / 1000, 'unixepoch', 'localtime') AS title, COUNT(*) AS count, group_concat(path) AS paths FROM media_record WHERE type = 5 AND exported = 0 AND lastModified >= (strftime('%s', 'now') - 7 * 86400) * 1000 GROUP BY title ORDER BY title DESC LIMIT 10 OFFSET :offset")
    List<MediaRecord.MediaGroup> groupsNewestInSecondRange(int offset);

    /**
     * Same 7-day window, oldest day first.
     */
    @Query("SELECT strftime('%Y-%m-%d', lastModified / 1000, 'unixepoch', 'localtime') AS title, COUNT(*) AS count, group_concat(path) AS paths FROM media_record WHERE type = 5 AND exported = 0 AND lastModified >= (strftime('%s', 'now') - 7 * 86400) * 1000 GROUP BY title ORDER BY title ASC LIMIT 10 OFFSET :offset")
    List<MediaRecord.MediaGroup> groupsOldestInSecondRange(int offset);

    /**
     * Same 7-day cutoff on single records, largest first.
     */
    @Query("SELECT * FROM media_record WHERE type = 5 AND exported = :exported AND lastModified >= (strftime('%s', 'now') - 7 * 86400) * 1000 ORDER BY size DESC LIMIT 10 OFFSET :offset")
    List<MediaRecord> recordsInSecondRange(int offset, boolean exported);

    /**
     * 30-day window: the cutoff is now minus 2592000 seconds, in ms.
     */
    @Query("SELECT strftime('%Y-%m-%d', lastModified / 1000, 'unixepoch', 'localtime') AS title, COUNT(*) AS count, group_concat(path) AS paths FROM media_record WHERE type = 5 AND exported = 0 AND lastModified >= (strftime('%s', 'now') - 30 * 86400) * 1000 GROUP BY title ORDER BY title DESC LIMIT 10 OFFSET :offset")
    List<MediaRecord.MediaGroup> groupsNewestInThirdRange(int offset);

    @Query("SELECT strftime('%Y-%m-%d', lastModified / 1000, 'unixepoch', 'localtime') AS title, COUNT(*) AS count, group_concat(path) AS paths FROM media_record WHERE type = 5 AND exported = 0 AND lastModified >= (strftime('%s', 'now') - 30 * 86400) * 1000 GROUP BY title ORDER BY title ASC LIMIT 10 OFFSET :offset")
    List<MediaRecord.MediaGroup> groupsOldestInThirdRange(int offset);

    /**
     * Each call reads now afresh, so pages fetched apart in time use slightly different cutoffs.
     */
    @Query("SELECT * FROM media_record WHERE type = 5 AND exported = :exported AND lastModified >= (strftime('%s', 'now') - 30 * 86400) * 1000 ORDER BY size DESC LIMIT 10 OFFSET :offset")
    List<MediaRecord> recordsInThirdRange(int offset, boolean exported);

    /**
     * 180-day window: 180 × 86400 = 15552000 seconds before now.
     */
    @Query("SELECT strftime('%Y-%m-%d', lastModified / 1000, 'unixepoch', 'localtime') AS title, COUNT(*) AS count, group_concat(path) AS paths FROM media_record WHERE type = 5 AND exported = 0 AND lastModified >= (strftime('%s', 'now') - 180 * 86400) * 1000 GROUP BY title ORDER BY title DESC LIMIT 10 OFFSET :offset")
    List<MediaRecord.MediaGroup> groupsNewestInFourthRange(int offset);

    @Query("SELECT strftime('%Y-%m-%d', lastModified / 1000, 'unixepoch', 'localtime') AS title, COUNT(*) AS count, group_concat(path) AS paths FROM media_record WHERE type = 5 AND exported = 0 AND lastModified >= (strftime('%s', 'now') - 180 * 86400) * 1000 GROUP BY title ORDER BY title ASC LIMIT 10 OFFSET :offset")
    List<MediaRecord.MediaGroup> groupsOldestInFourthRange(int offset);

    /**
     * Records within 180 days, ten per page by size.
     */
    @Query("SELECT * FROM media_record WHERE type = 5 AND exported = :exported AND lastModified >= (strftime('%s', 'now') - 180 * 86400) * 1000 ORDER BY size DESC LIMIT 10 OFFSET :offset")
    List<MediaRecord> recordsInFourthRange(int offset, boolean exported);
}
