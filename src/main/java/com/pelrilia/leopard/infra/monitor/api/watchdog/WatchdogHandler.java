/*
 * Handler that logs what kind of looper it was given and logs each message it receives without
 * acting on it.
 */
package com.pelrilia.leopard.infra.monitor.api.watchdog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
                ExportJarName = "unknown",
                Level = "product",
                Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class WatchdogHandler extends Handler {

    private static final String TAG = "LP_WatchdogHandler";

    public WatchdogHandler(Looper looper) {
        super(looper);

        // The main looper is compared first, so the null branch is reached only for a looper that
        // is not the main one.
        if (looper == Looper.getMainLooper()) {
            LogCatLog.e(TAG, "WatchdogHandler created in main looper");
        } else if (looper == null) {
            LogCatLog.e(TAG, "WatchdogHandler created in null looper");
        } else {
            LogCatLog.d(TAG, "WatchdogHandler created in non-main looper");
        }
    }

    @Override
    public void handleMessage(Message msg) {
        LogCatLog.d(TAG, "WatchdogHandler handleMessage:" + msg + " what:" + msg.what);
    }
}
