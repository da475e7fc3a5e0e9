/*
 * Runnable that records, through LensFragment$4's lensFragment, that the first preview frame is
 * shown, and calls access$100 on that fragment the first time only. The previewFrameShown flag it
 * reads and sets is also used by LensFragment$4$2, so whichever of the two sets it first stops the
 * other from acting on the top view. run consults the quickRedirect patch hook, then goes to
 * DexAOPEntry for exact-class instances when bit 2 of DexAOPCenter.sFlag is set, else to
 * runPrivate, which __run_stub reaches as well.
 */
package com.alipay.mobile.scan.lens;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.bqcscanservice.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Runnable built with a LensFragment$4 that reaches the fragment through outer.lensFragment. It marks
 * the first preview frame as shown at most once per fragment.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class LensFragment$4$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    final LensFragment$4 outer;

    public LensFragment$4$1(LensFragment$4 lensFragment$4) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{lensFragment$4});
            if (proxy != null) {
                this.outer = (LensFragment$4) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.outer = lensFragment$4;
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            // Each method passes its own id, here 3 for run, so a patch can replace one method
            // alone.
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when enabled, only for this exact class
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LensFragment$4$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LensFragment$4$1.class, this);
                return;
            }
            runPrivate();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private void runPrivate() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // The flag is logged before any change, so the log shows whether this run is the first.
        Logger.d(this.outer.lensFragment.TAG, new Object[]{"onPreviewFrameShow, previewFrameShown: ", Boolean.valueOf(this.outer.lensFragment.previewFrameShown)});
        if (!this.outer.lensFragment.previewFrameShown) {
            // The flag is set even when mScanTopView is null, so a later run with the view present
            // does nothing. On the first run the flag goes from false to true; on the second, the
            // method only logs.
            this.outer.lensFragment.previewFrameShown = true;
            if (this.outer.lensFragment.mScanTopView != null) {
                LensFragment.access$100(this.outer.lensFragment);
            }
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        runPrivate();
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
