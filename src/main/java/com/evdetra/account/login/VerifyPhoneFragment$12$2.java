/*
 * Runs on the UI thread after an SMS login attempt fails. It logs the error, shows a retry toast
 * through the enclosing login callback, clears the SMS code input and reopens the keyboard so a
 * new code can be typed. The failing exception and the callback are captured at construction. run,
 * __run_stub and __run_stub_private all lead to the same private body unless the patch redirect or
 * the DexAOP proxy takes the call.
 */
package com.evdetra.account.login;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class VerifyPhoneFragment$12$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Enclosing login callback; the body uses its showToast method and its verifyPhoneFragment
     * field.
     */
    final VerifyPhoneFragment$12 this$1;
    final Exception val$e;

    public VerifyPhoneFragment$12$2(VerifyPhoneFragment$12 callback, Exception e) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // A patch redirect may supply both field values instead; returning right after keeps
            // each final field assigned exactly once.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{callback, e});
            if (code != null) {
                this.this$1 = (VerifyPhoneFragment$12) code.getFieldValue(0);
                this.val$e = (Exception) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = callback;
        this.val$e = e;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Skips the body only when a patch redirect exists and reports the call as supported.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // String concatenation prints a null exception as "null" rather than throwing.
            SmartAssistantUserLog.e("VerifyPhoneFragment", "verifySMSForLogin onSendFailed: " + this.val$e);
            this.this$1.showToast("人气太旺啦, 稍后再试试");
            // The input is cleared before the keyboard is shown, so typing starts from an empty
            // code field.
            this.this$1.verifyPhoneFragment.clearSMSInputText();
            this.this$1.verifyPhoneFragment.showKeyBoard();
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Only exact instances go through the proxy, and only while bit 2 of sFlag is set; a
            // subclass runs the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == VerifyPhoneFragment$12$2.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VerifyPhoneFragment$12$2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // rethrow always throws, so this throw only satisfies the compiler; the original
            // throwable leaves run unchanged, checked or not.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
