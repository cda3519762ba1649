// Stand-in for com.hjq.shape.builder.TextColorBuilder (ShapeView library, not served by the registry).
package com.hjq.shape.builder;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

/** Holds a text view's colour (shape_textColor or from code) and applies it. */
public final class TextColorBuilder {
    private final TextView view;
    public int textColor;

    public TextColorBuilder(TextView view, AttributeSet attrs) {
        this.view = view;
        this.textColor = view.getCurrentTextColor();
        Context context = view.getContext();
        // Only shape_textColor is read; the library's pressed, disabled and gradient text colours
        // have no effect in this stub.
        int id = context.getResources().getIdentifier("shape_textColor", "attr", context.getPackageName());
        if (attrs != null && id != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
            if (a.hasValue(0)) {
                textColor = a.getColor(0, textColor);
                intoTextColor();
            }
            a.recycle();
        }
    }

    public TextColorBuilder setTextColor(int color) {
        textColor = color;
        return this;
    }

    public void intoTextColor() {
        view.setTextColor(textColor);
    }
}
