/*
 * Supplies the business adapter for the RTC loader; each call to createAdapter builds a new
 * LeopardAdapter, so callers never share one instance.
 */
package com.alipay.android.phone.rtcapi.adapterimpl;

import com.alipay.android.phone.rtcapi.adapter.IBizAdapter;
import com.alipay.android.phone.rtcapi.lingguang.LeopardAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(
    ExportJarName = "unknown",
    BundleName = "mobile-artvcs-dynamic-loader",
    Level = "product",
    Product = ":mobile-artvcs-dynamic-loader")
public class AdapterFactory {
    public static IBizAdapter createAdapter() {
        return new LeopardAdapter();
    }
}
