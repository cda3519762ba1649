/*
 * Holds the photo viewer's views in final fields that the constructor sets once, and getRoot
 * returns the top RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_large_photo (LargePhotoActivity). */
public final class LargePhotoBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * Delete is a text view, not a button, so any click handling for it is attached to this text
     * view.
     */
    public final AppCompatTextView delete;
    public final AppCompatImageView goBack;
    /**
     * The photo view is a plain AppCompatImageView, so the image is set on it directly or by
     * whatever loader the caller uses.
     */
    public final AppCompatImageView ivPhoto;
    public final AppCompatTextView tvTitle;

    public LargePhotoBinding(RelativeLayout rootView, AppCompatTextView delete, AppCompatImageView goBack,
            AppCompatImageView ivPhoto, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.delete = delete;
        this.goBack = goBack;
        this.ivPhoto = ivPhoto;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
