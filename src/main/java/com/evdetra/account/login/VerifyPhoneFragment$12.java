/*
 * Receives the outcome of the unified SMS login request for a verify-phone screen and moves the
 * handling onto that screen's UI thread. Each callback first lets a patch redirect take the call.
 * It then checks that the fragment's activity is still usable, and if not it logs and stops. A
 * success builds VerifyPhoneFragment$12$1 with the result and the activity, and a failure builds
 * VerifyPhoneFragment$12$2 with the exception. Each runnable is reported to DexAOPEntry and then
 * posted with runOnUiThread.
 */
package com.evdetra.account.login;

import android.app.Activity;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.result.LoginResultPB;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.manager.LeopardLoginMonitor;
import com.evdetra.account.manager.callback.UnifyLoginCallback;
import com.evdetra.account.util.LoginUtil;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class VerifyPhoneFragment$12 extends UnifyLoginCallback {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The screen this callback reports to; its activity is looked up again on each callback rather
     * than kept.
     */
    final VerifyPhoneFragment verifyPhoneFragment;

    public VerifyPhoneFragment$12(VerifyPhoneFragment fragment, Activity activity) {
        // super must run first, so the UnifyLoginCallback constructor has already run with the
        // activity before any patch redirect is consulted.
        super(activity);
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{fragment, activity});
            if (code != null) {
                this.verifyPhoneFragment = (VerifyPhoneFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.verifyPhoneFragment = fragment;
    }

    @Override // com.evdetra.account.manager.callback.UnifyLoginCallback
    public void onLoginResponse(LoginResultPB loginResultPB) {
        try {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect != null
                    && PatchProxy.proxy(loginResultPB, this, changeQuickRedirect, "2", LoginResultPB.class, void.class).isSupported) {
                return;
            }
            // The activity is fetched at response time and checked by LoginUtil.isActivityInvalid
            // before any UI work is queued.
            Activity activity = this.verifyPhoneFragment.getActivity();
            if (LoginUtil.isActivityInvalid(activity)) {
                SmartAssistantUserLog.d("VerifyPhoneFragment", "verifySMSForLogin onLoginResponse activity is invalid");
                return;
            }
            VerifyPhoneFragment$12$1 runnable = new VerifyPhoneFragment$12$1(this, loginResultPB, activity);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            // runOnUiThread runs the runnable at once when already on the UI thread and otherwise
            // queues it there.
            activity.runOnUiThread(runnable);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override // com.evdetra.account.manager.callback.UnifyLoginCallback
    public void onLoginError(Exception exc) {
        try {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect != null
                    && PatchProxy.proxy(exc, this, changeQuickRedirect, "1", Exception.class, void.class).isSupported) {
                return;
            }
            // Failure metrics are counted before the activity check, so they are recorded even
            // when there is no screen left to update; the success path counts nothing here.
            LeopardLoginMonitor.countPhoneLoginStep("unifyLogin", "3814");
            LeopardLoginMonitor.countPhoneLoginFinal("3814", null);
            Activity activity = this.verifyPhoneFragment.getActivity();
            if (LoginUtil.isActivityInvalid(activity)) {
                SmartAssistantUserLog.d("VerifyPhoneFragment", "verifySMSForLogin onLoginError activity is invalid");
                return;
            }
            VerifyPhoneFragment$12$2 runnable = new VerifyPhoneFragment$12$2(this, exc);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            activity.runOnUiThread(runnable);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
