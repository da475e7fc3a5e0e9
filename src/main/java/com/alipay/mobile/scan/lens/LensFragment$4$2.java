/*
 * Runnable, built with a LensFragment$4 and reaching the fragment through outer.lensFragment, that
 * clears the content view's background on each run and shows the preview on the top view once. It
 * shares previewFrameShown with LensFragment$4$1, so either runnable's first qualifying run blocks
 * the other's top-view step. run consults the quickRedirect patch hook, routes exact-class
 * instances to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls
 * runPrivate, as __run_stub does too.
 */
package com.alipay.mobile.scan.lens;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.bqcscanservice.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class LensFragment$4$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    final LensFragment$4 outer;

    /**
     * A ConstructorCode from the hook supplies outer in place of the argument.
     */
    public LensFragment$4$2(LensFragment$4 lensFragment$4) {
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
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when enabled, only for this exact class
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LensFragment$4$2.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LensFragment$4$2.class, this);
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
        Logger.d(this.outer.lensFragment.TAG, new Object[]{"mScanTopView.post"});
        // Clearing the background is not gated by previewFrameShown, so it happens on every run.
        if (this.outer.lensFragment.mContentView != null) {
            this.outer.lensFragment.mContentView.setBackground(null);
        }
        // The flag is set only when all four conditions hold. If the activity is finishing, the
        // flag stays false and a later run, or LensFragment$4$1, can still act. If everything is
        // in place and the flag is false, it becomes true and onPreviewShow runs once.
        if (this.outer.lensFragment.mScanTopView != null && this.outer.lensFragment.mAttachedActivity != null && !this.outer.lensFragment.mAttachedActivity.isFinishing() && !this.outer.lensFragment.previewFrameShown) {
            this.outer.lensFragment.previewFrameShown = true;
            this.outer.lensFragment.mScanTopView.onPreviewShow();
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
