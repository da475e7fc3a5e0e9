/*
 * Runnable that passes the action read by UnifyLoginService$19 to
 * AluLogManager.startUp.eventReVerifyFinish. run first asks $redirectTarget. It then either hands
 * itself to DexAOPEntry's run proxy or calls __run_stub_private directly. __run_stub is a second
 * entry that ends in the same body.
 */
package com.ali.user.mobile.loginupgrade.service.unify;

import com.ali.user.mobile.log.AluLogManager;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-securitycommon-aliuser", ExportJarName = "unknown", Level = "base-component", Product = "unknown")
public class UnifyLoginService$19$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public final UnifyLoginService$19 this$1;
    /**
     * Action from the outer callback's intent. It may be null.
     */
    public final String val$action;

    public UnifyLoginService$19$1(UnifyLoginService$19 outer, String action) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A ConstructorCode from the redirect fills both fields and completes construction
            // through afterSuper. Without one, the arguments are stored directly.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, action});
            if (code != null) {
                this$1 = (UnifyLoginService$19) code.getFieldValue(0);
                val$action = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this$1 = outer;
        val$action = action;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The check is case-sensitive. Exactly continueLogin gives "1000". Any other spelling or a
        // null action gives an empty string, and the action itself is always passed as the third
        // argument.
        AluLogManager.startUp.eventReVerifyFinish("Login6328", "continueLogin".equals(this.val$action) ? "1000" : "", this.val$action);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        // The body runs here only when the redirect did not handle the call.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Goes through the AOP proxy only when it is enabled and this is not a subclass.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == UnifyLoginService$19$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UnifyLoginService$19$1.class, this);
                return;
            }
            // Reached when the flag bit is clear or the object is a subclass.
            __run_stub_private();
        } catch (Throwable throwable) {
            // Checked exceptions from the body leave run unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
