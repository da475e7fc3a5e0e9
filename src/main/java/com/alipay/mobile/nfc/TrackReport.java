/*
 * Contract for collecting string key and value fields with put, then sending them with report.
 */
package com.alipay.mobile.nfc;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public interface TrackReport {
    void put(String key, String value);

    void report();
}
