/*
 * Wraps a deferred call to the layout listener's first onGlobalLayout lambda as a Runnable. It
 * carries the top, bottom and preview mode to pass along. The values are read only when the
 * private body runs, so they are whatever the fields hold at that moment. run() and __run_stub()
 * both reach the private body after redirect checks, and run() may instead be routed through
 * DexAOP.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import com.alipay.multiplatform.phone.mmcamera.capture.PREVIEW_MODE;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class MMCaptureFragment$8$$ExternalSyntheticLambda0
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The four fields are public and non-final, so code holding this runnable can change any of
     * them before it runs.
     */
    public MMCaptureFragment$8 layoutListener;
    public int top;
    public int bottom;
    public PREVIEW_MODE mode;

    /**
     * The fields hold the listener, top, bottom and mode, in parameter order. This matches the
     * argument order of the call in the body.
     */
    public MMCaptureFragment$8$$ExternalSyntheticLambda0(MMCaptureFragment$8 layoutListener, int top, int bottom, PREVIEW_MODE mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{layoutListener, Integer.valueOf(top), Integer.valueOf(bottom), mode});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.layoutListener = layoutListener;
        this.top = top;
        this.bottom = bottom;
        this.mode = mode;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The argument order here is top, bottom, mode. The preview-mode callback adapter passes
        // mode, top, bottom to its own lambda instead.
        this.layoutListener._lambda$onGlobalLayout$0$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment$8(this.top,
                this.bottom, this.mode);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Lets DexAOP intercept run() when its flag is set.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MMCaptureFragment$8$$ExternalSyntheticLambda0.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Rethrows the body's throwable as is, so callers see its real type.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
