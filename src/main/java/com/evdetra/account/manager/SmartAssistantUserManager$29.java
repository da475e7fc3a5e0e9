/*
 * Callback for the carrier login-token request. It logs the returned entries, reports the outcome
 * under monitor id "4042", and on success starts the unified carrier login with the token. Success
 * needs result code "10000" and a non-empty token. The token is then passed as "auth_code" in a
 * fresh Bundle to SmartAssistantUserManager.smartCarrierAuthUnifyLogin, together with the
 * UnifyLoginCallback given at construction. Every failure goes to PerfMonitorManager.commonFailed,
 * and every failure except a null bundle also dismisses the progress indicator.
 */
package com.evdetra.account.manager;

import android.os.Bundle;
import android.text.TextUtils;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiapp.mobile.android.carrierlogin.CarrierLoginCallBack;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.pelrilia.leopard.infra.monitor.api.util.MonitorUtil;
import com.evdetra.account.manager.callback.UnifyLoginCallback;
import com.evdetra.account.util.LoginUtil;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SmartAssistantUserManager$29 implements CarrierLoginCallBack {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Login callback passed on unchanged to the unified login; this class never calls it itself.
     */
    final UnifyLoginCallback val$unifyLoginCallback;

    public SmartAssistantUserManager$29(UnifyLoginCallback unifyLoginCallback) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{unifyLoginCallback});
            if (code != null) {
                this.val$unifyLoginCallback = (UnifyLoginCallback) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.val$unifyLoginCallback = unifyLoginCallback;
    }

    @Override // com.alipay.multiapp.mobile.android.carrierlogin.CarrierLoginCallBack
    public void onResult(Bundle bundle) {
        Map carrierAuthParams;
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "1", Bundle.class, void.class).isSupported) {
            return;
        }
        if (bundle != null) {
            for (String str : bundle.keySet()) {
                // the login token itself is kept out of the log
                String value = "token".equals(str) ? "***" : bundle.getString(str);
                SmartAssistantUserLog.i("SmartAssistantUser", "preFetchCarrierData: " + str + "=" + value);
            }
        }
        carrierAuthParams = SmartAssistantUserManager.getCarrierAuthParams();
        // Base extras for every report in this call; the failure path adds its fields to a
        // separate copy.
        HashMap hashMap = new HashMap();
        hashMap.putAll(carrierAuthParams);
        // Default failure code, kept when subResultCode is missing or not a number; for example ""
        // fails to parse and leaves 3881, while "2" gives 2.
        int i = 3881;
        try {
            if (bundle == null) {
                // A null bundle is reported with code 3881 and returns without a toast and without
                // dismissing progress.
                PerfMonitorManager.commonFailed("4042", 3881, "bundle is null", hashMap);
                SmartAssistantUserLog.i("SmartAssistantUser", "handleCarrierLoginTokenResult: bundle is null, return");
                return;
            }
            String string = bundle.getString("resultCode", "");
            String string2 = bundle.getString("subResultCode", "");
            String string3 = bundle.getString("subResultMsg", "");
            SmartAssistantUserLog.i("SmartAssistantUser", "handleCarrierLoginTokenResult: resultCode:" + string + " subResultCode=" + string2 + " resultMsg=" + string3);
            try {
                // Only this parse is guarded on its own, so a bad sub code still lets the flow go
                // on to the success check.
                i = Integer.parseInt(string2);
            } catch (Exception e) {
                SmartAssistantUserLog.e("SmartAssistantUser", "handleMaskPhoneResult: parse bundle error: " + e);
            }
            // Counts the getLoginToken step under the raw result code, before success or failure
            // is decided.
            LeopardLoginMonitor.countCarrierLoginStep("getLoginToken", string);
            // Debug builds show the raw codes and message in a toast.
            if (MonitorUtil.isDebugVersion()) {
                LoginUtil.showToast("token 调试信息 code:" + string + " $$ " + string2 + " msg" + string3);
            }
            String string4 = bundle.getString("token", "");
            // Both conditions are needed: result "10000" with an empty token still counts as a
            // failure.
            if ("10000".equals(string) && !TextUtils.isEmpty(string4)) {
                PerfMonitorManager.commonSuccess("4042", hashMap);
                SmartAssistantUserLog.i("SmartAssistantUser", "handleCarrierLoginTokenResult: success start carrierLogin");
                Bundle bundle2 = new Bundle();
                bundle2.putString("auth_code", string4);
                SmartAssistantUserManager.smartCarrierAuthUnifyLogin(bundle2, this.val$unifyLoginCallback);
                return;
            }
            HashMap hashMap2 = new HashMap();
            // Failure extras start from a copy of hashMap, so the shared base extras stay
            // untouched.
            hashMap2.putAll(hashMap);
            try {
                hashMap2.put("resultCode", string);
                hashMap2.put("subResultMsg", string3);
                hashMap2.put("innerCode", string2);
                // Added last, so carrier params with the same keys as the three fields above
                // overwrite them.
                hashMap2.putAll(SmartAssistantUserManager.getCarrierAuthParams());
            } catch (Throwable th) {
                SmartAssistantUserLog.e("SmartAssistantUser", "startCarrierLoginToken: parse bundle error: " + th);
            }
            PerfMonitorManager.commonFailed("4042", i, string3, hashMap2);
            // The toast tells the user that one-tap login failed and asks them to log in with a
            // phone verification code instead.
            LoginUtil.showToast("一键登录失败，请使用手机号验证码登录");
            LoginUtil.dismissProgress();
        } catch (Exception e2) {
            LoginUtil.dismissProgress();
            PerfMonitorManager.commonFailed("4042", 3883, "process token result:" + e2.getMessage(), hashMap);
            SmartAssistantUserLog.e("SmartAssistantUser", "handleCarrierLoginTokenResult error: " + e2);
        }
    }
}
