/*
 * Defers a call to the static RealtimeTranslateAniController.runWithView with a controller and
 * view stored at construction. run() is the Runnable entry: after the patchRedirect check it
 * passes itself to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, or otherwise calls
 * __run_stub_private, which makes the forward. __run_stub, from the Runnable_run__stub interface,
 * skips the flag test and goes straight to __run_stub_private.
 */
package com.pelrilia.leopard.s1;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.animation.TripleSphereBezierView;
import com.pelrilia.leopard.chat.input.animation.realtime.RealtimeTranslateAniController;

public final class RunWithView
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,
        Runnable {
    public static ChangeQuickRedirect patchRedirect;

    public RealtimeTranslateAniController controller;

    public TripleSphereBezierView view;

    public RunWithView(RealtimeTranslateAniController controller, TripleSphereBezierView view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{controller, view});
            // A non-null ConstructorCode means the patch owns construction, so both fields keep
            // null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.controller = controller;
        this.view = view;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        // Last patch check before the forward; a supported result means runWithView is not called.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        RealtimeTranslateAniController.runWithView(this.controller, this.view);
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
            // The flag is read on every run, so changing it changes the route taken by later runs
            // of the same object.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RunWithView.class, this);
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
