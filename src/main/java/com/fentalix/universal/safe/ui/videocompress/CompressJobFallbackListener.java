package com.fentalix.universal.safe.ui.videocompress;

import app.binding.FrameProgressBinding;
import compress.CompressProgressListener;

/**
 * Same relay as CompressJobListener, used when highCompression is false. The listener must also be
 * a CompressVideoDetailsActivity.
 */
public final class CompressJobFallbackListener implements CompressProgressListener {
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

    public CompressJobFallbackListener(VideoCompressor.CompressResultListener listener) {
        this.listener = listener;
    }
}
