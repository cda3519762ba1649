/*
 * Draws a pill-shaped bar: a translucent white track across the whole view and an opaque white
 * fill from the left edge proportional to progress. setProgress clamps the value and invalidates,
 * so the next onDraw shows it; nothing is read from XML attributes.
 */
package com.fentalix.universal.safe.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded horizontal bar filled from the left by progress out of 100 (the virus scan's progress).
 */
public class HorizontalProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    private final RectF rect = new RectF();
    /**
     * Always between 0 and 100 once set through setProgress.
     */
    private int progress;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ARGB colors: the track is white with partial alpha, the fill fully opaque white.
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setColor(0xFFFFFFFF);
    }

    public void setProgress(int progress) {
        // Values outside the range are clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as corner radius turns both ends into semicircles.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // The fill's right edge scales with progress; a 300-pixel-wide bar at 40 ends at 120, and
        // at 0 the fill has no width.
        rect.right = getWidth() * progress / 100f;
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
}
