/*
 * A Runnable that finishes PersonalAccountActivity, reaching it through three outer links: the
 * close callback that created it, the dialog confirm function, and the logout click listener that
 * holds the activity. The logout-success callback posts it through UiHandler with zero delay. run
 * lets the PatchProxy hook take over first. It then routes through DexAOPEntry when the flag bit
 * with value 2 is set and the instance is exactly this class, and otherwise calls the private
 * body.
 */
package com.evdetra.account.activity;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class PersonalAccountActivity$6$1$1$1 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final PersonalAccountActivity$6$1$1 outer;

    public PersonalAccountActivity$6$1$1$1(PersonalAccountActivity$6$1$1 personalAccountActivity$6$1$1) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{personalAccountActivity$6$1$1});
            if (proxy != null) {
                // On the patched path the outer callback comes from the proxy's field slot 0
                // instead of the argument.
                this.outer = (PersonalAccountActivity$6$1$1) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.outer = personalAccountActivity$6$1$1;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // Each outer field is final and assigned in its constructor, so this chain resolves to
            // the activity captured when the logout listener was created.
            this.outer.outer.outer.activity.finish();
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Hands the call to the AOP weaver while it is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PersonalAccountActivity$6$1$1$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PersonalAccountActivity$6$1$1$1.class, this);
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
