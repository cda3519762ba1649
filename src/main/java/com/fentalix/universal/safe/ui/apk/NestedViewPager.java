/*
 * Lets a ViewPager take part in nested scrolling in both directions. As a parent it accepts
 * vertical nested scrolls from scrolling children. As a child it forwards every pre-scroll, scroll
 * and fling it receives to its own nested scrolling ancestors through NestedScrollingChildHelper.
 * The parent helper only records the accepted axes, while the child helper does all the
 * dispatching, always as touch scrolls (type 0).
 */
package com.fentalix.universal.safe.ui.apk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;

public class NestedViewPager extends ViewPager implements NestedScrollingParent {
    /**
     * Records the axes of the nested scroll accepted from a child, which getNestedScrollAxes
     * reports back.
     */
    public final NestedScrollingParentHelper nestedScrollHelper = new NestedScrollingParentHelper(this);
    /**
     * Relays nested scroll events upward. The helper starts disabled, so the constructor turns it
     * on.
     */
    public final NestedScrollingChildHelper childScrollHelper = new NestedScrollingChildHelper(this);

    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, every dispatch call on the child helper returns false and nothing reaches
        // the ancestors.
        setNestedScrollingEnabled(true);
    }

    @Override
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0);
    }

    @Override
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public int getNestedScrollAxes() {
        return nestedScrollHelper.getNestedScrollAxes();
    }

    @Override
    public final boolean hasNestedScrollingParent() {
        return childScrollHelper.hasNestedScrollingParent(0);
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        return childScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public final boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public final boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public final void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // The child's consumed array goes straight to the ancestors, so whatever they consume
        // before the child scrolls is written back into it. The pager itself consumes nothing.
        dispatchNestedPreScroll(dx, dy, consumed, null);
    }

    @Override
    public final void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
    }

    @Override
    public final void onNestedScrollAccepted(View child, View target, int axes) {
        nestedScrollHelper.onNestedScrollAccepted(child, target, axes, 0);
        // Opens a vertical nested scroll of its own toward its parents, so the following scroll
        // and fling calls from the child have a parent to reach.
        startNestedScroll(2);
    }

    @Override
    public final boolean onStartNestedScroll(View child, View target, int axes) {
        // Accepts only scrolls that include the vertical axis (2). A purely horizontal nested
        // scroll is refused, so this pager receives none of its events.
        return (axes & 2) != 0;
    }

    @Override
    public final void onStopNestedScroll(View target) {
        nestedScrollHelper.onStopNestedScroll(target, 0);
        // Ends the upward scroll started in onNestedScrollAccepted.
        stopNestedScroll();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public final boolean startNestedScroll(int axes) {
        return childScrollHelper.startNestedScroll(axes, 0);
    }

    @Override
    public final void stopNestedScroll() {
        childScrollHelper.stopNestedScroll(0);
    }
}
