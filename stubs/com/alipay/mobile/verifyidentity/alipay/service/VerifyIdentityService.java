/*
 * Stand-in for the identity-verification SDK's service (the verify engine and its server are not
 * here). Registered by nothing, so look-ups answer null; a subclass gives no environment data.
 */
package com.alipay.mobile.verifyidentity.alipay.service;

import com.alipay.mobile.framework.service.ext.ExternalService;

import java.util.Map;

public abstract class VerifyIdentityService extends ExternalService {
    /** Device environment data for a verify-aware RPC; the stand-in has none. */
    public String getEnvData(Map<String, Object> params) {
        return null;
    }
}
