/*
 * Declares an empty callback interface with no methods, so implementing it only adds the type.
 */
package com.alipay.android.phone.home.usual;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface UsualViewCallback {

}
