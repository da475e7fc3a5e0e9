/*
 * Runnable posted by TipAdapterObserver that shows the header's tip through its TipManager. It
 * reaches the header through observer.listener.headView, so it reads whichever tipManager is
 * current when it runs, not when it was posted. run and __run_stub end in the same private body,
 * with run possibly going through DexAOPEntry. Each entry can be skipped by PatchProxy while
 * changeQuickRedirect is set.
 */
package home.actions;

import com.alipay.android.phone.home.tip.TipManager;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * ShowTipRunnable
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ShowTipRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held only as a path to the header view, so the observer's listener and its headView must be
     * non-null when this runs.
     */
    public final TipAdapterObserver observer;

    public ShowTipRunnable(TipAdapterObserver observer) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{observer});
            if (code != null) {
                this.observer = (TipAdapterObserver) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.observer = observer;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The manager is looked up at execution time, so one that was replaced or cleared after
        // posting is respected. A null manager makes the run a no-op.
        TipManager tipManager = this.observer.listener.headView.tipManager;
        if (tipManager != null) {
            tipManager.showTip(true, null);
        }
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
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Routed to DexAOPEntry only for this exact class and only while bit 2 of
        // DexAOPCenter.sFlag is set. Otherwise the private body runs here.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ShowTipRunnable.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ShowTipRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
