/*
 * Declares an empty interface in the home container package, with no members to implement.
 */
package com.alipay.android.phone.home.homecontainer;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface IHomeViewContact {
}
