/*
 * Checks a carrier login result on the UI thread and either reports a failure or moves the user
 * on. The checks run in order: a null result, a false success flag, a resultCode other than 200,
 * and a request for an extra verification step. Each check that fires records metrics, shows a
 * toast (except for the verification step), and returns. Only a result that passes all four builds
 * an intent for LoginHalfScreenActivity carrying the access token and the user info as JSON,
 * starts it, then calls SmartAssistantActivityManager.clearActivity.
 */
package com.evdetra.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alibaba.fastjson.JSON;
import com.alipay.cognicore.biz.service.rpc.account.result.LoginResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.evdetra.account.info.UserInfo;
import com.evdetra.account.manager.LeopardLoginMonitor;
import com.evdetra.account.manager.SmartAssistantActivityManager;
import com.evdetra.account.util.LoginUtil;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class CarrierLoginResponseTask implements Runnable {
    /**
     * Gives access to showToast and, through its loginActivity field, to the activity that starts
     * the next screen.
     */
    final CarrierLoginCallback callback;
    /**
     * This may be null; run checks it before reading any field.
     */
    final LoginResultPB loginResultPB;

    public CarrierLoginResponseTask(CarrierLoginCallback callback, LoginResultPB loginResultPB) {
        this.callback = callback;
        this.loginResultPB = loginResultPB;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A null result is counted under 3883 and ends with the generic busy toast.
        if (this.loginResultPB == null) {
            SmartAssistantUserLog.i("ZhiXiaoBaoLoginActivity", "carrier auth onLoginResponse: result is null");
            this.callback.showToast("人气太旺啦, 稍后再试试");
            LeopardLoginMonitor.countCarrierLoginStep("unifyLogin", "3883");
            LeopardLoginMonitor.countCarrierLoginFinal("3883", null);
            PerfMonitorManager.commonFailed("4043", 3883, "pb is null", new HashMap());
            return;
        }
        SmartAssistantUserLog.i("ZhiXiaoBaoLoginActivity", "carrier auth onLoginResponse: result: " + this.loginResultPB.success + ", resultCode: " + this.loginResultPB.resultCode + ", resultMsg: " + this.loginResultPB.resultMsg);
        // The step count is recorded for every non-null result under its own resultCode, before
        // success is checked.
        LeopardLoginMonitor.countCarrierLoginStep("unifyLogin", String.valueOf(this.loginResultPB.resultCode));
        // An unsuccessful result ends here, whatever its resultCode.
        if (!this.loginResultPB.success) {
            LeopardLoginMonitor.countCarrierLoginFinal(String.valueOf(this.loginResultPB.resultCode), null);
            PerfMonitorManager.commonFailed("4043", 3884, "pb is not success", new HashMap());
            // The server's resultMsg is shown when present; a null or empty message falls back to
            // the busy text.
            callback.showToast(TextUtils.isEmpty(this.loginResultPB.resultMsg) ? "人气太旺啦, 稍后再试试" : this.loginResultPB.resultMsg);
            return;
        }
        // Reached only when success is true. A code such as 500 still fails here, under metric
        // 3885.
        if (this.loginResultPB.resultCode.intValue() != 200) {
            LeopardLoginMonitor.countCarrierLoginFinal(String.valueOf(this.loginResultPB.resultCode), null);
            PerfMonitorManager.commonFailed("4043", 3885, "pb is not success v2", new HashMap());
            callback.showToast(TextUtils.isEmpty(this.loginResultPB.resultMsg) ? "人气太旺啦, 稍后再试试" : this.loginResultPB.resultMsg);
            return;
        }
        // An extra verification step is required before the login can finish
        if (this.loginResultPB.extInfo != null && LoginUtil.needCommonTest(this.loginResultPB.extInfo.entries)) {
            // This branch reuses metric code 3885 and shows no toast. The verification flow
            // started next takes over.
            PerfMonitorManager.commonFailed("4043", 3885, "need test code", new HashMap());
            // The whole result is handed to the verification flow, tagged with the carrier scene;
            // this task does nothing after it.
            LoginUtil.startCommonTestForSMS(this.callback.loginActivity, this.loginResultPB, "auth_scene_carrier");
            return;
        }
        // The outer try covers building the bundle, including the JSON conversion of the user
        // info. The inner try covers reporting success and starting the activity. Both end with
        // the same log line and toast.
        try {
            Intent intent = new Intent(this.callback.loginActivity, LoginHalfScreenActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("oauth_scene", "mobileSMS");
            bundle.putString("log_oauth_scene", "auth_scene_carrier");
            bundle.putString("extern_token", this.loginResultPB.accessToken);
            // userInfoVO is wrapped in UserInfo and serialized with fastjson, so it travels as a
            // plain string extra.
            bundle.putString("userInfo", JSON.toJSONString(new UserInfo(this.loginResultPB.userInfoVO)));
            intent.putExtras(bundle);
            try {
                // Success is recorded before startActivity, so it is counted even if starting the
                // activity then throws.
                PerfMonitorManager.commonSuccess("4043", new HashMap());
                this.callback.loginActivity.startActivity(intent);
                // Runs only after startActivity returns without throwing.
                SmartAssistantActivityManager.clearActivity();
            } catch (Exception e) {
                SmartAssistantUserLog.e("ZhiXiaoBaoLoginActivity", "carrier auth onLoginResponse error: ", e);
                this.callback.showToast("人气太旺啦, 稍后再试试");
            }
        } catch (Exception e2) {
            SmartAssistantUserLog.e("ZhiXiaoBaoLoginActivity", "carrier auth onLoginResponse error: ", e2);
            this.callback.showToast("人气太旺啦, 稍后再试试");
        }
    }
}
