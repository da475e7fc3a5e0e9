/*
 * Declares a service that returns environment parameters as a Bundle for a Context, set up through
 * the same ICarrierInfoProvider type as CarrierAuthService.
 */
package com.alipay.multiapp.mobile.andriod.carrierauth;

import android.content.Context;
import android.os.Bundle;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public interface CarrierFetchEnvService {
    Bundle getEnvParams(Context context);

    void setCarrierInfoProvider(ICarrierInfoProvider iCarrierInfoProvider);
}
