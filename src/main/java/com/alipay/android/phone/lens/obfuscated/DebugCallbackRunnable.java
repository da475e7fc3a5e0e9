/*
 * Delivers an IMU stage and level to a video view model's callback as a Runnable. run() checks
 * PatchProxy, then DexAOPEntry when its flag bit is set, and then calls __run_stub_private. That
 * body calls callback.onImuStateChanged only when a callback is present and the view model is not
 * destroyed. A task that runs after teardown therefore does nothing.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class DebugCallbackRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public EmeraldEyesVideoViewModel viewModel;
    public int debugStage;
    public int debugLevel;

    public DebugCallbackRunnable(EmeraldEyesVideoViewModel viewModel, int debugStage, int debugLevel) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A non-null ConstructorCode here copies none of the three fields. They stay null and
            // 0 after afterSuper.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{viewModel, Integer.valueOf(debugStage), Integer.valueOf(debugLevel)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewModel = viewModel;
        this.debugStage = debugStage;
        this.debugLevel = debugLevel;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        EmeraldEyesVideoViewModel viewModel = this.viewModel;
        // The callback and the destroyed flag are read when the task runs, not when it is built. A
        // callback cleared in between is therefore seen and skipped.
        EmeraldEyesVideoViewModel.Callback debugCallback = viewModel.callback;
        if (debugCallback != null && !viewModel.destroyed) {
            debugCallback.onImuStateChanged(debugStage, debugLevel);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When the 2 bit of sFlag is set, DexAOPEntry receives this instance and the private
            // body is not called from here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DebugCallbackRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to the inferred type lets any Throwable, checked or not, propagate from run()
     * unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
