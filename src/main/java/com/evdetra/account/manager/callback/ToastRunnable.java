/*
 * Shows a short, centred toast for either a ChangeAlipayCallback or a SendSMSCallback, taking the
 * context from the owner's activity field. The SendSMSCallback constructor sets callback to null.
 * run picks its branch by testing owner first. ChangeAlipayCallback.showToast posts it on the main
 * looper.
 */
package com.evdetra.account.manager.callback;

import android.view.Gravity;
import android.widget.Toast;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class ToastRunnable implements Runnable{
    final ChangeAlipayCallback callback;
    final String msg;
    SendSMSCallback owner;
    public ToastRunnable(ChangeAlipayCallback callback, String msg) {
        this.callback = callback;
        this.msg = msg;
    }

    public ToastRunnable(SendSMSCallback owner,String msg) {
        this.callback = null;
        this.owner = owner;
        this.msg=msg;
    }
    public void run() {
        // owner is checked first because the SendSMSCallback constructor leaves callback null.
        // Each branch logs failures under its owner's tag and returns.
        if (owner != null) {
            try {
                Toast toast = Toast.makeText(owner.activity, msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } catch (Exception e) {
                SmartAssistantUserLog.e("SendSMSCallback", "showToast error :" + e);
            }
            return;
        }
        try {
            // This builds the same toast as the branch above, but from the ChangeAlipayCallback's
            // activity.
            Toast toast = Toast.makeText(callback.activity, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            SmartAssistantUserLog.e("ChangeAlipayCallback", "showToast error :" + e);
        }
    }
}
