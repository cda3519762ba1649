/*
 * Holds the full-screen photo page's views, already found, so screen code reaches them by field
 * name; getRoot returns the outer RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_medium_photo: one photo full screen with back and delete. */
public final class ActivityMediumPhotoBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatImageView back;
    public final AppCompatImageView delete;
    public final AppCompatImageView photoView;

    /**
     * back, delete and photoView share one type, so passing them in the wrong order still compiles
     * but wires the wrong views.
     */
    public ActivityMediumPhotoBinding(RelativeLayout rootView, AppCompatImageView back, AppCompatImageView delete,
                                      AppCompatImageView photoView) {
        this.rootView = rootView;
        this.back = back;
        this.delete = delete;
        this.photoView = photoView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
