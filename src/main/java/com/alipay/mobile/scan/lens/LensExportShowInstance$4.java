/*
 * Runnable that shows the preview for the show instance without any once-only guard. It clears the
 * content view background, then, if a top view exists and the activity is present and not
 * finishing, calls onPreviewShow and forwards postPreview to the object returned by access$400.
 * Unlike $1$2, it neither reads nor sets previewFrameShown, so each run repeats the step. Both run
 * and __run_stub lead into __run_stub_private unless a patch redirect or the DexAOP proxy handles
 * the call first.
 */
package com.alipay.mobile.scan.lens;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "\u626b\u4e00\u626b")
public class LensExportShowInstance$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Show instance whose views and activity the body reads directly.
     */
    final LensExportShowInstance this$0;

    /**
     * A ConstructorCode from an installed patch supplies the owner and ends construction early.
     */
    public LensExportShowInstance$4(LensExportShowInstance lensExportShowInstance) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{lensExportShowInstance});
            if (code != null) {
                this.this$0 = (LensExportShowInstance) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = lensExportShowInstance;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // The background is cleared even when the top view or activity check below fails.
            if (this.this$0.mContentView != null) {
                this.this$0.mContentView.setBackground(null);
            }
            if (this.this$0.mScanTopView != null && this.this$0.mAttachedActivity != null && !this.this$0.mAttachedActivity.isFinishing()) {
                this.this$0.mScanTopView.onPreviewShow();
                // A null result from access$400 skips postPreview, but onPreviewShow has already
                // been called.
                if (LensExportShowInstance.access$400(this.this$0) != null) {
                    LensExportShowInstance.access$400(this.this$0).postPreview();
                }
            }
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                // Bit 2 of sFlag sends exact instances through the DexAOP proxy; subclasses run
                // the body directly.
                if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LensExportShowInstance$4.class) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(LensExportShowInstance$4.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable undeclared$) {
            // Checked throwables escape run unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
