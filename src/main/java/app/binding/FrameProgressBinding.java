package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Root frame and its progress bar; getRoot() returns the root given at construction.
 */
public final class FrameProgressBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final ProgressBar progress;

    public FrameProgressBinding(
            FrameLayout rootView,
            ProgressBar progress
    ) {
        this.rootView = rootView;

        this.progress = progress;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
