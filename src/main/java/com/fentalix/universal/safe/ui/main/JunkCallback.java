/*
 * Holds the home fragment for scan results and implements both listener interfaces with no methods
 * of its own; ItemClickListener passes it to large-file scans.
 */
package com.fentalix.universal.safe.ui.main;

import com.fentalix.universal.safe.ui.junk.JunkManager;
import app.ui.largefile.LargeFileScanner;

/**
 * 垃圾扫描结果回调
 */
public final class JunkCallback implements JunkManager.ResultListener, LargeFileScanner.ScanListener {
    public final HomeFragment fragment;

    public JunkCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
