/*
 * Keeps the rows of a junk scan and answers total and per-type sizes, listing a type's items
 * largest first.
 */
package com.fentalix.universal.safe.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import entity.JunkScanItem;

/** The junk items of the last scan; a group is the item's type. */
@Dao
public interface JunkDao {
    @Insert
    void insert(JunkScanItem item);

    /**
     * IFNULL turns the NULL that SUM gives over no rows into 0.
     */
    @Query("SELECT IFNULL(SUM(size), 0) FROM junk_scan_item")
    long totalSize();

    @Query("SELECT * FROM junk_scan_item WHERE type = :type ORDER BY size DESC")
    List<JunkScanItem> itemsAt(int type);

    @Query("SELECT IFNULL(SUM(size), 0) FROM junk_scan_item WHERE type = :type")
    long sizeAt(int type);

    @Query("DELETE FROM junk_scan_item")
    void clear();

    /**
     * Every row with that path goes, not just one.
     */
    @Query("DELETE FROM junk_scan_item WHERE path = :path")
    void delete(String path);
}
