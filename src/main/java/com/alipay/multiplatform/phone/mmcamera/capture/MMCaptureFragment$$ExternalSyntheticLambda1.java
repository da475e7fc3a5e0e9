/*
 * Wraps a fragment and a StringBuilder as a Runnable that hands the builder to the fragment's
 * showDebugCameraDetail handler when run. run is the entry point. It yields to a redirect with id
 * 3. It then routes through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and otherwise
 * calls __run_stub_private directly. __run_stub reaches the same private body after checking
 * redirect id 1.
 */
package com.alipay.multiplatform.phone.mmcamera.capture;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class MMCaptureFragment$$ExternalSyntheticLambda1
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public MMCaptureFragment fragment;
    /**
     * The field holds the same builder that was passed in, so text appended after construction and
     * before run is still seen by the fragment.
     */
    public StringBuilder detailText;

    public MMCaptureFragment$$ExternalSyntheticLambda1(MMCaptureFragment fragment, StringBuilder detailText) {
        if (patchRedirect != null) {
            ConstructorCode redirect = PatchProxy.proxy(patchRedirect, "0", new Object[]{fragment, detailText});
            if (redirect != null) {
                redirect.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
        this.detailText = detailText;
    }

    private final void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            this.fragment._lambda$showDebugCameraDetail$1$com_alipay_multiplatform_phone_mmcamera_capture_MMCaptureFragment(this.detailText);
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
            // Example: sFlag 3 gives 3 & 2 = 2, so the DexAOPEntry path is taken and the private
            // body is not called here. sFlag 1 gives 0, and the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MMCaptureFragment$$ExternalSyntheticLambda1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // rethrow never returns normally; the throw keyword only satisfies flow analysis. The
            // caught throwable leaves unchanged, whether it is checked or not.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without having to declare checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
