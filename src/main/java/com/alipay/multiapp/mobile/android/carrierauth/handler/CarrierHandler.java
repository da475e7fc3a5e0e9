/*
 * Common contract for the carrier steps: each implementation does its work in handle and returns
 * all results in a Bundle keyed by CarrierConstants.
 */
package com.alipay.multiapp.mobile.android.carrierauth.handler;

import android.os.Bundle;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public interface CarrierHandler {

    Bundle handle();
}
