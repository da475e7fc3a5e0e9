/*
 * Runnable that TabPageView63$12.onResult posts onto the top layout; when run, it logs and sends a
 * registerTopFix notification with an empty map through the owner's OnResult top notifier. run
 * offers the call to a hotfix patch first. It then uses DexAOPEntry's run proxy only when bit 2 of
 * DexAOPCenter.sFlag is set and the object is exactly this class, and otherwise calls the private
 * body itself.
 */
package com.alipay.mobile.alipassapp.alkb.frag;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class TabPageView63$12$2 implements Runnable_run__stub, Runnable {
    // Hotfix redirect; when set, a patch may take over a method
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callback that created this task; its owner page supplies the notifier.
     */
    final /* synthetic */ TabPageView63$12 parent;

    public TabPageView63$12$2(TabPageView63$12 tabPageView63$12) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{tabPageView63$12});
            if (code != null) {
                this.parent = (TabPageView63$12) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.parent = tabPageView63$12;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        AlipassLogger.info("TabPageView63", "registerTopFix");
        // A new empty HashMap is sent on every run, so only the notification name carries meaning.
        TabPageView63.topNotifierOnResult(this.parent.owner).postnotification("registerTopFix",
            new HashMap<>());

    }

    @Override
    public void __run_stub() {
        // __run_stub, from the stub interface, checks patch id 1 and then runs the same private
        // body.
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Goes through the AOP proxy only when the run hook is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == TabPageView63$12$2.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(TabPageView63$12$2.class, this);
                return;
            }
            // Subclasses, or any run with the hook bit clear, execute the body here.
            __run_stub_private();
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; the throw keyword only ends the catch block.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the throwable unchanged, checked or not
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
