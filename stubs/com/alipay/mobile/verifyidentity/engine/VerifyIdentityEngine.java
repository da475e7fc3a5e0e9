/*
 * Stand-in for the identity-verification SDK's engine (not available here). It collects no device
 * environment data: getEnvData answers null, which callers treat as "no data".
 */
package com.alipay.mobile.verifyidentity.engine;

import android.content.Context;

import java.util.Map;

public class VerifyIdentityEngine {
    private static VerifyIdentityEngine instance;

    private VerifyIdentityEngine() {
    }

    public static synchronized VerifyIdentityEngine getInstance(Context context) {
        if (instance == null) {
            instance = new VerifyIdentityEngine();
        }
        return instance;
    }

    public String getEnvData(Map<String, String> params) {
        return null;
    }
}
