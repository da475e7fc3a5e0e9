package com.alipay.mobile.openplatform.component.lifeCycler;

/** What the home page offers the left drawer: open it, close it, and tell a listener of its life. */
public interface IHomeLeftDrawerLayoutEvent {
    void closeLeftDrawer();

    void openLeftDrawer();

    void registerDrawerLayoutLifeCycle(ITabDrawerLayoutLifeCycle lifeCycle);
}
