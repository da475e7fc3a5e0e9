/*
 * BindLogonCallback that handles the result of binding a new phone number for a
 * VerifyPhoneFragment. onBindFailed, and the failure branches of onBindResponse while the activity
 * is still valid, show a toast, clear the SMS input and reopen the keyboard. A response with
 * success true and resultCode 200 does the following: it copies the "phoneNumber" entry from the
 * captured bundle into the stored UserInfo, sends the account and user-info refresh broadcasts,
 * counts outcome "0" and posts VerifyPhoneFragment$11$1 to the UI thread to close the screen. The
 * static patchRedirect may replace the constructor body or either callback.
 */
package com.evdetra.account.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoBindResultPB;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.evdetra.account.info.UserInfo;
import com.evdetra.account.manager.AntUserXBroadcastManager;
import com.evdetra.account.manager.LeopardLoginMonitor;
import com.evdetra.account.manager.SmartAssistantUserManager;
import com.evdetra.account.manager.callback.BindLogonCallback;
import com.evdetra.account.util.LoginUtil;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class VerifyPhoneFragment$11 extends BindLogonCallback {
    final VerifyPhoneFragment this$0;
    /**
     * Bundle from the fragment; on success its "phoneNumber" entry becomes the stored mobile.
     */
    final Bundle val$bundle;
    public static ChangeQuickRedirect patchRedirect;

    public VerifyPhoneFragment$11(VerifyPhoneFragment verifyPhoneFragment, Activity activity, Bundle bundle) {
        // Packs the arguments into one array so the patch lookup and the patched super() call read
        // the same values.
        this(verifyPhoneFragment, activity, bundle, new Object[]{verifyPhoneFragment, activity, bundle});
    }

    // Looks up the patch before super(), which has to be the first statement of a constructor.
    private VerifyPhoneFragment$11(VerifyPhoneFragment verifyPhoneFragment, Activity activity, Bundle bundle, Object[] args) {
        this(verifyPhoneFragment, activity, bundle, args,
                patchRedirect != null ? PatchProxy.proxy(patchRedirect, "0", args) : null);
    }

    private VerifyPhoneFragment$11(VerifyPhoneFragment verifyPhoneFragment, Activity activity, Bundle bundle, Object[] args,
            ConstructorCode code) {
        // With a patch, the Activity passed to super is read from args[1] of the array handed to
        // PatchProxy, not from the parameter.
        super(code != null ? (Activity) args[1] : activity);
        if (code != null) {
            this.this$0 = (VerifyPhoneFragment) code.getFieldValue(0);
            this.val$bundle = (Bundle) code.getFieldValue(1);
            code.afterSuper(this);
            return;
        }
        this.this$0 = verifyPhoneFragment;
        this.val$bundle = bundle;
    }

    @Override // com.evdetra.account.manager.callback.BindLogonCallback
    public void onBindFailed(String str) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(str, this, redirect, "1", String.class, void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.e("VerifyPhoneFragment", "verifySMSForBind onBindFailed: " + str);
        // Counted with code "6102" and no result code, the same code the server-refusal branches
        // below use together with the result code.
        LeopardLoginMonitor.countBindMobileFinal("6102", null);
        showToast("人气太旺啦, 稍后再试试");
        this.this$0.clearSMSInputText();
        this.this$0.showKeyBoard();
    }

    @Override // com.evdetra.account.manager.callback.BindLogonCallback
    public void onBindResponse(LogonInfoBindResultPB logonInfoBindResultPB) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(logonInfoBindResultPB, this, redirect, "2", LogonInfoBindResultPB.class, void.class).isSupported) {
                return;
            }
            // The activity is read once and reused for the validity checks and for posting the
            // closing runnable.
            Activity activity = this.this$0.getActivity();
            // A null result counts "1004" even when the activity is gone, but the toast and input
            // reset happen only while LoginUtil reports the activity valid.
            if (logonInfoBindResultPB == null) {
                SmartAssistantUserLog.i("VerifyPhoneFragment", "verifySMSForBind onBindResponse: result is null");
                LeopardLoginMonitor.countBindMobileFinal("1004", null);
                if (LoginUtil.isActivityInvalid(activity)) {
                    SmartAssistantUserLog.d("VerifyPhoneFragment", "verifySMSForBind onBindResponse activity is invalid");
                    return;
                } else {
                    showToast("人气太旺啦, 稍后再试试");
                    this.this$0.clearSMSInputText();
                    this.this$0.showKeyBoard();
                    return;
                }
            }
            // For a non-null result, an invalid activity ends handling before the result is logged
            // or counted, so a torn-down screen is never touched.
            if (LoginUtil.isActivityInvalid(activity)) {
                SmartAssistantUserLog.d("VerifyPhoneFragment", "onLoginResponse activity is invalid");
                return;
            }
            SmartAssistantUserLog.i("VerifyPhoneFragment", "verifySMSForBind onBindResponse: result: " + logonInfoBindResultPB.success + ", resultCode: " + logonInfoBindResultPB.resultCode + ", resultMsg: " + logonInfoBindResultPB.resultMsg);
            // Default toast text; it is replaced by resultMsg when the server sends a non-empty
            // one, while a null or empty resultMsg keeps the default.
            String str = "人气太旺啦, 稍后再试试";
            // success false and a resultCode other than 200 get identical treatment: both count
            // "6102" with the server's code and reset the input. Only the log line differs.
            if (!logonInfoBindResultPB.success) {
                SmartAssistantUserLog.i("VerifyPhoneFragment", "verifySMSForBind logonInfoBindResultPB success:error");
                LeopardLoginMonitor.countBindMobileFinal("6102", String.valueOf(logonInfoBindResultPB.resultCode));
                if (!TextUtils.isEmpty(logonInfoBindResultPB.resultMsg)) {
                    str = logonInfoBindResultPB.resultMsg;
                }
                showToast(str);
                this.this$0.clearSMSInputText();
                this.this$0.showKeyBoard();
                return;
            }
            // Reached only when success is true; for example, success true with code 500 still
            // ends here as a failure.
            if (logonInfoBindResultPB.resultCode.intValue() != 200) {
                SmartAssistantUserLog.i("VerifyPhoneFragment", "verifySMSForBind logonInfoBindResultPB success code wrong");
                LeopardLoginMonitor.countBindMobileFinal("6102", String.valueOf(logonInfoBindResultPB.resultCode));
                if (!TextUtils.isEmpty(logonInfoBindResultPB.resultMsg)) {
                    str = logonInfoBindResultPB.resultMsg;
                }
                showToast(str);
                this.this$0.clearSMSInputText();
                this.this$0.showKeyBoard();
                return;
            }
            // With no stored UserInfo the number is not saved, but the broadcasts and the closing
            // runnable below still run.
            UserInfo smartAssistantUserInfo = SmartAssistantUserManager.getSmartAssistantUserInfo();
            if (smartAssistantUserInfo != null) {
                SmartAssistantUserLog.i("VerifyPhoneFragment", "verifySMSForBind logonInfoBindResultPB save new phone number");
                // A bundle without "phoneNumber" stores an empty string as the mobile.
                smartAssistantUserInfo.mobile = this.val$bundle.getString("phoneNumber", "");
                SmartAssistantUserManager.saveSmartAssistantUserInfo(smartAssistantUserInfo);
                // The extra success metric "4047", carrying the new number, is sent only when
                // LoginUtil.isOverseaCode() is true.
                if (LoginUtil.isOverseaCode()) {
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("phoneNumber", smartAssistantUserInfo.mobile);
                    PerfMonitorManager.commonSuccess("4047", hashMap);
                }
            }
            AntUserXBroadcastManager.sendRefreshAccountPageBroadcast("bindPhone");
            // The user info is read again after the save, so the broadcast is built from the
            // stored copy.
            AntUserXBroadcastManager.sendUserInfoRefreshBroadcast(SmartAssistantUserManager.getSmartAssistantUserInfo(), "bindPhone");
            LoginUtil.sendInitLogonInformationBroadcast("BIND_LOGON");
            LeopardLoginMonitor.countBindMobileFinal("0", String.valueOf(logonInfoBindResultPB.resultCode));
            // runOnUiThread runs the runnable at once when already on the UI thread and queues it
            // otherwise; the runnable finishes the activity captured above.
            VerifyPhoneFragment$11$1 runnable = new VerifyPhoneFragment$11$1(this, activity);
            // The new runnable is reported to DexAOPEntry before it is posted.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            activity.runOnUiThread(runnable);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
