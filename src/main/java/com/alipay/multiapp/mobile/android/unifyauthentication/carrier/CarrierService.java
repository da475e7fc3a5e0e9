/*
 * Per-carrier token contract: an implementation such as CMServiceImpl returns its result as a
 * string built from the context and parameter Bundle.
 */
package com.alipay.multiapp.mobile.android.unifyauthentication.carrier;

import android.content.Context;
import android.os.Bundle;

import com.alipay.mobile.framework.MpaasClassInfo;

//运营商对外接口
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public interface CarrierService {

    String getToken(Context context, Bundle bundle);
}
