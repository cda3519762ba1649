/*
 * Adapts VideoCompress callbacks for the low-quality job that VideoCompressor starts when
 * highCompression is false. Start, success and failure call the matching activity methods, and
 * progress drives the compress dialog's bar.
 */
package com.fentalix.universal.safe.ui.videocompress;

import app.binding.FrameProgressBinding;
import com.vincent.videocompressor.VideoCompress;

public final class CompressJobFallbackListener implements VideoCompress.CompressListener {
    /**
     * Must be a CompressVideoDetailsActivity, since every callback casts it to that type.
     */
    public final VideoCompressor.CompressResultListener listener;

    @Override
    public final void onSuccess() {
        ((CompressVideoDetailsActivity) this.listener).onSuccess();
    }

    @Override
    public final void onStart() {
        ((CompressVideoDetailsActivity) this.listener).onStartCompress();
    }

    @Override
    public final void onFail() {
        ((CompressVideoDetailsActivity) this.listener).onFail();
    }

    @Override
    public final void onProgress(float progress) {
        ((FrameProgressBinding) ((CompressVideoDetailsActivity) this.listener).compressDialog.binding).progress
                .setProgress((int) progress);
    }

    public CompressJobFallbackListener(VideoCompressor.CompressResultListener listener) {
        this.listener = listener;
    }
}
