package com.alipay.mobile.quinox.startup;

import android.content.Context;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Start-up task loggingSetup (BuildConfig.STARTUP_CONFIG): sets up the logging before anything logs. */
public class LoggingSetupTask {
    public void run(Context context) {
        LoggerFactory.init(context);
    }
}
