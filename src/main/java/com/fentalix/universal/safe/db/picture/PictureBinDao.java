/*
 * Adds, lists and removes recycle bin photos; the list runs by ascending time, and delete finds
 * the row by the entity's primary key id.
 */
package com.fentalix.universal.safe.db.picture;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/** The recycle bin's photos, oldest first. */
@Dao
public interface PictureBinDao {
    @Insert
    void insert(PictureBinDaoEntity entity);

    @Query("SELECT * FROM picture_bin ORDER BY time")
    List<PictureBinDaoEntity> queryAll();

    @Delete
    void delete(PictureBinDaoEntity entity);
}
