/*
 * Runnable that carries picture metadata and an orientation captured at creation and, when run,
 * hands both to the captured MMCaptureFragment. The orientation is the int given at creation, and
 * metaData is the same object reference that was passed in. A patch check guards the constructor
 * and each method, and run() picks the AOP entry or the direct body by flag bit 2.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.multiplatform.phone.mmcamera.MMPictureMetaData;

public final /* synthetic */ class MMCaptureFragment$$ExternalSyntheticLambda13 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public /* synthetic */ MMCaptureFragment fragment;
    public /* synthetic */ MMPictureMetaData metaData;
    /**
     * A plain int copy, so a later change to the caller's orientation variable has no effect on
     * this Runnable.
     */
    public /* synthetic */ int orientation;

    public /* synthetic */ MMCaptureFragment$$ExternalSyntheticLambda13(MMCaptureFragment fragment, MMPictureMetaData metaData, int orientation) {
        if (patchRedirect != null) {
            // The int is boxed for the patch layer; if constructor code comes back, all three
            // fields keep their defaults: null, null and 0.
            ConstructorCode proxy = PatchProxy.proxy(patchRedirect, "0", new Object[]{fragment, metaData, Integer.valueOf(orientation)});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
        this.metaData = metaData;
        this.orientation = orientation;
    }

    private final void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            // Arguments go in the order metaData, then orientation, matching the constructor.
            this.fragment._lambda$actionBackPictureMetaData$7$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(this.metaData, this.orientation);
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
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Route the call through the AOP hook layer
                DexAOPEntry.java_lang_Runnable_run_proxy(MMCaptureFragment$$ExternalSyntheticLambda13.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
