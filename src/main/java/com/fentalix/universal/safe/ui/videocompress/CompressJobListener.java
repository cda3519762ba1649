/*
 * Forwards VideoCompress callbacks for the medium-quality job that VideoCompressor starts when
 * highCompression is true. It calls the activity's start, success and fail methods and moves the
 * compress dialog's progress bar.
 */
package com.fentalix.universal.safe.ui.videocompress;

import app.binding.FrameProgressBinding;
import com.vincent.videocompressor.VideoCompress;

public final class CompressJobListener implements VideoCompress.CompressListener {
    /**
     * Declared as the empty result interface but cast to CompressVideoDetailsActivity in each
     * callback.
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

    public CompressJobListener(VideoCompressor.CompressResultListener listener) {
        this.listener = listener;
    }
}
