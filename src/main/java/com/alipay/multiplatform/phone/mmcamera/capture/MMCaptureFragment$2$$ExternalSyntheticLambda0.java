/*
 * Runnable that calls the onCameraErrorEvent handler of the held MMCaptureFragment$2 listener, so
 * that handler can run later as a task. run first lets a redirect with id 3 take over. It then
 * goes through DexAOPEntry if bit 2 of DexAOPCenter.sFlag is set, and otherwise runs
 * __run_stub_private, which carries redirect id 2. __run_stub is a second entry that checks id 1
 * before the same body.
 */
package com.alipay.multiplatform.phone.mmcamera.capture;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class MMCaptureFragment$2$$ExternalSyntheticLambda0
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public MMCaptureFragment$2 cameraEventListener;

    /**
     * On a handled redirect, cameraEventListener is left unassigned.
     */
    public MMCaptureFragment$2$$ExternalSyntheticLambda0(MMCaptureFragment$2 cameraEventListener) {
        if (patchRedirect != null) {
            ConstructorCode redirect = PatchProxy.proxy(patchRedirect, "0", new Object[]{cameraEventListener});
            if (redirect != null) {
                redirect.afterSuper(this);
                return;
            }
        }
        this.cameraEventListener = cameraEventListener;
    }

    private final void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            this.cameraEventListener._lambda$onCameraErrorEvent$0$com_alipay_multiplatform_phone_mmcamera_capture_MMCaptureFragment$2();
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // Example: with sFlag 2, 2 & 2 = 2, so DexAOPEntry receives the class and this, and
            // the private body is not called here. With sFlag 0, the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MMCaptureFragment$2$$ExternalSyntheticLambda0.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Whatever the handler throws is propagated unwrapped, so callers see the original
            // exception type.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without having to declare checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
