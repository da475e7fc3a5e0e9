/*
 * Handles closing of the login-password dialog on the host settings screen. On confirm with a
 * non-empty password it shows a progress dialog with the hold-on text, takes the IO executor from
 * the framework's TaskScheduleService and runs a LoginPwdValidateTask there; the task reads host
 * and userId back from this object. A cancel only logs.
 */
package com.alipay.mobile.security.gesture.ui;

import android.text.TextUtils;

import com.alipay.mobile.common.dialog.base.BasePwdInputDialog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * 密码对话框关闭回调.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-brasanix", ExportJarName = "unknown", Level = "product", Product = "解锁产品")
public class PasswordDialogCloseCallback implements BasePwdInputDialog.CloseDialogCallback {
    
    public final String userId;
    public final GestureSceneSettingActivity host;
    
    public PasswordDialogCloseCallback(GestureSceneSettingActivity host, String userId) {
        this.host = host;
        this.userId = userId;
    }
    
    /**
     * 此处主要是验证用户输入的登录密码是否正确
     *
     * @param sucess 是否确认提交
     * @param password 用户输入的登录密码
     */
    @Override
    public void onClose(boolean sucess, String password) {
        
        if (sucess) {
            // TextUtils.isEmpty treats null and empty alike; such a confirm skips validation yet
            // still logs onValidateSuccess.
            if (!TextUtils.isEmpty(password)) {
                //推出进度框
                host.showProgressDialog(host.getResources().getString(R.string.gesture_setting_hold_on), false, null);
                
                // The IO executor runs the task, so the validation call does not run on the thread
                // that closed the dialog.
                ThreadPoolExecutor executor = ((TaskScheduleService) LauncherApplicationAgent.getInstance()
                    .getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName()))
                    .acquireExecutor(TaskScheduleService.ScheduleType.IO);
                //线程方式调用
                executor.execute(new LoginPwdValidateTask(this, password));
            }
            LoggerFactory.getTraceLogger().debug("GestureSceneSettingActivity", "onValidateSuccess");
        } else {
            LoggerFactory.getTraceLogger().debug("GestureSceneSettingActivity", "onValidateCancel");
        }
    }
}
