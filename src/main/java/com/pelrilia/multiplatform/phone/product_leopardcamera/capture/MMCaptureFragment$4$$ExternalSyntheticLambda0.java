package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * Runnable that forwards to the onCameraErrorEvent lambda body on its MMCaptureFragment$4 owner.
 * Running it requires cameraEventListener to be non-null.
 */
public final class MMCaptureFragment$4$$ExternalSyntheticLambda0 implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MMCaptureFragment$4 cameraEventListener;

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (changeQuickRedirect2 != null && PatchProxy.proxy(this, changeQuickRedirect2, "3", void.class).isSupported) {
                return;
            }
            // Route through the DexAOP hook when enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MMCaptureFragment$4$$ExternalSyntheticLambda0.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public MMCaptureFragment$4$$ExternalSyntheticLambda0(MMCaptureFragment$4 cameraEventListener) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            ConstructorCode constructorParams = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{cameraEventListener});
            // When a patch takes over construction, cameraEventListener is not assigned here.
            if (constructorParams != null) {
                constructorParams.afterSuper(this);
                return;
            }
        }
        this.cameraEventListener = cameraEventListener;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "2", void.class).isSupported) {
            // The lambda body lives on the owner, so this runnable holds no state besides cameraEventListener.
            this.cameraEventListener._lambda$onCameraErrorEvent$0$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment$4();
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Entry through the stub interface, which skips the hook dispatch but keeps the patch
        // check.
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
