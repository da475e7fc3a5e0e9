/*
 * Converts density-independent pixels to physical pixels using the current screen density.
 */
package com.alipay.mobile.myarchivesapp.utils;

import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 分辨率相关工具
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class DisplayUtils2 {
    /**
     * 根据屏幕分辨率密度匹配dip值
     */
    public static int dipToPx(float param_dip) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: density 3.0
        // and 1.5 dip give 4.5 + 0.5 = 5.0, so 5.
        return (int) (AlipayApplication.getInstance()
                .getApplicationContext().getResources().getDisplayMetrics().density * param_dip + 0.5);
    }
}
