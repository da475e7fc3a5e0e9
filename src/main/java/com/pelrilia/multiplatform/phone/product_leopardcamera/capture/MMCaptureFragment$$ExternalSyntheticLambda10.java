/*
 * Runnable bound to one MMCaptureFragment that, when it runs, invokes a fragment method taking no
 * arguments. Routing is a patch check first, then either the AOP entry or a direct call to the
 * body.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final /* synthetic */ class MMCaptureFragment$$ExternalSyntheticLambda10 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public /* synthetic */ MMCaptureFragment fragment;

    public /* synthetic */ MMCaptureFragment$$ExternalSyntheticLambda10(MMCaptureFragment fragment) {
        // If a patch returns constructor code, the assignment is skipped and fragment stays null.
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
        // Id "2" guards only the fragment call, so a patch here can replace the body while run()
        // and __run_stub() still route as usual.
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            this.fragment._lambda$centerSelectedCategoryTab$11$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment();
        }
    }

    @Override
    public final void __run_stub() {
        // Entry reached through the Runnable_run__stub interface; it skips the DexAOPCenter flag
        // test and goes straight to the body unless patched.
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "3", Void.TYPE).isSupported) {
            // Flag bit 2 is read on every run, so changing sFlag between posts changes the path
            // taken by later runs of the same object.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Route the call through the AOP hook layer
                DexAOPEntry.java_lang_Runnable_run_proxy(MMCaptureFragment$$ExternalSyntheticLambda10.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
