// Stand-in for com.hjq.shape.view.ShapeTextView (ShapeView library, not served by the registry).
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.builder.TextColorBuilder;

/** One AppCompatTextView whose background (and text colour) come from the shape_* attributes. */
public class ShapeTextView extends AppCompatTextView {
    private final ShapeDrawableBuilder shapeDrawableBuilder;
    private final TextColorBuilder textColorBuilder;

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs);
        textColorBuilder = new TextColorBuilder(this, attrs);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }

    public TextColorBuilder getTextColorBuilder() {
        return textColorBuilder;
    }
}
