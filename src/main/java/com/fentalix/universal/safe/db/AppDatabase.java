/*
 * Declares the single Room database behind the junk scan, media scan and recycle bin tables, with
 * one DAO getter for each table.
 */
package com.fentalix.universal.safe.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.fentalix.universal.safe.db.picture.PictureBinDao;
import com.fentalix.universal.safe.db.picture.PictureBinDaoEntity;

import entity.JunkScanItem;
import entity.MediaRecord;

/** The app's Room database; app.data.ComponentHolder hands out the one instance. */
@Database(entities = {JunkScanItem.class, MediaRecord.class, PictureBinDaoEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Room implements these abstract getters, and the three entity classes in the annotation fix
    // the tables they can reach.
    public abstract JunkDao junkDao();
    public abstract MediaRecordDao mediaRecordDao();

    public abstract PictureBinDao pictureBinDao();
}
