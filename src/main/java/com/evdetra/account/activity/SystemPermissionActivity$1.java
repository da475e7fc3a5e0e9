/*
 * Click listener for the permission screen's back button. It logs the click and then finishes the
 * activity it was given, which closes the screen and returns to whatever was below it.
 */
package com.evdetra.account.activity;

import android.view.View;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SystemPermissionActivity$1 implements View.OnClickListener {
    /**
     * The screen this listener closes; it is set once in the constructor.
     */
    final SystemPermissionActivity activity;

    public SystemPermissionActivity$1(SystemPermissionActivity systempermissionactivity) {
         activity = systempermissionactivity;
    }

    @Override
    public void onClick(View view) {
        SmartAssistantUserLog.i("SystemPermissionActivity", "back clicked");
        activity.finish();
    }
}
