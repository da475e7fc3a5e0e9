/*
 * Runnable that logs a warning and then removes the header tip tagged "usual_view" from a
 * HomeV2View. When HomeConfig.homeUsualSnapShotEnable() is true, the tip is removed only if
 * HomeV2View.access$4600 returns non-null, and that value is then cleared through access$4602.
 * When the switch is false, the tip is removed without any check. run() and __run_stub() both lead
 * to __run_stub_private().
 */
package com.alipay.android.phone.home.homecontainer;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RemoveUsualViewRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomeV2View homeView;

    public RemoveUsualViewRunnable(HomeV2View homeView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode supplies homeView from index 0 and runs afterSuper(this).
            // It then returns before the plain assignment.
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
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The warning is logged before the switch is read, so it is written on every run,
        // including runs that remove nothing.
        HomeLoggerUtils.warn("UsualHelper", "removeUsualView");
        // With the switch on, a null access$4600 result means there is nothing to remove. The
        // method then returns without touching the header.
        if (HomeConfig.homeUsualSnapShotEnable()) {
            if (HomeV2View.access$4600(this.homeView) != null) {
                this.homeView.removeHeaderTipByTag("usual_view", null);
                // Setting the value to null sends a second run into the early-return branch. With
                // the switch on, back-to-back runs therefore remove the tip only once.
                HomeV2View.access$4602(this.homeView, null);
                return;
            }
            return;
        }
        // With the switch off, removal is tried on every run, whether or not a usual view was ever
        // recorded.
        this.homeView.removeHeaderTipByTag("usual_view", null);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The bit with value 2 in DexAOPCenter.sFlag sends the call to DexAOPEntry. The
            // exact-class check keeps subclasses on the direct path.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RemoveUsualViewRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RemoveUsualViewRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
