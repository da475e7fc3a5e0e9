/*
 * Wraps a single view so that OpenAnimationListener.hideView can be called later from a Runnable.
 * run() checks the patchRedirect hook, then routes through DexAOPEntry when bit 2 of
 * DexAOPCenter.sFlag is set, or otherwise calls __run_stub_private directly. __run_stub reaches
 * the same private method after its own patch check.
 */
package com.pelrilia.leopard.s1;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.animation.TripleSphereBezierView;
import com.pelrilia.leopard.chat.input.animation.realtime.OpenAnimationListener;

/**
 * Runnable that passes only its captured view to hideView on
 * OpenAnimationListener when it runs.
 */
public final class RunViewCallback
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,
        Runnable {
    public static ChangeQuickRedirect patchRedirect;

    public TripleSphereBezierView view;

    public RunViewCallback(TripleSphereBezierView view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
            // With a patched constructor, the view field stays null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
    }

    private final void __run_stub_private() {
        // Each of the three methods checks the patch hook under its own string key, so a patch can
        // replace run, __run_stub or this step independently.
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        OpenAnimationListener.hideView(this.view);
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
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RunViewCallback.class, this);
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
