/*
 * Captures a controller, a view and a Kotlin Function0 so that a Runnable can later call the
 * static RealtimeTranslateAniController.runWithCallback with them. Execution goes from run() to
 * __run_stub_private unless a patch in patchRedirect claims the call, or bit 2 of
 * DexAOPCenter.sFlag sends it to DexAOPEntry. __run_stub is a second entry point to the same
 * private method.
 */
package com.pelrilia.leopard.s1;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.animation.TripleSphereBezierView;
import com.pelrilia.leopard.chat.input.animation.realtime.RealtimeTranslateAniController;

import kotlin.jvm.functions.Function0;

public final class RunWithCallback
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,
        Runnable {
    /**
     * Static and shared by every instance; null means no patch, and each method runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public RealtimeTranslateAniController controller;

    public TripleSphereBezierView view;

    public Function0 onComplete;

    public RunWithCallback(RealtimeTranslateAniController controller, TripleSphereBezierView view, Function0 onComplete) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{controller, view, onComplete});
            // A patch that returns a ConstructorCode builds the object itself, leaving all three
            // fields null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.controller = controller;
        this.view = view;
        this.onComplete = onComplete;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        RealtimeTranslateAniController.runWithCallback(this.controller, this.view, this.onComplete);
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
            // With bit 2 set, this method only hands the class and this instance to DexAOPEntry
            // and returns without calling __run_stub_private itself.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RunWithCallback.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
