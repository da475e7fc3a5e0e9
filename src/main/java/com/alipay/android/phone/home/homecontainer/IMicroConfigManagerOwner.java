/*
 * Lets a type expose its MicroConfigManager. Callers must handle a null result, because the getter
 * is marked @Nullable.
 */
package com.alipay.android.phone.home.homecontainer;

import android.support.annotation.Nullable;

import com.alipay.android.phone.home.util.MicroConfigManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface IMicroConfigManagerOwner {
    @Nullable
    MicroConfigManager getMicroConfigManager();
}
