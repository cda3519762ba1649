/*
 * Receives the list of found videos once a video scan has finished.
 */
package com.fentalix.universal.safe.ui.videocompress;

import com.fentalix.universal.safe.ui.videocompress.data.VideoBean;

import java.util.List;

public interface ScanResultCallback {
    void onScanFinished(List<VideoBean> videos);
}
