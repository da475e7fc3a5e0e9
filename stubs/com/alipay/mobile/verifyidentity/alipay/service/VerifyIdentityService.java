/*
 * Stand-in for the identity-verification SDK's service (the verify engine and its server are not
 * here). Registered by nothing, so look-ups answer null; a subclass gives no environment data.
 */
package com.alipay.mobile.verifyidentity.alipay.service;

import android.os.Bundle;

import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobile.verifyidentity.callback.VIListenerByVerifyId;

import java.util.Map;

public abstract class VerifyIdentityService extends ExternalService {
    /** Device environment data for a verify-aware RPC; the stand-in has none. */
    public String getEnvData(Map<String, Object> params) {
        return null;
    }

    /** Starts the verification the server named by verifyId; the result goes to the listener. */
    public abstract void startVerifyByVerifyId(String verifyId, String token, String module, Bundle params,
                                               VIListenerByVerifyId listener);
}
