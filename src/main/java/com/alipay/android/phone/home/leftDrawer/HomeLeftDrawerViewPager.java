package com.alipay.android.phone.home.leftDrawer;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.alipay.mobile.openplatform.component.api.HomeLeftDrawerCPService;

/**
 * The home page's pager: page 0 is the left drawer, page 1 the home. The user can swipe to the
 * drawer only while the drawer is enabled (init).
 */
public class HomeLeftDrawerViewPager extends ViewPager {
    public FrameLayout drawerContainer;
    public HomeLeftDrawerCPService drawerService;
    public boolean drawerEnabled;
    /** The last scroll state (ViewPager.SCROLL_STATE_*) and page offset the page-change listener handed on. */
    public int scrollState;
    public float scrollOffset;

    public HomeLeftDrawerViewPager(Context context) {
        super(context);
    }

    public HomeLeftDrawerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Context context, FrameLayout drawerContainer, HomeLeftDrawerCPService drawerService, boolean enabled) {
        this.drawerContainer = drawerContainer;
        this.drawerService = drawerService;
        this.drawerEnabled = enabled;
    }

    public boolean isDrawerOpen() {
        return getCurrentItem() == 0;
    }

    public void onViewPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollOffset = position + positionOffset;
    }

    public void onViewPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return drawerEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return drawerEnabled && super.onTouchEvent(ev);
    }
}
