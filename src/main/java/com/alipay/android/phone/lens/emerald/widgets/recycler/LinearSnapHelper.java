/*
 * Picks the laid-out child whose centre lies nearest the list's centre and works out how far to
 * scroll to bring it exactly to the centre, on each axis the layout manager can scroll. Per-axis
 * OrientationHelpers map start, end and size onto decorated bounds and padding; each is cached and
 * rebuilt only when a different layout manager is passed in. estimatePositionDiff turns a fling
 * velocity into a child count, using the inherited scroller for the distance and the current
 * children for the average child size.
 */
package com.alipay.android.phone.lens.emerald.widgets.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snaps the child closest to the centre of the list to the centre (the lens copy of the recycler view's linear snap
 * helper, working on RecyclerViewV2711); estimatePositionDiff tells how many children a fling moves.
 */
public class LinearSnapHelper extends SnapHelper {
    /**
     * Cached per axis and compared by identity with the layout manager passed in, so switching
     * managers rebuilds them.
     */
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view) {
        // out[0] is the x distance and out[1] the y distance; an axis that cannot scroll gets 0.
        // Example: a child at 100..200 in a 400-wide list with no padding gives 150 - 200 = -50.
        int[] out = new int[2];
        out[0] = layoutManager.canScrollHorizontally() ? distanceToCenter(view, getHorizontalHelper(layoutManager)) : 0;
        out[1] = layoutManager.canScrollVertically() ? distanceToCenter(view, getVerticalHelper(layoutManager)) : 0;
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Vertical is checked first, so a manager that scrolls both ways snaps on its vertical
        // axis; one that scrolls neither way returns null.
        if (layoutManager.canScrollVertically()) {
            return findCenterView(layoutManager, getVerticalHelper(layoutManager));
        }
        return layoutManager.canScrollHorizontally() ? findCenterView(layoutManager, getHorizontalHelper(layoutManager)) : null;
    }

    /** How many children a fling of the velocity moves: the fling distance over the average child size. */
    public int estimatePositionDiff(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, int velocityX, int velocityY) {
        // The fling starts at the origin with unbounded limits, so the final X and Y are the raw
        // fling distances.
        scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        // The axis with the larger absolute distance wins, and its sign is kept, so the result can
        // be negative.
        int distance = Math.abs(scroller.getFinalX()) > Math.abs(scroller.getFinalY()) ? scroller.getFinalX() : scroller.getFinalY();
        int count = layoutManager.getChildCount();
        // With no children there is no size to average; returning 0 here also avoids dividing by
        // zero.
        if (count == 0) {
            return 0;
        }
        int start = Integer.MAX_VALUE, end = Integer.MIN_VALUE;
        for (int i = 0; i < count; i++) {
            View child = layoutManager.getChildAt(i);
            start = Math.min(start, helper.getViewStart(child));
            end = Math.max(end, helper.getViewEnd(child));
        }
        // The span from the smallest start to the largest end, divided by the count. Example: 5
        // children covering 0..500 give 100 each, and a fling of 350 rounds 3.5 up to 4.
        float perChild = (end - start) * 1.0f / count;
        // Children of zero total size give 0 rather than dividing by zero.
        return perChild <= 0 ? 0 : Math.round(distance / perChild);
    }

    public OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.layoutManager != layoutManager) {
            // Uses decorated left, right and width, so item decorations count as part of each
            // child's size.
            horizontalHelper = new OrientationHelper(layoutManager) {
                public int getViewStart(View view) { return this.layoutManager.getDecoratedLeft(view); }
                public int getViewEnd(View view) { return this.layoutManager.getDecoratedRight(view); }
                public int getViewSize(View view) { return this.layoutManager.getDecoratedMeasuredWidth(view); }
                public int getStartAfterPadding() { return this.layoutManager.getPaddingLeft(); }
                public int getEndAfterPadding() { return this.layoutManager.getWidth() - this.layoutManager.getPaddingRight(); }
                public int getTotalSpace() { return getEndAfterPadding() - getStartAfterPadding(); }
            };
        }
        return horizontalHelper;
    }

    public OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null || verticalHelper.layoutManager != layoutManager) {
            verticalHelper = new OrientationHelper(layoutManager) {
                public int getViewStart(View view) { return this.layoutManager.getDecoratedTop(view); }
                public int getViewEnd(View view) { return this.layoutManager.getDecoratedBottom(view); }
                public int getViewSize(View view) { return this.layoutManager.getDecoratedMeasuredHeight(view); }
                public int getStartAfterPadding() { return this.layoutManager.getPaddingTop(); }
                public int getEndAfterPadding() { return this.layoutManager.getHeight() - this.layoutManager.getPaddingBottom(); }
                public int getTotalSpace() { return getEndAfterPadding() - getStartAfterPadding(); }
            };
        }
        return verticalHelper;
    }

    /**
     * Positive when the child's centre lies past the list's centre (after padding), negative
     * before it.
     */
    private static int distanceToCenter(View view, OrientationHelper helper) {
        int childCenter = helper.getViewStart(view) + helper.getViewSize(view) / 2;
        int center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        return childCenter - center;
    }

    /**
     * Scans every child, and the strict comparison keeps the first child on a tie; with no
     * children it returns null.
     */
    private static View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int d = Math.abs(helper.getViewStart(child) + helper.getViewSize(child) / 2 - center);
            if (d < best) {
                best = d;
                closest = child;
            }
        }
        return closest;
    }
}
