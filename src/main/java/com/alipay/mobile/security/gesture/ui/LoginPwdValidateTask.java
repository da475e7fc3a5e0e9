/*
 * Background task that validates the user's login password through the host's account service,
 * passing a LoginPwdResultCallback built with the host to receive the outcome;
 * PasswordDialogCloseCallback creates it and supplies the host and user id.
 */
package com.alipay.mobile.security.gesture.ui;

import com.alipay.mobile.framework.MpaasClassInfo;

import brasanix.obf.ui.LoginPwdResultCallback;

/**
 * 校验登录密码的任务.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-brasanix", ExportJarName = "unknown", Level = "product", Product = "解锁产品")
public class LoginPwdValidateTask implements Runnable {
    
    public final String password;
    public final PasswordDialogCloseCallback owner;
    
    public LoginPwdValidateTask(PasswordDialogCloseCallback owner, String password) {
        this.owner = owner;
        this.password = password;
    }
    
    @Override
    public void run() {
        // Host and user id are read from the owning dialog callback at the moment the task runs.
        GestureSceneSettingActivity host = owner.host;
        String userId = owner.userId;
        //账户服务不可用时直接返回
        if (host.accountService == null) {
            return;
        }
        host.accountService.loginPwdValidate(userId, password, new LoginPwdResultCallback(host));
    }
}
