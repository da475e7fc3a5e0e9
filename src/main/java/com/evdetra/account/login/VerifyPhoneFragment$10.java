/*
 * Runnable that hides the soft keyboard of a VerifyPhoneFragment. It clears the fragment's edit
 * focus, closes the input method on smsInputView and leaves isKeyBoardShowing false. run() is the
 * entry point: it first lets a patch take over, then hands itself to DexAOPEntry's Runnable proxy
 * when the flag bit masked by 2 is set and the object is exactly this class. Otherwise it calls
 * __run_stub_private directly, which is also where __run_stub from the DexAOP stub interface ends
 * up.
 */
package com.evdetra.account.login;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.util.KeyBoardUtil;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class VerifyPhoneFragment$10 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    final VerifyPhoneFragment this$0;
    public static ChangeQuickRedirect patchRedirect;

    public VerifyPhoneFragment$10(VerifyPhoneFragment verifyPhoneFragment) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{verifyPhoneFragment});
            if (code != null) {
                this.this$0 = (VerifyPhoneFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = verifyPhoneFragment;
    }

    /**
     * Holds the actual work, so the direct path in run() and the __run_stub entry share one body;
     * each entry point checks the patch under its own key ("1", "2", "3").
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.i("VerifyPhoneFragment", "closeKeyBoard");
        this.this$0.clearEditFocus();
        // The input method is closed against smsInputView, so that view must already exist when
        // this runs.
        KeyBoardUtil.closeInputMethod(this.this$0.smsInputView);
        // The flag is written only when it is true; either way, it ends up false.
        if (this.this$0.isKeyBoardShowing) {
            this.this$0.isKeyBoardShowing = false;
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
            // The exact-class check sends only direct instances through DexAOPEntry; an instance
            // of a subclass falls through to __run_stub_private.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == VerifyPhoneFragment$10.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VerifyPhoneFragment$10.class, this);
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
