/*
 * Callback through which the carrier login calls deliver their outcome as a Bundle, read with the
 * key constants of CarrierLoginService.
 */
package com.alipay.multiapp.mobile.android.carrierlogin;

import android.os.Bundle;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 二网登录回调接口
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public interface CarrierLoginCallBack {
    public void onResult(Bundle result);
}
