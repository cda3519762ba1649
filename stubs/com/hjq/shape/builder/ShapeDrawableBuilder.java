// Stand-in for com.hjq.shape.builder.ShapeDrawableBuilder (ShapeView library, not served by the registry).
package com.hjq.shape.builder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

/** Builds a view's solid, rounded background from the shape_* attributes or from code. */
public final class ShapeDrawableBuilder {
    private final View view;
    public int solidColor;
    public int[] gradientColors;
    public int strokeColor;
    public int strokeWidth;
    public float radius;

    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        this.view = view;
        Context context = view.getContext();
        // Only these four attributes are read; the ShapeView library's gradient, pressed-state and
        // shadow attributes are ignored, so gradientColors can be set only from code.
        String[] names = {"shape_solidColor", "shape_strokeColor", "shape_strokeWidth", "shape_radius"};
        int[] attrIds = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            attrIds[i] = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
        }
        if (attrs == null || attrIds[0] == 0) {
            return;
        }
        int[] sorted = attrIds.clone();
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        solidColor = a.getColor(Arrays.binarySearch(sorted, attrIds[0]), 0);
        strokeColor = a.getColor(Arrays.binarySearch(sorted, attrIds[1]), 0);
        strokeWidth = a.getDimensionPixelSize(Arrays.binarySearch(sorted, attrIds[2]), 0);
        radius = a.getDimension(Arrays.binarySearch(sorted, attrIds[3]), 0f);
        boolean any = a.hasValue(Arrays.binarySearch(sorted, attrIds[0])) || a.hasValue(Arrays.binarySearch(sorted, attrIds[1]));
        a.recycle();
        if (any) {
            intoBackground();
        }
    }

    /** Puts the described shape on the view as its background. */
    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        if (gradientColors != null && gradientColors.length > 1) {
            drawable.setColors(gradientColors);
        } else {
            drawable.setColor(solidColor);
        }
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        view.setBackground(drawable);
    }
}
