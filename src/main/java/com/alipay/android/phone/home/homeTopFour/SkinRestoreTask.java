/*
 * Runnable that restores a KingKongContainerView in a skin-aware way. While HomeSkinManager
 * reports the home skin shown, it refreshes badges for the skin. Otherwise it restores the initial
 * status, as RestoreTask does. The skin check is made each time the task runs, not when it is
 * created, so a task posted earlier follows the skin state at run time. Control passes PatchProxy,
 * then the optional DexAOP proxy, then __run_stub_private.
 */
package com.alipay.android.phone.home.homeTopFour;

import com.alipay.android.phone.home.util.HomeSkinManager;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SkinRestoreTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    public final KingKongContainerView containerView;

    public SkinRestoreTask(KingKongContainerView kingKongContainerView) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{kingKongContainerView});
            if (code != null) {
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
        // The two branches are exclusive: when a skin is shown, restoreInitialStatus is not called
        // at all.
        if (HomeSkinManager.isHomeShowSkin()) {
            this.containerView.updateBadgeForSkin();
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
            // The call goes to DexAOPEntry only for this exact class with the flag bit set.
            // Otherwise the body runs in place.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SkinRestoreTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SkinRestoreTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Throwables propagate unwrapped, because rethrow's generic cast only satisfies the
            // compile-time check.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
