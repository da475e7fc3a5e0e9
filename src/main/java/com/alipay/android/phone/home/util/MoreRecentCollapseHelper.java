/*
 * Holds a process-wide mutable collapseKey that starts empty, and declares an empty listener
 * interface; it contains no logic of its own.
 */
package com.alipay.android.phone.home.util;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MoreRecentCollapseHelper {
    public static String collapseKey = "";

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public interface OnGetRecentAppListener {
    }
}
