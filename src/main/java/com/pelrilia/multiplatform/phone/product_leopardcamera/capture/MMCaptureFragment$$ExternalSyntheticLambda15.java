package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * Runnable that captures a flag, a view and a string at construction. A later change to the source
 * values does not reach this runnable.
 */
public final /* synthetic */ class MMCaptureFragment$$ExternalSyntheticLambda15 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public /* synthetic */ MMCaptureFragment f$0;
    public /* synthetic */ boolean f$1;
    public /* synthetic */ View f$2;
    public /* synthetic */ String f$3;

    public /* synthetic */ MMCaptureFragment$$ExternalSyntheticLambda15(MMCaptureFragment mMCaptureFragment, boolean z, View view, String str) {
        // The boolean is boxed for the patch. If constructor code comes back, all four fields stay
        // at their defaults.
        if (patchRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(patchRedirect, "0", new Object[]{mMCaptureFragment, Boolean.valueOf(z), view, str});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.f$0 = mMCaptureFragment;
        this.f$1 = z;
        this.f$2 = view;
        this.f$3 = str;
    }

    /**
     * Arguments are passed in capture order: flag, view, string.
     */
    private final void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            this.f$0._lambda$centerSelectedCategoryTab$12$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(this.f$1, this.f$2, this.f$3);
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
            // Bit 2 of sFlag picks the hooked route. When the bit is clear, the body runs
            // directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Route the call through the AOP hook layer
                DexAOPEntry.java_lang_Runnable_run_proxy(MMCaptureFragment$$ExternalSyntheticLambda15.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
