/*
 * Holds the media category page's views, already found. The categories are listed in
 * recyclerPicture, which shows nothing until the screen gives it an adapter and a layout manager.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_picture: the media categories, back and the recycle-bin entry. */
public final class ActivityPictureBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView back;
    public final AppCompatTextView recycleBin;
    public final RecyclerView recyclerPicture;

    /**
     * All four parameters differ in type, so a misplaced argument fails to compile rather than
     * binding the wrong view.
     */
    public ActivityPictureBinding(LinearLayout rootView, AppCompatImageView back, AppCompatTextView recycleBin,
                                  RecyclerView recyclerPicture) {
        this.rootView = rootView;
        this.back = back;
        this.recycleBin = recycleBin;
        this.recyclerPicture = recyclerPicture;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
