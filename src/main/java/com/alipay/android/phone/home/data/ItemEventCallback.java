/*
 * Interface with no methods; it adds no behavior, only a type that code can accept or test for.
 */
package com.alipay.android.phone.home.data;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface ItemEventCallback {
}
