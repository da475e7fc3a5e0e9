package com.alipay.mobile.openplatform.component.lifeCycler;

/** The left drawer's life as the home page sees it. */
public interface ITabDrawerLayoutLifeCycle {
    void onDrawerOpened();

    void onDrawerClosed();

    /** offset 0..1 of the pager's scroll between the drawer and home. */
    void onDrawerSlide(float offset);

    /** ViewPager scroll state (idle, dragging, settling). */
    void onDrawerStateChanged(int state);

    void onDrawerDestroyed();

    /** The home tab shows again while the drawer is the open page. */
    void onReturnDrawer();
}
