/*
 * Hides the soft keyboard of the password input box when the host's password dialog is dismissed.
 */
package com.alipay.mobile.security.gesture.ui;

import android.content.DialogInterface;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 密码框关闭回调.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-brasanix", ExportJarName = "unknown", Level = "product", Product = "解锁产品")
public class PwdInputDismissListener implements DialogInterface.OnDismissListener {
    
    public final GestureSceneSettingActivity host;
    
    public PwdInputDismissListener(GestureSceneSettingActivity host) {
        this.host = host;
    }
    
    /**
     * 关闭回调.
     * @param dialogInterface ignore
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Uses host.pwdInputDialog rather than the passed interface, so that field must still be
        // set when dismissal fires.
        host.pwdInputDialog.getBasePwdInputBox().hideInputMethod();
    }
}
