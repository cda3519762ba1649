package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * No constructor and mutable fields, so getRoot() returns null until rootView is assigned.
 */
public final class FrameCheckBoxBinding implements ViewBinding {
    public FrameLayout rootView;

    public AppCompatCheckBox checkBox;

    @Override
    public View getRoot() {
        return rootView;
    }
}
