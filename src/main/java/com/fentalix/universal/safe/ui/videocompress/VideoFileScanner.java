package com.fentalix.universal.safe.ui.videocompress;

import com.fentalix.universal.safe.ui.videocompress.data.VideoBean;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

import mvp.BasePresenter;
import util.FileUtils;
import util.Logger;

/**
 * Results accumulate in videoBeans. A CopyOnWriteArrayList lets readers iterate while a scan is
 * still adding entries.
 */
public final class VideoFileScanner extends BasePresenter {
    public final String tag = VideoFileScanner.class.getSimpleName();
    public final CopyOnWriteArrayList videoBeans = new CopyOnWriteArrayList();

    // Walks the directory tree and collects every non-empty mp4 file with a positive size code
    public final void scanDirectory(File file) {
        if (file.exists()) {
            // listFiles returns null for unreadable or non-directory paths, which ends this branch
            // without error. Recursion depth follows folder depth.
            File[] listFiles = file.listFiles(NonHiddenFileFilter.INSTANCE);
            if (listFiles == null) {
                return;
            }

            for (File file2 : listFiles) {
                if (file2.isDirectory()) {
                    this.scanDirectory(file2);
                } else {
                    Logger.log(this.tag, file2.getName());
                    // Empty files are dropped before getSizeCode is called, and only a positive
                    // code adds an entry.
                    if (file2.length() != 0 && file2.getName().endsWith("mp4")) {
                        int checkResult = FileUtils.getDuration(file2.getPath());
                        if (checkResult > 0) {
                            VideoBean videoBean = new VideoBean();
                            videoBean.file = file2;
                            videoBean.displayName = file2.getPath();
                            videoBean.size = file2.length();
                            videoBean.sizeCode = checkResult;
                            videoBean.mimeType = FileUtils.formatDate(file2);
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
