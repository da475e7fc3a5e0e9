/*
 * A touch listener set on the first tab view when the launcher does not dispatch tab clicks
 * itself. It acts on ACTION_DOWN with the same decisions as TabClickListener. It never consumes
 * the event, so the tab still handles the touch as usual.
 */
package com.alipay.android.phone.home.widget;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.android.launcher.core.IBaseWidgetGroup;
import com.alipay.android.phone.home.util.HomeClickUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TabWidgetTouchListener implements View.OnTouchListener {

    private final HomeWidgetGroup group;

    public TabWidgetTouchListener(HomeWidgetGroup group) {
        this.group = group;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the press starts the action, so one tap acts once; move and up events pass straight
        // through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            HomeLoggerUtils.info(HomeWidgetGroup.TAG, "tabWidget click mShowArrow: 1 " + group.mShowArrow);
            // Unlike TabClickListener, the fast-click test runs before the current-tab test, so it
            // applies whichever tab is current.
            if (HomeClickUtils.isTabFastClick() && !HomeConfig.isHomeTabRecommendIconRB()) {
                return false;
            }
            //只有home这个tab处于选中状态时才监听触摸事件
            if (IBaseWidgetGroup.getCurrentTab() == 0) {
                // With the arrow shown, the press goes back to the top, and it refreshes as well
                // only when the launcher refresh config is on.
                if (group.mShowArrow) {
                    HomeLoggerUtils.debug(HomeWidgetGroup.TAG, "setupWidgetClick, scroll to top");
                    if (HomeConfig.homeLauncherRefreshEnable()) {
                        group.scrollToTopAndRefresh();
                    } else {
                        group.getFeedsService().homeScrollToTop(group.fragmentContext);
                    }
                    SpmLogUtil.homeTabBarArrowClick();
                } else {
                    // A custom indicator event of 2 moves the list to the feeds and shows the
                    // arrow without consulting canScrollToReco.
                    if (IBaseWidgetGroup.getTabLauncherController() != null && IBaseWidgetGroup.getTabLauncherController().getTabIndicatorCustomEvent("20000002") == 2) {
                        HomeLoggerUtils.debug(HomeWidgetGroup.TAG, "homeScrollToFeeds");
                        group.getFeedsService().homeScrollToFeeds(group.fragmentContext);
                        group.homeTabShowArrow(true);
                        SpmLogUtil.homeTabBarRecommendClick(v);
                    } else {
                        // Example: if canScrollToReco is true, the list scrolls to the feeds and
                        // logs true; if it is false, the list scrolls to the top, refreshes and
                        // logs false.
                        if (group.canScrollToReco()) {
                            HomeLoggerUtils.debug(HomeWidgetGroup.TAG, "canScrollToReco");
                            group.homeTabShowArrow(true);
                            group.getFeedsService().homeScrollToFeeds(group.fragmentContext);
                            SpmLogUtil.homeTabBarRefresh(true);
                        } else {
                            HomeLoggerUtils.debug(HomeWidgetGroup.TAG, "scrollToTopAndRefresh");
                            group.scrollToTopAndRefresh();
                            SpmLogUtil.homeTabBarRefresh(false);
                        }
                    }
                }
                // Marks a user operation after any handled press.
                if (IBaseWidgetGroup.getTabLauncherController() != null) {
                    IBaseWidgetGroup.getTabLauncherController().setUserOperation(true);
                }
            }
        }
        // Returning false leaves the event unconsumed, so the tab still receives it.
        return false;
    }
}
