/*
 * Holds one app's name, package, icon, version and path, along with its app, cache and data sizes
 * as numbers. It also keeps a size text, cache file and network data texts, last-used and install
 * times, and a selection flag.
 */
package com.fentalix.universal.safe.ui.apk.data;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class AppPkgInfoEntity implements Serializable {
    public String appName;
    public String packageName;
    public Drawable icon;
    public long appSize;
    public String appSizeText;
    public long cacheSize;
    public String cacheFiles;
    public long dataSize;
    public boolean isSelected;
    public String version;
    public String path;
    public String networkData;
    public long lastUsedTime;
    public long installTime;
}
