/*
 * Task that appToForeground queues on the long-link executor. When run, it tells the long-link
 * event handler that the app is back in the foreground. Any Throwable is logged and absorbed, so
 * the task never throws.
 */
package com.alipay.mobile.rome.syncservice.service;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncservice.event.LongLinkEventHandle;

@MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice")
public class MPaaSLongLinkSyncServiceImpl$3 implements Runnable {
    public final MPaaSLongLinkSyncServiceImpl this$0;

    public MPaaSLongLinkSyncServiceImpl$3(MPaaSLongLinkSyncServiceImpl service) {
        this.this$0 = service;
    }

    @Override
    public void run() {
        try {
            LongLinkEventHandle.getInstance().appBackToForeground();
        } catch (Throwable t) {
            LogUtils.e("LongLinkSyncServiceImpl", "appToForeground exception = " + t.toString(), t);
        }

    }
}
