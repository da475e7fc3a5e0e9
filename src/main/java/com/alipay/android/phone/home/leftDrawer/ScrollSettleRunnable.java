/*
 * A delayed check posted when a drag starts. It hides the bottom tab bar when the pager still
 * reports the home page as current but the last scroll position is no longer 1, meaning the home
 * page has begun moving toward the drawer.
 */
package com.alipay.android.phone.home.leftDrawer;

import com.alipay.android.phone.home.homecontainer.StatusBarCompat;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ScrollSettleRunnable implements Runnable {
    private final PageChangeListener pageListener;

    public ScrollSettleRunnable(PageChangeListener pageChangeListener) {
        this.pageListener = pageChangeListener;
    }

    @Override
    public void run() {
        if (pageListener.outer.viewPager.getCurrentItem() == 1 && pageListener.outer.scrollPosition != 1) {

            // Uses the same text as the manager's TAG.
            StatusBarCompat.hideBottomTabBar("H_HomeLeftDrawerLayoutManager");
        }
    }
}
