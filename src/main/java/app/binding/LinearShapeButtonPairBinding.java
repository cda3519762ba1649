package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.hjq.shape.view.ShapeButton;

/**
 * Same fields as LinearShapeButtonsBinding: a linear root with left and right ShapeButton views;
 * getRoot() returns the root.
 */
public final class LinearShapeButtonPairBinding implements ViewBinding {

    public final LinearLayoutCompat rootView;

    public final ShapeButton leftButton;
    public final ShapeButton rightButton;

    public LinearShapeButtonPairBinding(LinearLayoutCompat rootView,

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
