package app.click2;

import android.view.View;

public final class PopupLayoutListener implements View.OnLayoutChangeListener {
    public final com.google.android.exoplayer2.ui.c_2 controlView;

    public PopupLayoutListener(com.google.android.exoplayer2.ui.c_2 controlView) {
        this.controlView = controlView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        com.google.android.exoplayer2.ui.c_2 controlView = this.controlView;
        // Repositions the showing popup when the view's size changed.
        if ((right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop)
                && controlView.q0.isShowing()) {
            controlView.s();
            // Right-aligns q0 inside the control view with an s0 margin, e.g. widths 1080 and 400
            // with s0 16 give 664.
            int xOffset = controlView.getWidth() - controlView.q0.getWidth() - controlView.s0;
            // A negative offset places q0 above the anchor by its own height plus s0.
            int yOffset = -controlView.q0.getHeight() - controlView.s0;
            controlView.q0.update(view, xOffset, yOffset, -1, -1);
        }
    }
}
