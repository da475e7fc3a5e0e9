package com.evdetra.account.manager.callback;

import android.view.Gravity;
import android.widget.Toast;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class ToastRunnable implements Runnable{
final   SendSMSCallback owner;
final String msg;
    public ToastRunnable(SendSMSCallback owner,String msg) {
        this.owner = owner;
        this.msg=msg;
    }

    @Override
    public void run() {
        // Toast errors are caught and logged so a failed toast never throws out of the main-thread
        // handler.
        try {
            Toast toast = Toast.makeText(owner.activity, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            // Logs under the owner's tag.
            SmartAssistantUserLog.e("SendSMSCallback", "showToast error :" + e);
        }
}}
