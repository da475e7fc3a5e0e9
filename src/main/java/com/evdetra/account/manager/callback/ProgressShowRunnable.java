/*
 * Shows the owning callback's loading dialog over its activity; showProgress queues it on the UI
 * thread.
 */
package com.evdetra.account.manager.callback;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class ProgressShowRunnable implements Runnable {
    final SendSMSCallback owner;

    public ProgressShowRunnable(SendSMSCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // No exception handling here, unlike the dismiss runnable.
        owner.loadingDialog.show(owner.activity);
    }
}
