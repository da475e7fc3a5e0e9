/*
 * A click listener that the launcher calls for the home tab when it dispatches tab clicks itself.
 * While tab 0 is current and the click is not rejected as too fast, it scrolls to the top when the
 * arrow shows. Otherwise it scrolls to the feeds or refreshes, then marks a user operation.
 */
package com.alipay.android.phone.home.widget;

import android.view.View;

import com.alipay.android.launcher.core.IBaseWidgetGroup;
import com.alipay.android.phone.home.util.HomeClickUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TabClickListener implements IBaseWidgetGroup.TabOnClickListener {

    private final HomeWidgetGroup group;

    public TabClickListener(HomeWidgetGroup group) {
        this.group = group;
    }

    @Override
    public void onTabClick(View v) {
        HomeLoggerUtils.info(HomeWidgetGroup.TAG, "tabWidget click mShowArrow: 2 " + group.mShowArrow);
        //只有home这个tab处于选中状态时才监听触摸事件
        if (IBaseWidgetGroup.getCurrentTab() == 0) {
            // Fast clicks are dropped unless the recommend-icon config is on, which lets every
            // click through.
            if (!HomeClickUtils.isTabFastClick() || HomeConfig.isHomeTabRecommendIconRB()) {
                // With the arrow shown, the click goes back to the top, and it refreshes as well
                // only when the launcher refresh config is on.
                if (group.mShowArrow) {
                    HomeLoggerUtils.debug(HomeWidgetGroup.TAG, "setupWidgetClick, scroll to top");
                    if (HomeConfig.homeLauncherRefreshEnable()) {
                        // 直接置顶并刷新主页面
                        group.scrollToTopAndRefresh();
                    } else {
                        group.getFeedsService().homeScrollToTop(group.fragmentContext);
                    }
                    SpmLogUtil.homeTabBarArrowClick();
                } else {
                    // Without the arrow, a custom indicator event of 2 from the controller sends
                    // the list to the feeds and shows the arrow. Otherwise canScrollToReco chooses
                    // between the feeds and a scroll to top with a refresh.
                    if (IBaseWidgetGroup.getTabLauncherController() != null && IBaseWidgetGroup.getTabLauncherController().getTabIndicatorCustomEvent("20000002") == 2) {
                        HomeLoggerUtils.debug(HomeWidgetGroup.TAG, "homeScrollToFeeds");
                        group.getFeedsService().homeScrollToFeeds(group.fragmentContext);
                        group.homeTabShowArrow(true);
                        SpmLogUtil.homeTabBarRecommendClick(v);
                    } else {
                        // Example: the feeds service allows it and the recommend-icon config is
                        // off, so the list scrolls to the feeds and homeTabBarRefresh logs true.
                        // If either condition fails, the page refreshes and logs false.
                        if (group.canScrollToReco()) {
                            HomeLoggerUtils.debug(HomeWidgetGroup.TAG, "canScrollToReco");
                            group.homeTabShowArrow(true);
                            group.getFeedsService().homeScrollToFeeds(group.fragmentContext);
                            SpmLogUtil.homeTabBarRefresh(true);
                        } else {
                            HomeLoggerUtils.debug(HomeWidgetGroup.TAG, "scrollToTopAndRefresh");
                            // 直接置顶并刷新主页面
                            group.scrollToTopAndRefresh();
                            SpmLogUtil.homeTabBarRefresh(false);
                        }
                    }
                }
                // Reached for every handled click, whichever branch ran; the null check covers a
                // missing controller.
                if (IBaseWidgetGroup.getTabLauncherController() != null) {
                    IBaseWidgetGroup.getTabLauncherController().setUserOperation(true);
                }
            }
        }
    }
}
