package com.evdetra.account.manager.callback;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
class ShowProgressRunnable implements Runnable {
    final UserCloseCallback closeCallback;

    ShowProgressRunnable(UserCloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    @Override
    public void run() {
        // This runs on the UI thread, so a failed show is only logged rather than thrown into that
        // thread.
        try {
            closeCallback.mLoadingDialog.show(closeCallback.activity);
        } catch (Exception e) {
            SmartAssistantUserLog.e("UnifyLoginCallback", e);
        }
    }
}
