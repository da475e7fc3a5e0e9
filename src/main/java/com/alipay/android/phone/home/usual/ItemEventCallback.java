/*
 * Empty interface; GridUsualAdapter stores one instance and hands it to every item holder on bind.
 */
package com.alipay.android.phone.home.usual;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface ItemEventCallback {
}
