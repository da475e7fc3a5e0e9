/*
 * Carries a user id and session id to the long-link executor. When run, it passes them to the
 * long-link event handler's user-info setter. updateUserInfo creates it, and any Throwable is
 * logged and kept from leaving the task.
 */
package com.alipay.mobile.rome.syncservice.service;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncservice.event.LongLinkEventHandle;

@MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice")
public class MPaaSLongLinkSyncServiceImpl$1 implements Runnable {
    public final MPaaSLongLinkSyncServiceImpl this$0;
    public final String val$sessionId;
    public final String val$userId;

    /**
     * Argument order is service, userId, sessionId. A swapped call would store the session id as
     * the user id.
     */
    public MPaaSLongLinkSyncServiceImpl$1(MPaaSLongLinkSyncServiceImpl service, String userId, String sessionId) {
        this.this$0 = service;
        this.val$userId = userId;
        this.val$sessionId = sessionId;
    }

    @Override
    public void run() {
        try {
            // sessionId 属于凭证，日志中不输出明文
            LogUtils.i("LongLinkSyncServiceImpl", "updateUserInfo, uid= " + this.val$userId + ", sessionId=" + (this.val$sessionId == null ? "null" : "***"));
            LongLinkEventHandle.getInstance().setUserInfo(this.val$userId, this.val$sessionId);
        } catch (Throwable t) {
            LogUtils.e("LongLinkSyncServiceImpl", "updateUserInfo exception = " + t.toString(), t);
        }

    }
}
