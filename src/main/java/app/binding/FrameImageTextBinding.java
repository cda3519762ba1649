package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Holds the root frame with its image and text views; getRoot() returns the same root passed to the
 * constructor.
 */
public final class FrameImageTextBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final AppCompatImageView image;

    public final AppCompatTextView text;

    public FrameImageTextBinding(FrameLayout rootView,
                                        AppCompatImageView image,
                                        AppCompatTextView text
    ) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
