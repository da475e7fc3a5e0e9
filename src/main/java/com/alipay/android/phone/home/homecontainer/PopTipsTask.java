/*
 * Runnable that asks the home view's pop-tips manager to try showing its pop tips, and does
 * nothing if HomeV2View returns no manager. run() first defers to a set patchRedirect. Next it
 * defers to the DexAOP runnable proxy when the 2 bit of DexAOPCenter.sFlag is on and the class
 * matches exactly. Otherwise it runs __run_stub_private, which __run_stub also reaches.
 */
package com.alipay.android.phone.home.homecontainer;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class PopTipsTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The manager is looked up from this view when the task runs, not when it is built.
     */
    public final HomeV2View homeView;

    public PopTipsTask(HomeV2View homeView) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeView});
            if (code != null) {
                this.homeView = (HomeV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeView;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // A null manager skips the call, so no tips are attempted and nothing is reported.
            if (HomeV2View.getPopTipsManager(this.homeView) != null) {
                HomeV2View.getPopTipsManager(this.homeView).tryShowPopTips();
            }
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

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            // The patch hook is checked before the AOP flag, so a handled patch overrides both
            // other paths.
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With runnable AOP enabled, the call goes through the DexAOP proxy.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PopTipsTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PopTipsTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Checked or unchecked, the throwable leaves run() as it is, without wrapping.
            throw rethrow(throwable);
        }
    }

    // Rethrows the throwable as it is, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
