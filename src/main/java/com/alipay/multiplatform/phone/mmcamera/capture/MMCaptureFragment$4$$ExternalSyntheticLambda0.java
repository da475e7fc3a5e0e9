/*
 * Runnable that holds a layout listener, a top, a bottom and a preview mode captured at
 * construction. On run, it passes them to the listener's onGlobalLayout handler numbered 0. run
 * lets redirect id 3 claim the call, sends it to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is
 * set, and otherwise runs __run_stub_private. __run_stub adds a check of redirect id 1 in front of
 * the same body.
 */
package com.alipay.multiplatform.phone.mmcamera.capture;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class MMCaptureFragment$4$$ExternalSyntheticLambda0
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public MMCaptureFragment$4 globalLayoutListener;
    /**
     * top and bottom are stored as primitive ints and are boxed only when handed to the
     * constructor redirect.
     */
    public int top;
    public int bottom;
    public PREVIEW_MODE mode;

    public MMCaptureFragment$4$$ExternalSyntheticLambda0(MMCaptureFragment$4 globalLayoutListener, int top, int bottom, PREVIEW_MODE mode) {
        if (patchRedirect != null) {
            ConstructorCode redirect = PatchProxy.proxy(patchRedirect, "0", new Object[]{globalLayoutListener, Integer.valueOf(top), Integer.valueOf(bottom), mode});
            if (redirect != null) {
                redirect.afterSuper(this);
                return;
            }
        }
        this.globalLayoutListener = globalLayoutListener;
        this.top = top;
        this.bottom = bottom;
        this.mode = mode;
    }

    private final void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            // Arguments go in the order top, bottom, mode. This differs from the mode, top, bottom
            // order of the preview-mode callback, so keep it when changing either side.
            this.globalLayoutListener._lambda$onGlobalLayout$0$com_alipay_multiplatform_phone_mmcamera_capture_MMCaptureFragment$4(this.top, this.bottom, this.mode);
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
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MMCaptureFragment$4$$ExternalSyntheticLambda0.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Exceptions from the handler surface unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without having to declare checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
