/*
 * Extends the support DrawerLayout to change when it takes touch gestures away from its content.
 * Interception is refused outright while the account service reports guest mode. Otherwise the
 * down point is recorded, and once a move passes the touch slop with the start drawer open, only
 * strongly horizontal moves are intercepted. Every other event goes to the normal DrawerLayout
 * logic, and any IllegalArgumentException it throws in either touch method is logged and becomes a
 * false result.
 */
package com.pelrilia.leopard.chat.widget;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.pelrilia.leopard.utils.LoggerUtils;

@MpaasClassInfo(ExportJarName= "api", BundleName= "com-pelrilia-android-phone-lifeassistant-leopard", Level= "product", Product= "默认业务")
public class CustomDrawerLayout extends DrawerLayout {
    private static final String TAG = "CustomDrawerLayout";
    /**
     * Position of the last ACTION_DOWN, kept across calls so later ACTION_MOVE events can measure
     * their distance from it.
     */
    private float mLastMotionX;
    private float mLastMotionY;
    private final int mTouchSlop;

    public CustomDrawerLayout(Context context) {
        this(context, null);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets children keep the gesture, so the drawer cannot start a swipe by
        // interception; onTouchEvent is not gated this way.
        if (AccountManagerService.INSTANCE.isGuestMode()) {
            LoggerUtils.i(TAG, "guestMode: drawer swipe blocked");
            return false;
        }

        try {
            final float x = ev.getX();
            final float y = ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastMotionX = x;
                    mLastMotionY = y;
                    break;

                case MotionEvent.ACTION_MOVE:
                    final int xDiff = (int) Math.abs(x - mLastMotionX);
                    final int yDiff = (int) Math.abs(y - mLastMotionY);
                    // Distances are truncated to whole pixels and compared squared, so no square
                    // root is needed: with slop 16, a move of (20, 5) gives 425 > 256 and reaches
                    // the drawer check.
                    final int diff = xDiff * xDiff + yDiff * yDiff;
                    final int touchSlop = mTouchSlop;
                    if (diff > touchSlop * touchSlop) {
                        // While the drawer is open, only clearly horizontal moves are intercepted
                        if (isDrawerOpen(GravityCompat.START)) {
                            // The horizontal distance must exceed four times the vertical one, so
                            // (25, 5) intercepts and (20, 5) does not; this result bypasses the
                            // superclass.
                            return xDiff > yDiff * 4;
                        }
                    }
                    break;
            }
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LoggerUtils.e(TAG, "onInterceptTouchEvent error: " + e.getMessage());
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LoggerUtils.e(TAG, "onTouchEvent error: " + e.getMessage());
            return false;
        }
    }
}
