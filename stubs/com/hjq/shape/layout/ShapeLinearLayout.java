// Stand-in for com.hjq.shape.layout.ShapeLinearLayout (ShapeView library, not served by the registry).
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

import com.hjq.shape.builder.ShapeDrawableBuilder;

/** One LinearLayout whose background (and text colour) come from the shape_* attributes. */
public class ShapeLinearLayout extends LinearLayout {
    private final ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeLinearLayout(Context context) {
        this(context, null);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
