package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps a bare frame with no child views; getRoot() returns it.
 */
public final class FrameLayoutBinding implements ViewBinding {
    public final FrameLayout rootView;

    public FrameLayoutBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
