package com.alipay.mobile.appback.impl;

import android.net.Uri;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** The "back to the calling app" plan of a scheme launch; no plan server is reachable from the build, so it is logged. */
public class AppBackManager {
    private static final AppBackManager INSTANCE = new AppBackManager();

    public static AppBackManager getInstance() {
        return INSTANCE;
    }

    public void handleRpcPlan(Uri uri, String outBundleId) {
        LoggerFactory.getTraceLogger().info("AppBackManager", "handleRpcPlan " + uri + " from " + outBundleId);
    }
}
