/*
 * Deferred task that dismisses the dialog. dismissDialog posts it on searchEdit with a 200 ms
 * delay when the keyboard is showing. run either calls runDismiss directly or routes through the
 * DexAOPEntry Runnable proxy. __run_stub is the stub entry, and it also ends in runDismiss. Each
 * step first yields to the changeQuickRedirect hook when the hook reports the call as supported.
 */
package com.evdetra.account.register;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "\u767b\u5f55")
public class RegisterRegionCodeDialog$13 implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RegisterRegionCodeDialog dialog;

    public RegisterRegionCodeDialog$13(RegisterRegionCodeDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                this.dialog = (RegisterRegionCodeDialog) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }
    private void runDismiss() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // dismiss() starts the animated exit, which returns early if an exit animation is already
        // running (isDismiss).
        dialog.dismiss();
    }


    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runDismiss();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The direct call is taken when the 2 bit of DexAOPCenter.sFlag is clear, or for a
            // subclass. Only an instance of exactly RegisterRegionCodeDialog$13 with that bit set
            // goes through the proxy.
            if((DexAOPCenter.sFlag & 2) == 0 || getClass() != RegisterRegionCodeDialog$13.class){
                runDismiss();
            }else{
                DexAOPEntry.java_lang_Runnable_run_proxy(RegisterRegionCodeDialog$13.class, this);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unwrapped, checked ones included, by way of the unchecked cast to T.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
