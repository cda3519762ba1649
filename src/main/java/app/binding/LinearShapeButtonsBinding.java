package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.hjq.shape.view.ShapeButton;

/**
 * Linear root holding two ShapeButton views; getRoot() returns the root, and the buttons are reached
 * through the fields.
 */
public final class LinearShapeButtonsBinding implements ViewBinding {

    public final LinearLayoutCompat rootView;

    public final ShapeButton leftButton;
    public final ShapeButton rightButton;

    public LinearShapeButtonsBinding(LinearLayoutCompat rootView,

                                    ShapeButton leftButton,
                                    ShapeButton rightButton
    ) {
        this.rootView = rootView;

        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
