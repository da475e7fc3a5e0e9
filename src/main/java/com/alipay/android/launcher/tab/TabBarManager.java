package com.alipay.android.launcher.tab;

import android.view.View;
import android.widget.TabWidget;

import com.alipay.mobile.antyoung.AntYoungManager;

/**
 * The launcher's tab bar: its indicator views, the height a tab's page leaves free above it, and
 * whether it shows the young (teenager mode) style.
 */
public class TabBarManager {
    private final TabWidget mTabWidget;

    public TabBarManager(TabWidget tabWidget) {
        mTabWidget = tabWidget;
    }

    /** The indicator view of each tab, in tab order. */
    public View[] getTabBarViews() {
        View[] views = new View[mTabWidget.getTabCount()];
        for (int i = 0; i < views.length; i++) {
            views[i] = mTabWidget.getChildTabViewAt(i);
        }
        return views;
    }

    /** The height of the tab bar the tab's page must keep clear (0 while the bar is hidden). */
    public int queryTabBarSafeHeight(String tabId) {
        return mTabWidget.getVisibility() == View.VISIBLE ? mTabWidget.getHeight() : 0;
    }

    public boolean isUsingYoungStyle() {
        return AntYoungManager.getInstance().isOpen();
    }
}
