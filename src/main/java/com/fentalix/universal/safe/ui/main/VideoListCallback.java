/*
 * A single shared instance that ItemClickListener passes to video scan requests; it receives the
 * finished list and does nothing with it.
 */
package com.fentalix.universal.safe.ui.main;

import java.util.List;

import com.fentalix.universal.safe.ui.videocompress.ScanResultCallback;

/**
 * 视频扫描结果回调
 */
public final class VideoListCallback implements ScanResultCallback {
    public static final VideoListCallback INSTANCE = new VideoListCallback();

    @Override
    public void onScanFinished(List data) {
    }
}
