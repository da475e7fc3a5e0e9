package com.alipay.mobile.framework.service.common.impl.helper;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Parameters of the running external scheme launch: the caller's outer params and the custom-verify info per uri. */
public class SchemeLaunchHelper {
    private static final SchemeLaunchHelper INSTANCE = new SchemeLaunchHelper();
    private final Map<String, String> outerParams = new HashMap<>();
    private final Map<String, Bundle> customVerifyInfo = new HashMap<>();

    public static SchemeLaunchHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void addOuterParams(Map<String, String> params) {
        if (params != null) {
            outerParams.putAll(params);
        }
    }

    public synchronized void putOuterString(String key, String value) {
        outerParams.put(key, value);
    }

    public synchronized void addCustomVerifyInfo(Uri uri, Bundle info) {
        if (uri != null && info != null) {
            customVerifyInfo.put(uri.toString(), info);
        }
    }
}
