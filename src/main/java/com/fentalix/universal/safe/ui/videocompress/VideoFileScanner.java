/*
 * Walks a directory tree depth-first and adds a VideoBean to videoBeans for each matching video.
 * Each bean holds the file, its path as display name, its size, its duration and the result of
 * FileUtils.formatDate. Children pass through NonHiddenFileFilter, folders are descended
 * recursively, and getDuration decides whether a file counts.
 */
package com.fentalix.universal.safe.ui.videocompress;

import com.fentalix.universal.safe.ui.videocompress.data.VideoBean;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

import mvp.BasePresenter;
import util.FileUtils;
import util.Logger;

public final class VideoFileScanner extends BasePresenter {
    public final String tag = VideoFileScanner.class.getSimpleName();
    /**
     * Accumulates across calls, and nothing here clears it.
     */
    public final CopyOnWriteArrayList videoBeans = new CopyOnWriteArrayList();

    // Walks the directory tree and collects every non-empty mp4 file with a positive duration
    public final void scanDirectory(File file) {
        if (file.exists()) {
            File[] children = file.listFiles(NonHiddenFileFilter.INSTANCE);
            // listFiles gives null for a non-directory or on an I/O error, which ends this branch.
            if (children == null) {
                return;
            }

            for (File child : children) {
                if (child.isDirectory()) {
                    // Recursion depth follows folder depth.
                    this.scanDirectory(child);
                } else {
                    Logger.log(this.tag, child.getName());
                    // Empty files are dropped before getDuration is called, and only a positive
                    // duration adds an entry.
                    if (child.length() != 0 && child.getName().endsWith("mp4")) {
                        int duration = FileUtils.getDuration(child.getPath());
                        if (duration > 0) {
                            VideoBean videoBean = new VideoBean();
                            videoBean.file = child;
                            videoBean.displayName = child.getPath();
                            videoBean.size = child.length();
                            videoBean.duration = duration;
                            videoBean.mimeType = FileUtils.formatDate(child);
                            this.videoBeans.add(videoBean);
                        }
                    }
                }
            }

        }
    }

    public VideoFileScanner() {
        super(2);
    }
}
