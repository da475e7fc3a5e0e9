/*
 * Click listener for the push row of the permission screen. It logs the current push status label
 * and then sends the user to the system notification settings. When the user comes back, the
 * activity's onResume rewrites that label.
 */
package com.evdetra.account.activity;

import android.view.View;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.push.PushAuthGuideManager;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SystemPermissionActivity$2 implements View.OnClickListener {
    final SystemPermissionActivity activity;

    public SystemPermissionActivity$2(SystemPermissionActivity systempermissionactivity) {
         activity = systempermissionactivity;
    }

    @Override
    public void onClick(View view) {
        // tvPush is read when the row is clicked, so it must already be bound. initView binds all
        // labels before it registers this listener.
        SmartAssistantUserLog.i("SystemPermissionActivity", "push clicked " + activity.tvPush.getText().toString());
        PushAuthGuideManager.INSTANCE.openNotificationSettings(activity);
    }
}
