/*
 * Runnable that VerifyPhoneFragment$11 posts to the UI thread once a phone bind has succeeded. It
 * closes the fragment's keyboard, finishes the captured activity and clears
 * SmartAssistantActivityManager's cached activities. If any of those steps throws an Exception, it
 * instead shows the generic retry toast through the bind callback, clears the SMS input and
 * reopens the keyboard so the user can try again. run() dispatches through the patch, the DexAOP
 * proxy or a direct call to __run_stub_private, in the same way as the other runnables here.
 */
package com.evdetra.account.login;

import android.app.Activity;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.manager.SmartAssistantActivityManager;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class VerifyPhoneFragment$11$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    final VerifyPhoneFragment$11 this$1;
    /**
     * Activity captured when the bind response arrived; this one is finished rather than whatever
     * getActivity() returns at run time.
     */
    final Activity val$activity;
    public static ChangeQuickRedirect patchRedirect;

    public VerifyPhoneFragment$11$1(VerifyPhoneFragment$11 verifyPhoneFragment$11, Activity activity) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{verifyPhoneFragment$11, activity});
            if (code != null) {
                this.this$1 = (VerifyPhoneFragment$11) code.getFieldValue(0);
                // In the patched path, both captured values are read back from the patch's field
                // slots 0 and 1, in the same order as the constructor arguments.
                this.val$activity = (Activity) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = verifyPhoneFragment$11;
        this.val$activity = activity;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            // this$1.this$0 reaches the fragment through the enclosing bind callback.
            this.this$1.this$0.closeKeyBoard();
            this.val$activity.finish();
            // 清除缓存Activity
            SmartAssistantActivityManager.clearActivity();
        } catch (Exception exception) {
            SmartAssistantUserLog.e("VerifyPhoneFragment", "verifySMSForBind onBindResponse error: " + exception);
            // The toast goes through the callback's own showToast, inherited via
            // BindLogonCallback, not through the fragment.
            this.this$1.showToast("人气太旺啦, 稍后再试试");
            this.this$1.this$0.clearSMSInputText();
            this.this$1.this$0.showKeyBoard();
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Same exact-class check as the other runnables: only direct instances are routed
            // through DexAOPEntry's proxy.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == VerifyPhoneFragment$11$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VerifyPhoneFragment$11$1.class, this);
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
