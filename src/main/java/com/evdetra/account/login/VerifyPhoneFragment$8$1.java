/*
 * Runnable that the SMS resend callback builds after it stores a new token; running it calls
 * startCountDown on the fragment reached through parent. When quickRedirect is set, the
 * constructor, __run_stub and run each first hand the call to PatchProxy and skip their own body
 * if the result reports isSupported. run then either executes the body directly or passes this
 * instance to DexAOPEntry.
 */
package com.evdetra.account.login;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class VerifyPhoneFragment$8$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Outer callback; its fragment field is the target of startCountDown.
     */
    final VerifyPhoneFragment$8 parent;

    public VerifyPhoneFragment$8$1(VerifyPhoneFragment$8 verifyPhoneFragment$8) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            // A non-null ConstructorCode replaces normal construction: parent is read from its
            // field slot 0 and afterSuper finishes the object, so the assignment below is skipped.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{verifyPhoneFragment$8});
            if (code != null) {
                this.parent = (VerifyPhoneFragment$8) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.parent = verifyPhoneFragment$8;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            this.parent.fragment.startCountDown();
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                // The proxy route is taken only when sFlag has bit value 2 set and the instance is
                // exactly this class. For example, sFlag 6 gives 6 & 2 = 2 and goes to
                // DexAOPEntry. sFlag 4 gives 0 and runs the body here, as any subclass does.
                if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != VerifyPhoneFragment$8$1.class) {
                    __run_stub_private();
                } else {
                    DexAOPEntry.java_lang_Runnable_run_proxy(VerifyPhoneFragment$8$1.class, this);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
