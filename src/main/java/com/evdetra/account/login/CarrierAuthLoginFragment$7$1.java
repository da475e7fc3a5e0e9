/*
 * UI-thread task that turns the one-tap login response into an error toast, a further test step,
 * or a launch of the host activity's class carrying the login result. The login callback builds it
 * with itself and the response. It checks them in a fixed order: null response, false success
 * flag, result code other than 200, then extension entries that need a common test. Each rejected
 * response counts the final outcome, reports a failure and shows a toast; success reports success,
 * launches the activity and clears the tracked activities.
 */
package com.evdetra.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alibaba.fastjson.JSON;
import com.alipay.cognicore.biz.service.rpc.account.result.LoginResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.evdetra.account.info.UserInfo;
import com.evdetra.account.manager.LeopardLoginMonitor;
import com.evdetra.account.manager.SmartAssistantActivityManager;
import com.evdetra.account.util.LoginUtil;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Product = "登录", Level = "product")
public class CarrierAuthLoginFragment$7$1 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The callback that created this task; it provides showToast and the host activity, and
     * through its own field the fragment.
     */
    final CarrierAuthLoginFragment$7 this$1;
    /**
     * The response as received; it may be null, and the task handles that case first.
     */
    final LoginResultPB val$loginResultPB;

    public CarrierAuthLoginFragment$7$1(CarrierAuthLoginFragment$7 callback, LoginResultPB loginResultPB) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patched construction restores both captured values from the patch's fields 0 and 1
            // and skips the plain assignments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback, loginResultPB});
            if (code != null) {
                this.this$1 = (CarrierAuthLoginFragment$7) code.getFieldValue(0);
                this.val$loginResultPB = (LoginResultPB) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = callback;
        this.val$loginResultPB = loginResultPB;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A null response counts both step and final under code 3883 and stops before any field is
        // read.
        if (this.val$loginResultPB == null) {
            SmartAssistantUserLog.i(CarrierAuthLoginFragment.TAG, "carrier auth onLoginResponse: result is null");
            this.this$1.showToast("人气太旺啦, 稍后再试试");
            LeopardLoginMonitor.countCarrierLoginStep("unifyLogin", "3883");
            LeopardLoginMonitor.countCarrierLoginFinal("3883", null);
            PerfMonitorManager.commonFailed("4043", 3883, "pb is null", new HashMap());
            return;
        }
        SmartAssistantUserLog.i(CarrierAuthLoginFragment.TAG, "carrier auth onLoginResponse: result: " + this.val$loginResultPB.success + ", resultCode: " + this.val$loginResultPB.resultCode + ", resultMsg: " + this.val$loginResultPB.resultMsg);
        // The step is counted with the response's own result code before any outcome is decided,
        // so each non-null response is counted here once.
        LeopardLoginMonitor.countCarrierLoginStep("unifyLogin", String.valueOf(this.val$loginResultPB.resultCode));
        // A false success flag counts the failure, shows a toast and stops.
        if (!this.val$loginResultPB.success) {
            LeopardLoginMonitor.countCarrierLoginFinal(String.valueOf(this.val$loginResultPB.resultCode), null);
            PerfMonitorManager.commonFailed("4043", 3884, "pb is not success", new HashMap());
            String tips = "人气太旺啦, 稍后再试试";
            // The server message replaces the default toast text only when it is non-empty; a null
            // or empty resultMsg keeps the default.
            if (!TextUtils.isEmpty(this.val$loginResultPB.resultMsg)) {
                tips = this.val$loginResultPB.resultMsg;
            }
            this.this$1.showToast(tips);
            return;
        }
        // A success flag alone is not enough: for example, success true with resultCode 500 still
        // takes this branch, counting final 500 and reporting failure code 3885.
        if (this.val$loginResultPB.resultCode.intValue() != 200) {
            LeopardLoginMonitor.countCarrierLoginFinal(String.valueOf(this.val$loginResultPB.resultCode), null);
            PerfMonitorManager.commonFailed("4043", 3885, "pb is not success v2", new HashMap());
            String tips2 = "人气太旺啦, 稍后再试试";
            if (!TextUtils.isEmpty(this.val$loginResultPB.resultMsg)) {
                tips2 = this.val$loginResultPB.resultMsg;
            }
            this.this$1.showToast(tips2);
            return;
        }
        // Reached only with success true and code 200. Extension entries that
        // LoginUtil.needCommonTest accepts pass the fragment's activity and the whole response to
        // startCommonTestForSMS instead of finishing the login here.
        if (this.val$loginResultPB.extInfo != null && LoginUtil.needCommonTest(this.val$loginResultPB.extInfo.entries)) {
            PerfMonitorManager.commonFailed("4043", 3885, "need test code", new HashMap());
            LoginUtil.startCommonTestForSMS(this.this$1.this$0.getActivity(), this.val$loginResultPB, "auth_scene_carrier");
        } else {
            try {
                // The intent targets the host activity's own class and carries the login result as
                // extras.
                Intent intent = new Intent(this.this$1.val$activity, this.this$1.val$activity.getClass());
                Bundle bundle = new Bundle();
                bundle.putString("oauth_scene", "mobileSMS");
                bundle.putString("log_oauth_scene", "auth_scene_carrier");
                bundle.putString("extern_token", this.val$loginResultPB.accessToken);
                // The user info is wrapped in UserInfo and turned into a JSON string with
                // fastjson, so the receiver gets text, not an object.
                bundle.putString("userInfo", JSON.toJSONString(new UserInfo(this.val$loginResultPB.userInfoVO)));
                intent.putExtras(bundle);
                try {
                    // Success is reported before the launch, so it is counted even if
                    // startActivity then throws.
                    PerfMonitorManager.commonSuccess("4043", new HashMap());
                    this.this$1.this$0.startActivity(intent);
                    // After the launch, the fragment's onDestroy is called directly and
                    // SmartAssistantActivityManager clears its tracked activities.
                    this.this$1.this$0.onDestroy();
                    SmartAssistantActivityManager.clearActivity();
                } catch (Exception e) {
                    SmartAssistantUserLog.e(CarrierAuthLoginFragment.TAG, "carrier auth onLoginResponse error: " + e);
                    this.this$1.showToast("人气太旺啦, 稍后再试试");
                }
            } catch (Exception e2) {
                // Catches failures while building the intent and bundle, such as the UserInfo
                // wrapping or the JSON conversion, with the same log and default toast as a failed
                // launch.
                SmartAssistantUserLog.e(CarrierAuthLoginFragment.TAG, "carrier auth onLoginResponse error: " + e2);
                this.this$1.showToast("人气太旺啦, 稍后再试试");
            }
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The run goes through the proxy only when bit 2 of DexAOPCenter.sFlag is set and this
            // is an exact instance. For example, sFlag 3 routes it to the proxy, while sFlag 1 or
            // a subclass runs the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == CarrierAuthLoginFragment$7$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CarrierAuthLoginFragment$7$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
