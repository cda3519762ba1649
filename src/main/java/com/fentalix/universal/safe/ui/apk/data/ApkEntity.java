/*
 * Holds one APK's details: label, package, version, file and path, byte size, icon, whether it is
 * installed and whether the user has selected it. toString prints every field.
 */
package com.fentalix.universal.safe.ui.apk.data;

import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.Serializable;

public class ApkEntity implements Serializable {
    public String appName;
    public String packageName;
    public String version;
    public File file;
    public Drawable icon;
    public String path;
    public long appSize;
    public boolean isSelected;
    public boolean isInstall;
    public String lastModified;

    @Override
    public final String toString() {
        // The package name is printed under the key pkg rather than packageName.
        return "ApkEntity{" +
                "appName='" + appName + '\'' +
                ", pkg='" + packageName + '\'' +
                ", version='" + version + '\'' +
                ", file=" + file +
                ", icon=" + icon +
                ", path='" + path + '\'' +
                ", appSize=" + appSize +
                ", isSelected=" + isSelected +
                ", isInstall=" + isInstall +
                ", lastModified='" + lastModified + '\'' +
                '}';
    }
}
