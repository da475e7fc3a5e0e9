/*
 * Answers environment-parameter requests by building a FetchEnvParamHandler with the given context
 * and the most recently set provider.
 */
package com.alipay.multiapp.mobile.android.carrierauth;

import android.content.Context;
import android.os.Bundle;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiapp.mobile.andriod.carrierauth.CarrierFetchEnvService;
import com.alipay.multiapp.mobile.andriod.carrierauth.ICarrierInfoProvider;
import com.alipay.multiapp.mobile.android.carrierauth.handler.FetchEnvParamHandler;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public class CarrierCarrierFetchEnvServiceImpl implements CarrierFetchEnvService {
    private ICarrierInfoProvider mProvider;
    @Override
    public void setCarrierInfoProvider(ICarrierInfoProvider provider) {
        mProvider = provider;
    }

    @Override
    public Bundle getEnvParams(Context context) {
        // A new handler is built on each call, so a changed provider applies from the next call;
        // without setCarrierInfoProvider the handler receives null.
        return new FetchEnvParamHandler(context, mProvider).handle();
    }

}
