package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Holds the root frame with its image and text views; a() returns the same root passed to the
 * constructor.
 */
public final class FrameImageTextBinding implements d1.a_2 {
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
    public View a() {
        return rootView;
    }
}
