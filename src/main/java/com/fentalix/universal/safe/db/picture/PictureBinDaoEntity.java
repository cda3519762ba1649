/*
 * Maps one picture_bin row, which holds the photo bytes inline beside the name, origin path, size
 * and bin time.
 */
package com.fentalix.universal.safe.db.picture;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A deleted photo kept in the recycle bin: its file name, the path it was deleted from, the JPEG
 * bytes, the original size and when it was binned. selected is the tick on the bin screen only.
 */
@Entity(tableName = "picture_bin")
public class PictureBinDaoEntity {
    /**
     * The constructor leaves it at 0 so Room assigns it on insert; delete needs the assigned id.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String fileName;
    public String originalPath;
    public byte[] data;
    public long size;
    public long time;
    /**
     * Not stored, so every row read back starts unticked.
     */
    @Ignore
    public boolean selected;

    public PictureBinDaoEntity(String fileName, String originalPath, byte[] data, long size, long time) {
        this.fileName = fileName;
        this.originalPath = originalPath;
        this.data = data;
        this.size = size;
        this.time = time;
    }
}
