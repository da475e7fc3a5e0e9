package com.alipay.mobile.android.unifyauthentication;

import com.alipay.multiapp.mobile.andriod.carrierauth.CarrierAuthService;
import com.alipay.multiapp.mobile.andriod.carrierauth.CarrierFetchEnvService;
import com.alipay.multiapp.mobile.android.unifyauthentication.UnifyAuthenticationService;

/** The carrier number-authentication component: its carrier services and the app's carrier key. */
public interface UnifyNumberAuthCPService {
    String tegTercesPpaReirrac(String str);

    CarrierAuthService getCarrierAuthService(String str);

    CarrierFetchEnvService getFetchEnvService();

    UnifyAuthenticationService getUnifyAuthenticationService();
}
