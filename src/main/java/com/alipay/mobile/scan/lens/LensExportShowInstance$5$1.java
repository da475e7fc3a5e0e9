/*
 * Runnable created by listener $5 that turns the owner's previewFrameShown flag from false to true
 * and, when mScanTopView exists, calls access$300 on the owner. Its body matches $1$1, reaching
 * the owner through this$1.this$0 of a $5 instead of a $1. Both run and __run_stub lead into
 * __run_stub_private unless a patch redirect or the DexAOP proxy handles the call first.
 */
package com.alipay.mobile.scan.lens;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.bqcscanservice.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "\u626b\u4e00\u626b")
public class LensExportShowInstance$5$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Enclosing $5 instance, whose this$0 is the show instance.
     */
    final LensExportShowInstance$5 this$1;

    /**
     * When a patch returns ConstructorCode, the field comes from its slot 0 and construction ends
     * there.
     */
    public LensExportShowInstance$5$1(LensExportShowInstance$5 lensExportShowInstance$5) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{lensExportShowInstance$5});
            if (code != null) {
                this.this$1 = (LensExportShowInstance$5) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = lensExportShowInstance$5;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            Logger.d(this.this$1.this$0.TAG, new Object[]{"onPreviewFrameShow, previewFrameShown: ", Boolean.valueOf(this.this$1.this$0.previewFrameShown)});
            // Check-and-set makes access$300 run at most once while the flag stays true. A missing
            // top view still sets the flag, so a later run will not retry.
            if (!this.this$1.this$0.previewFrameShown) {
                this.this$1.this$0.previewFrameShown = true;
                if (this.this$1.this$0.mScanTopView != null) {
                    LensExportShowInstance.access$300(this.this$1.this$0);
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
                // Bit 2 of sFlag sends exact instances through the DexAOP proxy; a subclass fails
                // the getClass test and runs the body directly.
                if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LensExportShowInstance$5$1.class) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(LensExportShowInstance$5$1.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable undeclared$) {
            // Any throwable leaves run unchanged, with no throws clause needed.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
