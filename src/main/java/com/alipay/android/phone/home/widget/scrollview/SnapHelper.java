/*
 * Snaps a RecyclerView onto a view chosen by a subclass, both after a drag settles and on flings.
 * attachToRecyclerView first detaches from any previous list, then registers an inner scroll
 * listener and sets this object as the fling listener. The listener records any non-zero scroll;
 * when the list then goes idle, it snaps to the view from findSnapView and calls onPageIdle.
 * onFling gives the subclass's target position to a LinearSmoothScroller, which uses
 * calculateDistanceToFinalSnap once that view is laid out. Subclasses supply the three abstract
 * methods and may override the hooks.
 */
package com.alipay.android.phone.home.widget.scrollview;

import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Base of the home grid's page snap helpers: attached to a RecyclerView it snaps to the view the subclass picks when
 * a scroll settles or a fling ends, and passes scroll events (onScrollStateChanged, onScrolled, onPageIdle) on.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public abstract class SnapHelper extends RecyclerView.OnFlingListener {
    public RecyclerView recyclerView;
    public Scroller scroller;
    /** Scroll progress in pages, as the last onScrolled computed it. */
    public float scrollProgress;
    private boolean scrolled;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            SnapHelper.this.onScrollStateChanged(rv, newState);
            // The subclass hook runs first, then the snap. The scrolled flag ensures that going
            // idle without movement neither snaps nor calls onPageIdle.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                scrolled = false;
                snapToTargetExistingView();
                onPageIdle(rv);
            }
        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            // Zero-delta callbacks do not count as movement.
            if (dx != 0 || dy != 0) {
                scrolled = true;
            }
            SnapHelper.this.onScrolled(rv, dx, dy);
        }
    };

    public abstract int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView);

    public abstract View findSnapView(RecyclerView.LayoutManager layoutManager);

    public abstract int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY);

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    /** The list came to rest after a scroll (the snap has been started). */
    public void onPageIdle(RecyclerView recyclerView) {
    }

    public void attachToRecyclerView(RecyclerView rv) {
        if (recyclerView == rv) {
            return;
        }
        // Detaching first stops the old list from calling this helper after the switch.
        detach();
        recyclerView = rv;
        if (rv != null) {
            rv.addOnScrollListener(scrollListener);
            rv.setOnFlingListener(this);
            scroller = new Scroller(rv.getContext(), new DecelerateInterpolator());
            // Aligns the newly attached list at once if it rests between snap positions.
            snapToTargetExistingView();
        }
    }

    public void detach() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.setOnFlingListener(null);
        }
        recyclerView = null;
    }

    /** Snapping on flings; a paused helper leaves flings to the list. */
    public boolean enabled = true;

    /**
     * Only onFling checks this flag; snapping when the list goes idle still happens while it is
     * disabled.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        // Returning false lets RecyclerView run its normal fling.
        if (!enabled) {
            return false;
        }
        RecyclerView.LayoutManager lm = recyclerView == null ? null : recyclerView.getLayoutManager();
        if (lm == null || recyclerView.getAdapter() == null) {
            return false;
        }
        int min = recyclerView.getMinFlingVelocity();
        // When both axes are below the list's minimum fling velocity, the fling is left to
        // RecyclerView.
        if (Math.abs(velocityX) < min && Math.abs(velocityY) < min) {
            return false;
        }
        int target = findTargetSnapPosition(lm, velocityX, velocityY);
        if (target == RecyclerView.NO_POSITION) {
            return false;
        }
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                // The list can be detached between starting the scroll and reaching the target, so
                // this returns without updating the action.
                if (recyclerView == null || recyclerView.getLayoutManager() == null) {
                    return;
                }
                int[] d = calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), targetView);
                // The duration comes from the larger of the two axis distances. action.update
                // replaces the scroller's own path, so the scroll ends with the target view
                // snapped.
                int time = calculateTimeForDeceleration(Math.max(Math.abs(d[0]), Math.abs(d[1])));
                if (time > 0) {
                    action.update(d[0], d[1], time, mDecelerateInterpolator);
                }
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Scrolls at 100 ms per inch; at 480 dpi that is about 0.21 ms per pixel.
                return 100.0f / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(target);
        lm.startSmoothScroll(smoothScroller);
        return true;
    }

    public void snapToTargetExistingView() {
        RecyclerView.LayoutManager lm = recyclerView == null ? null : recyclerView.getLayoutManager();
        View snapView = lm == null ? null : findSnapView(lm);
        if (snapView == null) {
            return;
        }
        int[] d = calculateDistanceToFinalSnap(lm, snapView);
        // No scroll is started when the view is already aligned.
        if (d[0] != 0 || d[1] != 0) {
            recyclerView.smoothScrollBy(d[0], d[1]);
        }
    }
}
