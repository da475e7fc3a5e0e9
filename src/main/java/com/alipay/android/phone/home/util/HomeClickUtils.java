/*
 * Throttles home tab clicks with a shared timestamp of the last accepted click, rejecting any
 * click that comes no more than the configured interval after it.
 */
package com.alipay.android.phone.home.util;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product", BundleName = "android-phone-wallet-openplatformhome")
public class HomeClickUtils {

    public static long lastTabClickTime = 0L;

    /**
     * judge is tab fast click.
     * @return true means fast click.
     */
    public static boolean isTabFastClick() {
        long currentTime = System.currentTimeMillis();
        // Only accepted clicks move the timestamp: with a 500 ms interval, clicks at 1000 and 1600
        // pass, while clicks at 1300 and 1500 are rejected.
        if (currentTime - lastTabClickTime > HomeConfig.homeTabClickInterval()) {
            HomeLoggerUtils.debug("HomeClickUtils", "isTabFastClick: normal click, currentTime = " + currentTime + ", tabLastClickTime = " + lastTabClickTime);
            lastTabClickTime = currentTime;
            return false;
        } else {
            HomeLoggerUtils.debug("HomeClickUtils", "isTabFastClick: fast click, intercept event");
            return true;
        }
    }
}
