/*
 * Packages a no-argument call on a captured MMCaptureFragment as a Runnable whose every step can
 * be taken over by a patch. run() asks the patch layer first, then either hands itself to the AOP
 * entry or runs the body, while __run_stub() reaches the same body without the flag check.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final /* synthetic */ class MMCaptureFragment$$ExternalSyntheticLambda0 implements Runnable_run__stub, Runnable {
    /**
     * Static, so one patch hook serves all instances of this class; while it is null, each method
     * runs its own code.
     */
    public static ChangeQuickRedirect patchRedirect;
    public /* synthetic */ MMCaptureFragment fragment;

    public /* synthetic */ MMCaptureFragment$$ExternalSyntheticLambda0(MMCaptureFragment fragment) {
        // If a patch returns constructor code, the assignment below is skipped and fragment stays null.
        if (patchRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(patchRedirect, "0", new Object[]{fragment});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    private final void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            this.fragment._lambda$new$0$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment();
        }
    }

    @Override
    public final void __run_stub() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "3", Void.TYPE).isSupported) {
            // Only bit 2 counts: sFlag 6 gives 6 & 2 = 2 and takes the hook path, while sFlag 5
            // gives 5 & 2 = 0 and runs the body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Route the call through the AOP hook layer
                DexAOPEntry.java_lang_Runnable_run_proxy(MMCaptureFragment$$ExternalSyntheticLambda0.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
