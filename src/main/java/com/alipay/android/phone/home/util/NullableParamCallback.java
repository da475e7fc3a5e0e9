/*
 * Callback with a single result method whose argument may be null, so implementations must handle
 * a missing value.
 */
package com.alipay.android.phone.home.util;

import android.support.annotation.Nullable;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface NullableParamCallback<T> {
    void onResult(@Nullable T t);
}
