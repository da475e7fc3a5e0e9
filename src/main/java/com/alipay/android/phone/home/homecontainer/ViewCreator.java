/*
 * Declares a generic factory whose create() returns a T. What each call yields depends on the
 * implementer.
 */
package com.alipay.android.phone.home.homecontainer;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface ViewCreator<T> {
    T create();
}
