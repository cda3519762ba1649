package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * No constructor and mutable fields, so a() returns null until rootView is assigned.
 */
public final class FrameCheckBoxBinding implements d1.a_2 {
    public FrameLayout rootView;

    public AppCompatCheckBox checkBox;

    @Override
    public View a() {
        return rootView;
    }
}
