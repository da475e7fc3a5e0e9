/*
 * Sends a one-tap authentication token request to a service chosen by the carrier code, through
 * one instance that is built eagerly. The chosen service makes the token from the context and
 * bundle, and its answer comes back unchanged. An unmatched code is logged and gives null.
 */
package com.alipay.multiapp.mobile.android.unifyauthentication.impl;

import android.content.Context;
import android.os.Bundle;

import com.alipay.multiapp.mobile.android.unifyauthentication.UnifyAuthenticationService;
import com.alipay.multiapp.mobile.android.unifyauthentication.carrier.CM.CMServiceImpl;
import com.alipay.multiapp.mobile.android.unifyauthentication.carrier.CT.CTServiceImpl;
import com.alipay.multiapp.mobile.android.unifyauthentication.carrier.CU.CUServiceImpl;
import com.alipay.multiapp.mobile.android.unifyauthentication.carrier.CarrierService;
import com.alipay.multiapp.mobile.android.unifyauthentication.utils.UnifyAuthLogger;

/** One-tap authentication: hands the token request to the carrier's service (CM, CU, CT); null for another carrier. */
public final class UnifyAuthenticationServiceImpl implements UnifyAuthenticationService {
    private static final String TAG = "UnifyAuthenticationServiceImpl";
    /**
     * Built when the class loads. The class keeps no fields between calls, so all callers share
     * this one instance.
     */
    private static final UnifyAuthenticationServiceImpl INSTANCE = new UnifyAuthenticationServiceImpl();

    public static UnifyAuthenticationService getUnifyAuthenticationService() {
        return INSTANCE;
    }

    @Override
    public String getToken(Context context, String carrier, Bundle bundle) {
        CarrierService service;
        // Codes must match exactly, including case, so "cm" or a null carrier falls to the unknown
        // branch. A new carrier service is made on every call.
        if ("CM".equals(carrier)) {
            service = new CMServiceImpl();
        } else if ("CU".equals(carrier)) {
            service = new CUServiceImpl();
        } else if ("CT".equals(carrier)) {
            service = new CTServiceImpl();
        } else {
            UnifyAuthLogger.info(TAG, "getToken unknown carrier: " + carrier);
            return null;
        }
        return service.getToken(context, bundle);
    }
}
