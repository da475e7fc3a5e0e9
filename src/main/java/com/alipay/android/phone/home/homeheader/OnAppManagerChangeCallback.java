/*
 * Empty interface declaring no methods, so implementing it requires no code.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface OnAppManagerChangeCallback {
}
