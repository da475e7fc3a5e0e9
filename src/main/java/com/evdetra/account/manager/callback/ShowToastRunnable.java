/*
 * Shows the given message as a short toast centred on the screen, in the activity held by the
 * owning UserCloseCallback, whose showToast posts this runnable to its main-thread handler.
 */
package com.evdetra.account.manager.callback;

import android.view.Gravity;
import android.widget.Toast;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
class ShowToastRunnable implements Runnable {
    final UserCloseCallback closeCallback;
    final String msg;

    ShowToastRunnable(UserCloseCallback closeCallback, String msg) {
        this.closeCallback = closeCallback;
        this.msg = msg;
    }

    @Override
    public void run() {
        // Any exception from building or showing the toast is only logged, so it never reaches the
        // looper that runs this runnable.
        try {
            Toast toast = Toast.makeText(closeCallback.activity, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            SmartAssistantUserLog.e("UnifyLoginCallback","showToast error :"+e);
        }
    }
}
