/*
 * Generic one-method callback: whoever holds an instance hands it a result of type T through
 * onResult.
 */
package com.alipay.android.phone.home.util;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface Callback<T> {
    void onResult(T t);
}
