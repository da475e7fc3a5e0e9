/*
 * Runnable that starts or stops capture on a LiveCallVideoController. Mode 0 calls startCapture;
 * any other mode calls stopCapture. run first allows a patch to replace it. If bit 2 of
 * DexAOPCenter.sFlag is set, it delegates to the DexAOP runnable proxy; otherwise it runs the body
 * directly. __run_stub runs the same body after its own patch check.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.camera.LiveCallVideoController;

public final class LiveCallVideoTask2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public final LiveCallVideoController controller;

    public LiveCallVideoTask2(LiveCallVideoController controller, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The patched constructor assigns the final fields from the code object, index 0 to
            // mode and index 1 to controller.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{controller, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.controller = (LiveCallVideoController) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.controller = controller;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Only a mode of exactly 0 starts capture; every other value stops it.
        if (mode != 0) {
            LiveCallVideoController.stopCapture(controller);
            return;
        }
        LiveCallVideoController.startCapture(controller);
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
            // With this flag bit set, the body is left to DexAOPEntry's proxy instead of being
            // called here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LiveCallVideoTask2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable unchanged through an unchecked generic cast; this method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
