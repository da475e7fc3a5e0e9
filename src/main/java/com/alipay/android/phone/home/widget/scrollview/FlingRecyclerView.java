/*
 * A RecyclerView whose fling() follows the usual fling steps but adds an optional proxy listener.
 * Any axis that cannot scroll, or whose speed is below the minimum, has its velocity set to zero.
 * Nested parents are offered the pre-fling and the fling first, then the proxy. Only if the proxy
 * declines is the clamped velocity passed to RecyclerView's own fling.
 */
package com.alipay.android.phone.home.widget.scrollview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 首页Fling滚动的专用RecyclerView
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product")
public class FlingRecyclerView extends RecyclerView {

    /**
     * Consulted during fling after the nested dispatch. It is kept apart from the listener set
     * through setOnFlingListener, and null turns the hook off.
     */
    public OnFlingListener proxyOnFlingListener;

    public FlingRecyclerView(Context context) {
        super(context);
    }

    public FlingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FlingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        LayoutManager layoutManager = getLayoutManager();
        // With no layout manager, or while layout is frozen, no fling starts and the method
        // returns false.
        if (layoutManager != null && !isLayoutFrozen()) {
            final boolean canScrollHorizontal = layoutManager.canScrollHorizontally();
            final boolean canScrollVertical = layoutManager.canScrollVertically();
            final int minFlingVelocity = getMinFlingVelocity();
            // For example, with a minimum of 50 px/s, a velocityX of -30 on a horizontal list
            // becomes 0, while -800 passes through unchanged.
            if (!canScrollHorizontal || Math.abs(velocityX) < minFlingVelocity) {
                velocityX = 0;
            }
            if (!canScrollVertical || Math.abs(velocityY) < minFlingVelocity) {
                velocityY = 0;
            }
            if (velocityX != 0 || velocityY != 0) {
                // If a nested parent consumes the pre-fling, this view does not fling and returns
                // false.
                if (!dispatchNestedPreFling(velocityX, velocityY)) {
                    final boolean canScroll = canScrollHorizontal || canScrollVertical;
                    dispatchNestedFling(velocityX, velocityY, canScroll);
                    // A true result from the proxy means it handled the fling, so the default
                    // scroll is skipped and the method returns true.
                    if (proxyOnFlingListener != null && proxyOnFlingListener.onFling(velocityX, velocityY)) {
                        return true;
                    }

                    if (canScroll) {
                        int nestedScrollAxis = SCROLL_AXIS_NONE;
                        if (canScrollHorizontal) {
                            nestedScrollAxis |= SCROLL_AXIS_HORIZONTAL;
                        }
                        if (canScrollVertical) {
                            nestedScrollAxis |= SCROLL_AXIS_VERTICAL;
                        }
                        startNestedScroll(nestedScrollAxis, ViewCompat.TYPE_NON_TOUCH);

                        final int maxFling = getMaxFlingVelocity();
                        // Limits each axis to plus or minus the maximum; for example, with a
                        // maximum of 8000, 12000 becomes 8000 and -9000 becomes -8000.
                        velocityX = Math.max(-maxFling, Math.min(velocityX, maxFling));
                        velocityY = Math.max(-maxFling, Math.min(velocityY, maxFling));
                        return super.fling(velocityX, velocityY);
                    }
                }
            }
        }
        return false;
    }

    @Nullable
    public OnFlingListener getProxyOnFlingListener() {
        return proxyOnFlingListener;
    }

    public void setProxyOnFlingListener(@Nullable OnFlingListener proxyOnFlingListener) {
        this.proxyOnFlingListener = proxyOnFlingListener;
    }
}
