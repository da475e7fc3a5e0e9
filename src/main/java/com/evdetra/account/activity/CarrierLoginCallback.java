/*
 * Receives the outcome of a carrier login request and routes it. An error is counted with
 * LeopardLoginMonitor and PerfMonitorManager under code 3881, and a toast asks the user to log in
 * with a phone verification code instead. A response goes to a CarrierLoginResponseTask on the UI
 * thread, but only while the login activity is still valid. That task does all the checks on the
 * result.
 */
package com.evdetra.account.activity;

import android.app.Activity;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.result.LoginResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.evdetra.account.manager.LeopardLoginMonitor;
import com.evdetra.account.manager.callback.UnifyLoginCallback;
import com.evdetra.account.util.LoginUtil;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class CarrierLoginCallback extends UnifyLoginCallback {
    /**
     * This activity is used for the validity check and for posting to the UI thread. The response
     * task also reads this field to start the next screen.
     */
    final LoginActivity loginActivity;

    public CarrierLoginCallback(LoginActivity loginActivity, Activity activity) {
        super(activity);
        this.loginActivity = loginActivity;
    }

    @Override // com.evdetra.account.manager.callback.UnifyLoginCallback
    public void onLoginError(Exception exception) {
        // A step count and a final count are recorded under the same code, followed by a failure
        // metric that carries the exception message.
        LeopardLoginMonitor.countCarrierLoginStep("unifyLogin", "3881");
        LeopardLoginMonitor.countCarrierLoginFinal("3881", null);
        PerfMonitorManager.commonFailed("4043", 3881, "login error:" + exception.getMessage(), new HashMap());
        SmartAssistantUserLog.d("ZhiXiaoBaoLoginActivity", "get login Token failed onLoginError: " + exception);
        showToast("一键登录失败，请使用手机号验证码登录");
    }

    @Override // com.evdetra.account.manager.callback.UnifyLoginCallback
    public void onLoginResponse(LoginResultPB result) {
        // When LoginUtil reports the activity invalid, the response is dropped with only a log
        // line, so the task never runs against that activity.
        if (LoginUtil.isActivityInvalid(this.loginActivity)) {
            SmartAssistantUserLog.d("ZhiXiaoBaoLoginActivity", "onLoginResponse activity is invalid");
        } else {
            // Posting through runOnUiThread keeps the task's toasts and its activity start on the
            // main thread.
            this.loginActivity.runOnUiThread(new CarrierLoginResponseTask(this, result));
        }
    }
}
