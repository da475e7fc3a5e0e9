/*
 * Task that sets a focus rectangle on one of two video-flow managers held by a
 * MultiModalSubjectTrackingManager. The constructor captures the manager and the four edges. run
 * either hands the task to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set or calls the
 * private body directly; __run_stub is a second entry to that body. The body picks the OCR manager
 * or the plain one by useOcr, and logs a warning instead of failing when that manager is absent.
 * Each step first lets PatchProxy take the call when patchRedirect is set.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.wallet.gaze.video.model.GazeVideoFlowingManager;
import com.alipay.wallet.gaze.video.model.GazeVideoOcrFlowingManager;
import com.pelrilia.leopard.mmkit.multimodal.MultiModalSubjectTrackingManager;

public final class FocusRectRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public float $bottom;
    public float $left;
    public float $right;
    public float $top;
    public MultiModalSubjectTrackingManager this$0;
    /**
     * Always false after the constructor. A caller that wants the OCR manager must set it before
     * the task runs, since the body reads it only then.
     */
    public boolean useOcr;

    public FocusRectRunnable(MultiModalSubjectTrackingManager multiModalSubjectTrackingManager, float left, float top, float right, float bottom) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{multiModalSubjectTrackingManager, Float.valueOf(left), Float.valueOf(top),
                            Float.valueOf(right), Float.valueOf(bottom)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = multiModalSubjectTrackingManager;
        this.useOcr = false;
        this.$left = left;
        this.$top = top;
        this.$right = right;
        this.$bottom = bottom;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Fields are read once into locals, so the edges and flag that apply are those present
        // when the body starts.
        MultiModalSubjectTrackingManager manager = this.this$0;
        boolean ocr = this.useOcr;
        float left = this.$left;
        float top = this.$top;
        float right = this.$right;
        float bottom = this.$bottom;
        if (ocr) {
            GazeVideoOcrFlowingManager gazeVideoOcrFlowingManager = manager.ocrFlowingManager;
            // The manager is looked up at run time, not at construction, so a manager set or
            // cleared in between decides the outcome.
            if (gazeVideoOcrFlowingManager != null) {
                gazeVideoOcrFlowingManager.setFocusRect(left, top, right, bottom);
                return;
            } else {
                // A missing manager is only logged; the rectangle is dropped and nothing here
                // retries it.
                LogCatLog.w("MultiModalSubjectTrackingManager", "setFocusRect, ocrFlowingManager is null");
                return;
            }
        } else {
            GazeVideoFlowingManager gazeVideoFlowingManager = manager.flowingManager;
            if (gazeVideoFlowingManager != null) {
                gazeVideoFlowingManager.setFocusRect(left, top, right, bottom);
            } else {
                LogCatLog.w("MultiModalSubjectTrackingManager", "setFocusRect, videoFlowingManager is null");
            }
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The mask tests a single bit: sFlag 3 or 6 takes the DexAOPEntry path, while 1 or 4
            // runs the body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FocusRectRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
