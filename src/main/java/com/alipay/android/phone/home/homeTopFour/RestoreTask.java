/*
 * Runnable that, when run, calls restoreInitialStatus on the KingKongContainerView it was built
 * with. The view is fixed at construction and final. run checks PatchProxy first and may hand the
 * call to DexAOPEntry. Otherwise it reaches the work in __run_stub_private, which __run_stub, from
 * the DexAOP stub interface, also reaches after its own patch check.
 */
package com.alipay.android.phone.home.homeTopFour;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RestoreTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    public final KingKongContainerView containerView;

    public RestoreTask(KingKongContainerView kingKongContainerView) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{kingKongContainerView});
            if (code != null) {
                // A patch that handles the constructor supplies this field's value, which may
                // differ from the argument.
                this.containerView = (KingKongContainerView) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.containerView = kingKongContainerView;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        this.containerView.restoreInitialStatus();
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Only the exact class, with that DexAOPCenter flag bit set, goes through the proxy.
            // Subclasses always run the body here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RestoreTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RestoreTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // rethrow only hides the checked-exception check, so the original throwable reaches
            // the caller of run unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
