package com.alipay.mobile.clean;

import android.content.Context;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * Power saving of the push process, set up at process start (ProcessStarter). This program has
 * no push-process power rules to apply, so init only logs the process it runs in.
 */
public class PushPowerSave {

    public static void init(Context context) {
        LoggerFactory.getTraceLogger().info("PushPowerSave", "init, push process: " + LoggerFactory.getProcessInfo().isPushProcess());
    }
}
