/*
 * Click listener for the location row of the permission screen. It logs the label's current status
 * text and opens the system settings page through LeopardPermissionHelper. The label is updated
 * only when onResume runs again after the user returns.
 */
package com.evdetra.account.activity;

import android.view.View;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SystemPermissionActivity$3 implements View.OnClickListener {
    final SystemPermissionActivity activity;

    public SystemPermissionActivity$3(SystemPermissionActivity systempermissionactivity) {
         activity = systempermissionactivity;
    }

    @Override
    public void onClick(View view) {
        SmartAssistantUserLog.i("SystemPermissionActivity", "location clicked " + activity.tvLocation.getText().toString());
        // The camera, microphone and photo rows call the same settings jump, so only the logged
        // name differs between these listeners.
        LeopardPermissionHelper.INSTANCE.jumpToSettingActivity(activity);
    }
}
