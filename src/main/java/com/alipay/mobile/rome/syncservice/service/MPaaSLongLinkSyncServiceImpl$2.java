/*
 * Task that appToBackground queues on the long-link executor. When run, it tells the long-link
 * event handler that the user is leaving the app. Any Throwable is logged under the background tag
 * and kept inside run.
 */
package com.alipay.mobile.rome.syncservice.service;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncservice.event.LongLinkEventHandle;

@MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice")
public class MPaaSLongLinkSyncServiceImpl$2 implements Runnable {
    public final MPaaSLongLinkSyncServiceImpl this$0;

    public MPaaSLongLinkSyncServiceImpl$2(MPaaSLongLinkSyncServiceImpl service) {
        this.this$0 = service;
    }

    @Override
    public void run() {
        try {
            LongLinkEventHandle.getInstance().frameworkActivityUserleavehint();
        } catch (Throwable t) {
            LogUtils.e("LongLinkSyncServiceImpl", "appToBackground exception = " + t.toString(), t);
        }

    }
}
