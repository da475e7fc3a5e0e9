/*
 * Login callback that the fragment's startAuthLoginInner passes to
 * SmartAssistantUserManager.startCarrierLoginToken. An error counts step and final outcome under
 * code 3881, reports a failure with the exception message and shows a fixed toast. A response is
 * first checked against the host activity. If LoginUtil finds that activity invalid, the response
 * is dropped with a log; otherwise a CarrierAuthLoginFragment$7$1 task is posted with
 * runOnUiThread, so the response is handled on the UI thread.
 */
package com.evdetra.account.login;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.result.LoginResultPB;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.evdetra.account.manager.LeopardLoginMonitor;
import com.evdetra.account.manager.callback.UnifyLoginCallback;
import com.evdetra.account.util.LoginUtil;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Product = "登录", Level = "product")
public class CarrierAuthLoginFragment$7 extends UnifyLoginCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Host activity, used to test validity and to post the response task; in that task it also
     * serves as the intent's context and target class.
     */
    final FragmentActivity val$activity;
    final CarrierAuthLoginFragment this$0;

    public CarrierAuthLoginFragment$7(CarrierAuthLoginFragment carrierAuthLoginFragment, Activity activity, FragmentActivity fragmentActivity) {
        // super runs first with the plain activity argument, before any patch check, as a
        // constructor must call super first.
        super(activity);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patched construction restores the fragment and the FragmentActivity from fields 0
            // and 1; the middle constructor argument is used only by super.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{carrierAuthLoginFragment, activity, fragmentActivity});
            if (code != null) {
                this.this$0 = (CarrierAuthLoginFragment) code.getFieldValue(0);
                this.val$activity = (FragmentActivity) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = carrierAuthLoginFragment;
        this.val$activity = fragmentActivity;
    }

    @Override
    public void onLoginError(Exception e) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(e, this, redirect, "1", Exception.class, void.class).isSupported) {
            return;
        }
        LeopardLoginMonitor.countCarrierLoginStep("unifyLogin", "3881");
        LeopardLoginMonitor.countCarrierLoginFinal("3881", null);
        // e.getMessage() may be null; string concatenation then writes null into the failure text
        // rather than throwing.
        PerfMonitorManager.commonFailed("4043", 3881, "login error:" + e.getMessage(), new HashMap());
        SmartAssistantUserLog.d(CarrierAuthLoginFragment.TAG, "get login Token failed onLoginError: " + e);
        showToast("一键登录失败，请使用手机号验证码登录");
    }

    @Override
    public void onLoginResponse(final LoginResultPB loginResultPB) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(loginResultPB, this, redirect, "2", LoginResultPB.class, void.class).isSupported) {
                return;
            }
            // With an invalid activity the response is dropped: no step is counted and no toast is
            // shown.
            if (LoginUtil.isActivityInvalid(this.val$activity)) {
                SmartAssistantUserLog.d(CarrierAuthLoginFragment.TAG, "onLoginResponse activity is invalid");
            } else {
                CarrierAuthLoginFragment$7$1 task = new CarrierAuthLoginFragment$7$1(this, loginResultPB);
                // The new task is passed to DexAOPEntry before it is posted.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                // runOnUiThread runs the task at once when already on the UI thread and posts it
                // otherwise.
                this.val$activity.runOnUiThread(task);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
