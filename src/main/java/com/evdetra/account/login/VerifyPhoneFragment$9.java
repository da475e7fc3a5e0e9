/*
 * Runnable that logs a showKeyBoard line and asks the fragment's smsInputView to take edit focus.
 * Its constructor, __run_stub and run use the same quickRedirect check as the other runnables and
 * skip their body when the PatchProxy result is supported. run chooses between the direct body and
 * DexAOPEntry by an sFlag bit and the exact class.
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
public class VerifyPhoneFragment$9 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Fragment whose smsInputView receives focus. It is set from ConstructorCode field slot 0 when
     * a patch supplies one, and from the constructor argument otherwise.
     */
    final VerifyPhoneFragment this$0;

    public VerifyPhoneFragment$9(VerifyPhoneFragment verifyPhoneFragment) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{verifyPhoneFragment});
            if (code != null) {
                this.this$0 = (VerifyPhoneFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = verifyPhoneFragment;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            SmartAssistantUserLog.i("VerifyPhoneFragment", "showKeyBoard");
            // When smsInputView is null the runnable only logs, and no exception is raised.
            if (this.this$0.smsInputView != null) {
                this.this$0.smsInputView.requestEditFocus();
            }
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
                // DexAOPEntry runs the body only when sFlag has bit value 2 set and the instance
                // is exactly VerifyPhoneFragment$9. For example, sFlag 3 gives 3 & 2 = 2 and takes
                // the proxy route, while sFlag 1 runs the body here.
                if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != VerifyPhoneFragment$9.class) {
                    __run_stub_private();
                } else {
                    DexAOPEntry.java_lang_Runnable_run_proxy(VerifyPhoneFragment$9.class, this);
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
