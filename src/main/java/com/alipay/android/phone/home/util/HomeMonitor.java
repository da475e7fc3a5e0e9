/*
 * Thin static facade over AntAppMonitor that forwards avg, count, failure and success records with
 * a caller-built dimension. Two helpers build a DefaultDimension themselves and record a count of
 * one: homeClickCount does so only when a HomeConfig switch is on, and homeCount always does. The
 * CLICK_REGION constants are plain strings for callers to put into those dimensions.
 */
package com.alipay.android.phone.home.util;

import com.alipay.android.phone.mobilesdk.monitorsdk.AntAppMonitor;
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.DefaultDimension;
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.Dimension;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome", Level = "product")
public class HomeMonitor {
    public static final String CLICK_REGION_COMMON = "common";
    public static final String CLICK_REGION_GRID = "grid";
    public static final String CLICK_REGION_KINGKONG = "kingKong";
    public static final String CLICK_REGION_MORE = "more";
    public static final String CLICK_REGION_OVERSEA = "oversea";

    public HomeMonitor() {
    }

    public static void avg(String monitorPoint, double value, Dimension dimension) {
        AntAppMonitor.avg(monitorPoint, value, dimension);
    }

    /**
     * Accepts only a DefaultDimension, unlike the other forwarders, which take the broader
     * Dimension.
     */
    public static void count(String monitorPoint, int count, DefaultDimension dimension) {
        AntAppMonitor.count(monitorPoint, count, dimension);
    }

    public static void failure(String monitorPoint, int errorCode, String errorMessage, Dimension dimension) {
        AntAppMonitor.failure(monitorPoint, errorCode, errorMessage, dimension);
    }

    public static void homeClickCount(String d1, String extInfo1, String extInfo2) {
        // When HomeConfig.home30NAppClick() is false, nothing is recorded.
        if (HomeConfig.home30NAppClick()) {
            DefaultDimension dimension = new DefaultDimension();
            dimension.setD1(d1);
            dimension.addExtInfo("c1", extInfo1);
            dimension.addExtInfo("c2", extInfo2);
            // Records one event on the fixed point "1631", with d1 and the extra values under "c1"
            // and "c2".
            count("1631", 1, dimension);
        }

    }

    /**
     * Not gated by any config switch: each call always records a count of one.
     */
    public static void homeCount(String d1, String d2, String monitorPoint) {
        DefaultDimension dimension = new DefaultDimension();
        dimension.setD1(d1);
        dimension.setD2(d2);
        count(monitorPoint, 1, dimension);
    }

    public static void success(String monitorPoint, Dimension dimension) {
        AntAppMonitor.success(monitorPoint, dimension);
    }
}
