/*
 * Shows the loading dialog of either a QueryAuthUrlCallback or a UserCloseCallback, with the
 * owner's activity as host. QueryAuthUrlCallback.showProgress runs it through runOnUiThread.
 */
package com.evdetra.account.manager.callback;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class ShowProgressRunnable implements Runnable{
    final QueryAuthUrlCallback callback;
    UserCloseCallback closeCallback;
    public ShowProgressRunnable(QueryAuthUrlCallback callback) {
        this.callback = callback;
    }

    ShowProgressRunnable(UserCloseCallback closeCallback) {
        this.callback = null;
        this.closeCallback = closeCallback;
    }
    public void run() {
        // The package-private constructor sets closeCallback and leaves callback null, so this
        // branch must return before the query path is reached.
        if (closeCallback != null) {
            try {
                closeCallback.mLoadingDialog.show(closeCallback.activity);
            } catch (Exception e) {
                SmartAssistantUserLog.e("UnifyLoginCallback", e);
            }
            return;
        }
        try {
            // Exceptions from showing the dialog are logged under the query tag and swallowed.
            callback.mLoadingDialog.show(callback.activity);
        } catch (Exception e) {
            SmartAssistantUserLog.e("QueryAuthUrlCallback", e);
        }
    }
}
