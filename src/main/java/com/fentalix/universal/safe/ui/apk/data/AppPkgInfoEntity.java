package com.fentalix.universal.safe.ui.apk.data;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * Holds one app package's name, icon, total, cache and data sizes, version, path and selection
 * flag.
 */
public class AppPkgInfoEntity implements Serializable {
    public String name;
    public String packageName;
    public Drawable icon;
    public long size;
    public long cacheSize;
    public long dataSize;
    public boolean isSelected;
    public String version;
    public String path;
}
