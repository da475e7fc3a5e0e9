/*
 * Runnable that tells a LiveCallRealtimeActivityGuideController one of its timers has elapsed:
 * mode 0 calls onThresholdElapsed and any other mode calls onDismissTimerElapsed. run is the entry
 * point. It defers to a supported redirect, otherwise routes through DexAOPEntry when bit 2 of
 * DexAOPCenter.sFlag is set, and otherwise runs the private body directly. __run_stub enters the
 * same body from the stub interface.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityGuideController;

public final class RealtimeActivityGuideRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    public final int mode;
    public final LiveCallRealtimeActivityGuideController guideController;

    public RealtimeActivityGuideRunnable(LiveCallRealtimeActivityGuideController liveCallRealtimeActivityGuideController, int mode) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{liveCallRealtimeActivityGuideController, Integer.valueOf(mode)});
            if (code != null) {
                // Redirect path: field 0 is the mode, field 1 the controller.
                this.mode = (Integer) code.getFieldValue(0);
                this.guideController = (LiveCallRealtimeActivityGuideController) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.guideController = liveCallRealtimeActivityGuideController;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // Mode 1 and mode -1 both dismiss; only exactly 0 takes the threshold path.
        if (this.mode != 0) {
            LiveCallRealtimeActivityGuideController.onDismissTimerElapsed(this.guideController);
            return;
        }
        LiveCallRealtimeActivityGuideController.onThresholdElapsed(this.guideController);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Tests only the value-2 bit: sFlag 3 gives 3 & 2 = 2 and hands the call to
            // DexAOPEntry, while sFlag 1 gives 0 and runs the body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RealtimeActivityGuideRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // rethrow always throws the original throwable, so checked exceptions escape run
            // unchanged and this throw statement is never reached.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
