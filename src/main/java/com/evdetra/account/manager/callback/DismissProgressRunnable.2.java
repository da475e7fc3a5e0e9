package com.evdetra.account.manager.callback;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
class DismissProgressRunnable implements Runnable {
    final UserCloseCallback closeCallback;

    DismissProgressRunnable(UserCloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    @Override
    public void run() {
        // Catches Throwable, wider than the show path, so no dismiss failure reaches the UI
        // thread; it is only logged.
        try {
            closeCallback.mLoadingDialog.dismiss();
        } catch (Throwable e) {
            SmartAssistantUserLog.e("UnifyLoginCallback" ,"dismissProgress error: "+e);
        }
    }
}
