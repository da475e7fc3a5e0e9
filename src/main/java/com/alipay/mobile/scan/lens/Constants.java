/*
 * Holds a shared string key, scan_support_immersion, for immersion support.
 */
package com.alipay.mobile.scan.lens;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class Constants {

    public static final String KEY_SUPPORT_IMMERSION = "scan_support_immersion";
}
