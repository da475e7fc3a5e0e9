/*
 * Defers a call to OpenAnimationListener.showContainers until the Runnable is executed, carrying
 * the controller and completion callback from construction. run() first offers the call to a hot
 * patch in patchRedirect. When bit 2 of DexAOPCenter.sFlag is set, it hands itself to DexAOPEntry;
 * otherwise it calls __run_stub_private, which makes the forward. __run_stub, required by the
 * Runnable_run__stub interface, also reaches __run_stub_private after its own patch check.
 */
package com.pelrilia.leopard.s1;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.animation.realtime.RealtimeTranslateAniController;
import com.pelrilia.leopard.chat.input.animation.realtime.OpenAnimationListener;

import kotlin.jvm.functions.Function0;

/**
 * Runnable that passes its captured controller and completion callback to showContainers on
 * OpenAnimationListener when it runs.
 */
public final class RunStartOpenCallback
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,
        Runnable {
    public static ChangeQuickRedirect patchRedirect;

    public RealtimeTranslateAniController controller;

    public Function0 onComplete;

    public RunStartOpenCallback(RealtimeTranslateAniController controller, Function0 onComplete) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{controller, onComplete});
            // Patched construction skips the assignments, so both fields stay null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.controller = controller;
        this.onComplete = onComplete;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        OpenAnimationListener.showContainers(this.controller, this.onComplete);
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
            // A set bit 2 (mask value 2) of the shared flag routes the call to DexAOPEntry with
            // this class and instance, and run() then returns without calling __run_stub_private
            // itself.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RunStartOpenCallback.class, this);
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
