/*
 * Runnable that, for one LensFragment, clears the content view's background and tells the top view
 * the preview is showing. run first offers the call to the quickRedirect patch hook. It then sends
 * exact-class instances to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and otherwise
 * calls runPrivate; __run_stub, the stub interface's method, reaches runPrivate too. Unlike
 * LensFragment$4$2, it neither reads nor sets previewFrameShown, so each run can call
 * onPreviewShow again.
 */
package com.alipay.mobile.scan.lens;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class LensFragment$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    final LensFragment fragment;

    /**
     * If the hook returns a ConstructorCode, the fragment reference comes from it rather than from
     * the argument.
     */
    public LensFragment$3(LensFragment lensFragment) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{lensFragment});
            if (proxy != null) {
                this.fragment = (LensFragment) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.fragment = lensFragment;
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when enabled, only for this exact class
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LensFragment$3.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LensFragment$3.class, this);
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
        // Each view is null-checked on its own, so a missing content view does not stop the
        // top-view step.
        if (this.fragment.mContentView != null) {
            this.fragment.mContentView.setBackground(null);
        }
        // The top view is notified only while an activity is attached and not finishing.
        if (this.fragment.mScanTopView != null && this.fragment.mAttachedActivity != null && !this.fragment.mAttachedActivity.isFinishing()) {
            this.fragment.mScanTopView.onPreviewShow();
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
