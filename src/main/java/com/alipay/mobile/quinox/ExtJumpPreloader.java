package com.alipay.mobile.quinox;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * Warm-ups started when an external scheme arrives (offline H5 package, online resources, web engine, network,
 * auto login). The build holds none of those engines, so each step only records that it was asked for.
 */
public class ExtJumpPreloader {
    private static final String TAG = "ExtJumpPreloader";

    public static void preloadOfflineH5pkg(Context context, Uri uri) {
        LoggerFactory.getTraceLogger().info(TAG, "preloadOfflineH5pkg " + uri);
    }

    public static void preloadOnlineRes(Intent intent, Uri uri) {
        LoggerFactory.getTraceLogger().info(TAG, "preloadOnlineRes " + uri);
    }

    public static void preloadUc4Step(Uri uri) {
        LoggerFactory.getTraceLogger().info(TAG, "preloadUc4Step " + uri);
    }

    public static void preInitNetwork() {
        LoggerFactory.getTraceLogger().info(TAG, "preInitNetwork");
    }

    public static void preAutoLogin(Uri uri, boolean isCurrentApp) {
        LoggerFactory.getTraceLogger().info(TAG, "preAutoLogin " + uri + " currentApp=" + isCurrentApp);
    }
}
