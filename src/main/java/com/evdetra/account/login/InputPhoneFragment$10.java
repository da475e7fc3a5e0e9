/*
 * Receives the outcome of the SMS send started by the fragment. A send failure records counts,
 * shows the given message or a constant fallback, and reopens the keyboard. A null response does
 * the same, but returns quietly if the activity is no longer usable. A non-null response is logged
 * and counted as a send step with its code, then handed to a task posted on the activity's UI
 * thread. The bind flag, log params and phone number captured at send time travel with this
 * callback into that task.
 */
package com.evdetra.account.login;

import android.app.Activity;
import android.text.TextUtils;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.result.IdentifyCodeResultPB;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.manager.LeopardLoginMonitor;
import com.evdetra.account.manager.callback.SendSMSCallback;
import com.evdetra.account.util.LoginUtil;

import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class InputPhoneFragment$10 extends SendSMSCallback {
    public static ChangeQuickRedirect instantRunRedirect;
    final InputPhoneFragment fragment;
    /**
     * Captured by startSendSMS. isBindMobile is true only when bizScene is "BIND_MOBILE", and
     * logParams carries the phone number for monitor reports.
     */
    final boolean isBindMobile;
    final Map logParams;
    final String phoneNumber;

    public InputPhoneFragment$10(InputPhoneFragment fragment, Activity activity, boolean isBindMobile, Map logParams, String phoneNumber) {
        super(activity);
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{fragment, activity, isBindMobile, logParams, phoneNumber};
            // Constructor code supplies the four fields in declaration order. The activity went to
            // super and has no index, so phoneNumber is index 3, not 4.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", args);
            if (code != null) {
                this.fragment = (InputPhoneFragment) code.getFieldValue(0);
                this.isBindMobile = (Boolean) code.getFieldValue(1);
                this.logParams = (Map) code.getFieldValue(2);
                this.phoneNumber = (String) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }

        this.fragment = fragment;
        this.isBindMobile = isBindMobile;
        this.logParams = logParams;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onSendFailed(String msg) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(msg, this, redirect, "1", String.class, void.class).isSupported) {
            return;
        }

        // Every send failure is counted as a sendSms step with the constant code, and only then as
        // the bind-or-login final count.
        LeopardLoginMonitor.countPhoneLoginStep("sendSms", "3810");
        if (this.isBindMobile) {
            LeopardLoginMonitor.countBindMobileFinal("6101", null);
        } else {
            LeopardLoginMonitor.countPhoneLoginFinal("3810", null);
        }

        SmartAssistantUserLog.e(InputPhoneFragment.TAG, "startSendSMS onSendFailed: " + msg);
        // A null or empty msg falls back to the constant message.
        this.showToast(TextUtils.isEmpty(msg) ? "人气太旺啦, 稍后再试试" : msg);
        this.fragment.showKeyBoard();
    }

    @Override
    public void onSendResponse(IdentifyCodeResultPB identifyCodeResultPB) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null
                    && PatchProxy.proxy(identifyCodeResultPB, this, redirect, "2", IdentifyCodeResultPB.class, void.class).isSupported) {
                return;
            }

            Activity activity = this.fragment.getActivity();
            // A null response is counted as a failure before the activity check, so it is recorded
            // even when no UI can be shown.
            if (identifyCodeResultPB == null) {
                SmartAssistantUserLog.i(InputPhoneFragment.TAG, "startSendSMS onSendResponse: result is null");
                if (this.isBindMobile) {
                    LeopardLoginMonitor.countBindMobileFinal("6101", null);
                } else {
                    LeopardLoginMonitor.countPhoneLoginFinal("3810", null);
                }

                if (LoginUtil.isActivityInvalid(activity)) {
                    SmartAssistantUserLog.d(InputPhoneFragment.TAG, "startSendSMS onSendResponse activity is invalid");
                    return;
                }

                this.showToast("人气太旺啦, 稍后再试试");
                this.fragment.showKeyBoard();
                return;
            }

            SmartAssistantUserLog.i(InputPhoneFragment.TAG, "startSendSMS onSendResponse: result: " + identifyCodeResultPB.success
                    + ", resultCode: " + identifyCodeResultPB.resultCode + ", resultMsg: " + identifyCodeResultPB.resultMsg);

            // This check comes after logging but before the step count, so a response that arrives
            // after the activity is gone is only logged.
            if (LoginUtil.isActivityInvalid(activity)) {
                SmartAssistantUserLog.d(InputPhoneFragment.TAG, "onLoginResponse activity is invalid");
                return;
            }

            LeopardLoginMonitor.countPhoneLoginStep("sendSms", String.valueOf(identifyCodeResultPB.resultCode));

            InputPhoneFragment$10$1 resultTask = new InputPhoneFragment$10$1(this, identifyCodeResultPB);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(resultTask);
            // The response handling touches views and fragment transactions, so it is posted to
            // the activity's UI thread instead of running on the calling thread.
            activity.runOnUiThread(resultTask);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
