package com.alipay.tianyan.mobilesdk.coco;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Starts a service from any app state; a start the system refuses (background limits since O) gives null. */
public class OreoServiceUnlimited {
    public static ComponentName startService(Context context, Intent intent) {
        try {
            return context.startService(intent);
        } catch (IllegalStateException | SecurityException e) {
            LoggerFactory.getTraceLogger().warn("OreoServiceUnlimited", "startService refused: " + e);
            return null;
        }
    }
}
