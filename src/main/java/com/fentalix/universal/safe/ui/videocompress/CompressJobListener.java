package com.fentalix.universal.safe.ui.videocompress;

import app.binding.FrameProgressBinding;
import compress.CompressProgressListener;

/**
 * Relays compression events to CompressVideoDetailsActivity. The listener passed in must be that
 * activity, or every callback throws ClassCastException.
 */
public final class CompressJobListener implements CompressProgressListener {
    public final VideoCompressor.CompressResultListener listener;

    @Override
    public final void onFinish() {
        ((CompressVideoDetailsActivity) this.listener).onCompressFinish();
    }

    @Override
    public final void onCancelled() {
        ((CompressVideoDetailsActivity) this.listener).onCompressCancelled();
    }

    @Override
    public final void onError() {
        ((CompressVideoDetailsActivity) this.listener).onCompressError();
    }

    @Override
    public final void onProgress(float progress) {
        ((FrameProgressBinding) ((CompressVideoDetailsActivity) this.listener).progressDialog.contentBinding).progress
                .setProgress((int) progress);
    }

    public CompressJobListener(VideoCompressor.CompressResultListener listener) {
        this.listener = listener;
    }
}
