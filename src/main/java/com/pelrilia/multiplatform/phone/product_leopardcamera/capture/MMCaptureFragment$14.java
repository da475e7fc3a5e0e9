/*
 * A Runnable that logs and opens the album picker on the fragment, with no permission check of its
 * own. run first offers the call to the static changeQuickRedirect through PatchProxy. It then
 * either hands itself to DexAOPEntry or runs __run_stub_private directly. __run_stub is a second
 * entry that runs the same private body after its own patch check.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCaptureFragment$14 implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The fragment the picker is opened on; it is set once, from patch constructor data or from
     * the argument.
     */
    final MMCaptureFragment captureFragment;

    public MMCaptureFragment$14(MMCaptureFragment fragment) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            ConstructorCode constructorParams = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{fragment});
            if (constructorParams != null) {
                this.captureFragment = (MMCaptureFragment) constructorParams.getFieldValue(0);
                constructorParams.afterSuper(this);
                return;
            }
        }
        this.captureFragment = fragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "3", void.class).isSupported) {
                return;
            }
            // Route through the DexAOP hook when enabled, unless subclassed.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == MMCaptureFragment$14.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MMCaptureFragment$14.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // rethrow passes the caught throwable on unchanged, whether checked or not.
            throw rethrow(throwable);
        }
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "2", void.class).isSupported) {
            // The log line comes before the call, so it appears even if opening the picker throws.
            MMCaptureLogger.d(MMCaptureFragment.TAG, "Has album permission, open album.");
            MMCaptureFragment._$$Nest$mopenAlbumPicker(this.captureFragment);
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
