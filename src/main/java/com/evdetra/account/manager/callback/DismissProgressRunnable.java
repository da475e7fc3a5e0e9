/*
 * Dismisses the loading dialog owned by either a QueryAuthUrlCallback or a UserCloseCallback.
 * QueryAuthUrlCallback.dismissProgress posts it to the UI thread through runOnUiThread. Each
 * constructor sets one owner; the closeCallback constructor explicitly sets callback to null.
 */
package com.evdetra.account.manager.callback;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class DismissProgressRunnable implements Runnable{
    final QueryAuthUrlCallback callback;
    UserCloseCallback closeCallback;
    public DismissProgressRunnable(QueryAuthUrlCallback callback) {
        this.callback = callback;
    }

    DismissProgressRunnable(UserCloseCallback closeCallback) {
        this.callback = null;
        this.closeCallback = closeCallback;
    }

    public void run() {
        // A set closeCallback takes precedence. The early return keeps the code from reaching
        // callback, which that constructor leaves null.
        if (closeCallback != null) {
            try {
                closeCallback.mLoadingDialog.dismiss();
            } catch (Throwable e) {
                // Any Throwable from dismissing is logged and swallowed, so it does not escape
                // onto the UI thread.
                SmartAssistantUserLog.e("UnifyLoginCallback" ,"dismissProgress error: "+e);
            }
            return;
        }
        try {
            callback.mLoadingDialog.dismiss();
        }catch (Throwable e){
            SmartAssistantUserLog.e("QueryAuthUrlCallback", "dismissProgress error: " +e);
        }
    }
}
