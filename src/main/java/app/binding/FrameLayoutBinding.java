package app.binding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps a bare frame with no child views; a() returns it.
 */
public final class FrameLayoutBinding implements d1.a_2 {
    public final FrameLayout rootView;

    public FrameLayoutBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View a() {
        return rootView;
    }

}
