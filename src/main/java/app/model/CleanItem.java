/*
 * Plain mutable holder: every field is public and set directly by whoever builds the list, with no
 * checks.
 */
package app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One file of a deep-clean category as the preview list shows it. itemType is the row layout:
 * 0 a grid cell, 1 a list row.
 */
public final class CleanItem implements MultiItemEntity {
    public long id;
    public String title;
    public String name;
    public String date;
    public String path;
    public String absolutePath;
    public long size;
    public long lastModified;
    public int type;
    public int iconRes;
    public boolean selected;
    public int itemType;

    @Override
    public int getItemType() {
        // The adapter picks the row layout from this value, so itemType must be set before the
        // item is shown.
        return itemType;
    }
}
