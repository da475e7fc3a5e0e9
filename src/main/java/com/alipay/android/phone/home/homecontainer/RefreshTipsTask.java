/*
 * Runnable that hands the stored TipTargetModel to the home view's tips manager through
 * refreshTips, or does nothing when HomeV2View returns no manager. The model is captured at
 * construction, so the refresh uses that model even if newer data arrives before the task runs.
 * run() defers to a set patchRedirect, then to the DexAOP runnable proxy under the flag and
 * exact-class check, and otherwise runs __run_stub_private, as __run_stub does.
 */
package com.alipay.android.phone.home.homecontainer;

import com.alipay.android.phone.home.tip.TipTargetModel;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RefreshTipsTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Tip target passed through to refreshTips; the constructor stores it without any check.
     */
    public final TipTargetModel tipModel;
    public final HomeV2View homeView;

    public RefreshTipsTask(HomeV2View homeView, TipTargetModel tipTargetModel) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeView, tipTargetModel});
            if (code != null) {
                // On the proxy path, index 0 fills tipModel and index 1 fills homeView, the
                // reverse of the parameter order.
                this.tipModel = (TipTargetModel) code.getFieldValue(0);
                this.homeView = (HomeV2View) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeView;
        this.tipModel = tipTargetModel;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // The tips manager is read at run time; when it is null the refresh is dropped.
            if (HomeV2View.getTipsManager(this.homeView) != null) {
                HomeV2View.getTipsManager(this.homeView).refreshTips(this.tipModel);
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
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With runnable AOP enabled, the call goes through the DexAOP proxy.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RefreshTipsTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RefreshTipsTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // rethrow lets checked exceptions leave run() unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows the throwable as it is, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
