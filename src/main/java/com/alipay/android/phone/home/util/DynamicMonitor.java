/*
 * Sends an SPM exposure event tagged with the current top page and the ALIPAYHOME biz code, plus
 * optional extra parameters.
 */
package com.alipay.android.phone.home.util;

import android.support.annotation.Nullable;

import com.alipay.android.phone.wallet.spmtracker.SpmBehavior;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class DynamicMonitor {
    /**
     * Public mutable flags that start false and are shared across the process.
     */
    public static boolean primaryFlag = false;
    public static boolean secondaryFlag = false;

    /**
     * A null extParams is skipped; otherwise the map is added before exposure() sends the event.
     */
    public static void trackExposure(String eventId, @Nullable Map<String, String> extParams) {
        SpmBehavior.Builder builder = new SpmBehavior.Builder(eventId);
        builder.setPage(SpmTracker.getTopPage());
        builder.setBizCode("ALIPAYHOME");
        if (extParams != null) {
            builder.addExtParams(extParams);
        }
        builder.exposure();
    }
}
