/*
 * Holds one video file with its size, duration, display name and MIME type, and hands out copies
 * of a shared static prototype.
 */
package com.fentalix.universal.safe.ui.videocompress.data;

import java.io.File;
import java.io.Serializable;

import util.ViewFinder;

public class VideoBean implements Serializable, Cloneable {

    public File file;
    public long size;
    public int duration;
    public String displayName;
    public String mimeType;

    /**
     * 原型
     */
    public static VideoBean prototype = new VideoBean();

    /**
     * 获取一个原型实例
     */
    public static VideoBean copyPrototype() {
        try {
            // Object.clone copies the fields one by one, so every copy shares the prototype's File
            // reference.
            return (VideoBean) prototype.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final String getDurationText() {
        return ViewFinder.formatTime(duration);
    }
}
