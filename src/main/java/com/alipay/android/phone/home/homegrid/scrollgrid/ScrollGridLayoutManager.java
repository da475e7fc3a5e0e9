/*
 * Pages a grid sideways. It builds on a custom grid manager, passing a span count (two by default)
 * and a third argument of 0. It never scrolls vertically, and a public flag can switch horizontal
 * scrolling off. Exceptions from the superclass layout are logged and swallowed. Animated scrolls
 * to a position use a smooth scroller whose time per pixel is multiplied by the shared
 * scrollSpeedRatio, so callers set the ratio before asking for the scroll.
 */
package com.alipay.android.phone.home.homegrid.scrollgrid;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;
import android.support.v7.widget.RecyclerView;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.scrollview.CustomGridLayoutManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ScrollGridLayoutManager extends CustomGridLayoutManager {

    /**
     * RecyclerView asks canScrollHorizontally before any horizontal drag or scroll, so setting
     * this to false freezes paging until it is set back to true.
     */
    public boolean horizontalScrollEnabled = true;

    /** Time-per-pixel factor of the next animated page turns (a tab tap sets it: far tabs turn faster). */
    public float scrollSpeedRatio = 1.0F;

    public ScrollGridLayoutManager(Context context) {
        super(context, 2, 0);
        new HashMap<>();
    }

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount, 0);
        new HashMap<>();
    }

    @Override
    public boolean canScrollHorizontally() {
        return this.horizontalScrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A failure in the superclass layout pass is logged rather than passed up to RecyclerView;
        // the log tag names a different manager class.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            HomeLoggerUtils.error("MyAppsGridLayoutManager", "onLayoutChildren error ", e);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The base value is milliseconds per pixel, 25 ms per inch divided by densityDpi.
                // At 480 dpi that is about 0.052 ms/px, so a 1080 px turn takes about 56 ms; a
                // ratio of 0.5 cuts it to about 28 ms.
                return super.calculateSpeedPerPixel(displayMetrics) * scrollSpeedRatio;
            }
        };
        // The target must be set before startSmoothScroll, since the scroller uses it to find and
        // stop at the view.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
