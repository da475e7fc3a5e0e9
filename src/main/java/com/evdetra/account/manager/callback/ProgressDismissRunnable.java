/*
 * Closes the owning SendSMSCallback's loading dialog when run; SendSMSCallback.dismissProgress
 * hands it to the activity's runOnUiThread.
 */
package com.evdetra.account.manager.callback;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class ProgressDismissRunnable implements Runnable{
    final SendSMSCallback owner;

    public ProgressDismissRunnable(SendSMSCallback owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        try {
            // Any Throwable from dismiss is logged and swallowed instead of escaping onto the UI
            // thread.
            owner.loadingDialog.dismiss();
        } catch (Throwable e) {
            SmartAssistantUserLog.e("SendSMSCallback", "dismissProgress error: " +e);
        }
    }

}
