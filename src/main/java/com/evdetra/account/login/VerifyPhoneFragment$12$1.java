/*
 * Runnable that applies an SMS login result for a VerifyPhoneFragment on behalf of
 * VerifyPhoneFragment$12, using the captured LoginResultPB and Activity. A null result, success
 * false or a resultCode other than 200 each count a final login outcome, show a toast, clear the
 * SMS input and reopen the keyboard. For a 200 result, the path depends on extInfo. If its entries
 * call for a common test, control passes to LoginUtil.startCommonTestForSMS. Otherwise the
 * runnable either starts LoginHalfScreenActivity with the access token and user info or, when the
 * fragment has a routeType, finishes the activity, and then tears down the fragment and cached
 * activities. run() dispatches through the patch, the DexAOP proxy or __run_stub_private.
 */
package com.evdetra.account.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alibaba.fastjson.JSON;
import com.alipay.cognicore.biz.service.rpc.account.model.UserInfoVOPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LoginResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.evdetra.account.activity.LoginHalfScreenActivity;
import com.evdetra.account.info.UserInfo;
import com.evdetra.account.manager.LeopardLoginMonitor;
import com.evdetra.account.manager.SmartAssistantActivityManager;
import com.evdetra.account.util.LoginUtil;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class VerifyPhoneFragment$12$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    final VerifyPhoneFragment$12 this$1;
    final Activity val$activity;
    final LoginResultPB val$loginResultPB;
    /**
     * Named changeQuickRedirect here, unlike patchRedirect in the sibling classes; every patch
     * check in this class reads this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public VerifyPhoneFragment$12$1(VerifyPhoneFragment$12 verifyPhoneFragment$12, LoginResultPB loginResultPB, Activity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{verifyPhoneFragment$12, loginResultPB, activity});
            if (code != null) {
                this.this$1 = (VerifyPhoneFragment$12) code.getFieldValue(0);
                this.val$activity = (Activity) code.getFieldValue(1);
                this.val$loginResultPB = (LoginResultPB) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = verifyPhoneFragment$12;
        this.val$loginResultPB = loginResultPB;
        this.val$activity = activity;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LoginResultPB loginResultPB = this.val$loginResultPB;
        String str = "人气太旺啦, 稍后再试试";
        // A null result counts "3814" and always shows the default toast.
        if (loginResultPB == null) {
            SmartAssistantUserLog.i("VerifyPhoneFragment", "verifySMSForLogin onLoginResponse: result is null");
            LeopardLoginMonitor.countPhoneLoginFinal("3814", null);
            this.this$1.showToast("人气太旺啦, 稍后再试试");
            this.this$1.verifyPhoneFragment.clearSMSInputText();
            this.this$1.verifyPhoneFragment.showKeyBoard();
            return;
        }
        SmartAssistantUserLog.i("VerifyPhoneFragment", "verifySMSForLogin onLoginResponse: result: " + this.val$loginResultPB.success + ", resultCode: " + this.val$loginResultPB.resultCode + ", resultMsg: " + this.val$loginResultPB.resultMsg);
        // Each non-null result first records the "unifyLogin" step with its resultCode, before
        // success is checked.
        LeopardLoginMonitor.countPhoneLoginStep("unifyLogin", String.valueOf(this.val$loginResultPB.resultCode));
        if (!this.val$loginResultPB.success) {
            // Unlike the bind flow, the final count uses the server's resultCode itself as the
            // outcome code, with no second value.
            LeopardLoginMonitor.countPhoneLoginFinal(String.valueOf(this.val$loginResultPB.resultCode), null);
            if (!TextUtils.isEmpty(this.val$loginResultPB.resultMsg)) {
                str = this.val$loginResultPB.resultMsg;
            }
            this.this$1.showToast(str);
            this.this$1.verifyPhoneFragment.clearSMSInputText();
            this.this$1.verifyPhoneFragment.showKeyBoard();
            return;
        }
        // Checked only once success is true; for example, success true with code 403 counts "403"
        // and shows resultMsg when it is non-empty.
        if (this.val$loginResultPB.resultCode.intValue() != 200) {
            LeopardLoginMonitor.countPhoneLoginFinal(String.valueOf(this.val$loginResultPB.resultCode), null);
            if (!TextUtils.isEmpty(this.val$loginResultPB.resultMsg)) {
                str = this.val$loginResultPB.resultMsg;
            }
            this.this$1.showToast(str);
            this.this$1.verifyPhoneFragment.clearSMSInputText();
            this.this$1.verifyPhoneFragment.showKeyBoard();
        } else if (this.val$loginResultPB.extInfo != null && LoginUtil.needCommonTest(this.val$loginResultPB.extInfo.entries)) {
            this.this$1.verifyPhoneFragment.closeKeyBoard();
            LoginUtil.startCommonTestForSMS(this.val$activity, this.val$loginResultPB, "auth_scene_phone");
        } else {
            try {
                // The bundle carries the SMS phone scene in oauth_scene and log_oauth_scene, the
                // access token as extern_token, and the UserInfo built from userInfoVO serialized
                // to JSON with fastjson as userInfo.
                Intent intent = new Intent(this.val$activity, LoginHalfScreenActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("oauth_scene", "mobileSMS");
                bundle.putString("log_oauth_scene", "auth_scene_phone");
                bundle.putString("extern_token", this.val$loginResultPB.accessToken);
                bundle.putString("userInfo", JSON.toJSONString(new UserInfo(this.val$loginResultPB.userInfoVO)));
                intent.putExtras(bundle);
                // Metric "4046" is sent only for oversea codes. A null userInfoVO or an exception
                // while reading mobile still sends it, with an empty map.
                if (LoginUtil.isOverseaCode()) {
                    Map<String, String> hashMap = new HashMap<>();
                    try {
                        UserInfoVOPB userInfoVO = this.val$loginResultPB.userInfoVO;
                        if (userInfoVO != null) {
                            hashMap.put("phoneNumber", userInfoVO.mobile);
                        }
                    } catch (Exception e) {
                        SmartAssistantUserLog.e("VerifyPhoneFragment", "verifySMSForLogin: get phone number error: " + e);
                    }
                    PerfMonitorManager.commonSuccess("4046", hashMap);
                }
                // The inner try separates navigation failures from failures while building the
                // intent; both end in the same retry state of toast, cleared input and keyboard.
                try {
                    this.this$1.verifyPhoneFragment.closeKeyBoard();
                    // A null or empty routeType starts the half-screen activity; a non-empty one
                    // finishes the current activity instead, and the intent is not started.
                    if (TextUtils.isEmpty(this.this$1.verifyPhoneFragment.routeType)) {
                        this.this$1.verifyPhoneFragment.startActivity(intent);
                    } else {
                        this.val$activity.finish();
                    }
                    this.this$1.verifyPhoneFragment.onDestroy();
                    SmartAssistantActivityManager.clearActivity();
                } catch (Exception e2) {
                    SmartAssistantUserLog.e("VerifyPhoneFragment", "verifySMSForLogin onLoginResponse error: " + e2);
                    this.this$1.showToast("人气太旺啦, 稍后再试试");
                    this.this$1.verifyPhoneFragment.clearSMSInputText();
                    this.this$1.verifyPhoneFragment.showKeyBoard();
                }
            } catch (Exception e3) {
                SmartAssistantUserLog.e("VerifyPhoneFragment", "verifySMSForLogin onLoginResponse error: " + e3);
                this.this$1.showToast("人气太旺啦, 稍后再试试");
                this.this$1.verifyPhoneFragment.clearSMSInputText();
                this.this$1.verifyPhoneFragment.showKeyBoard();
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

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Only direct instances take the DexAOPEntry proxy path; subclass instances run
            // __run_stub_private directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == VerifyPhoneFragment$12$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VerifyPhoneFragment$12$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
