/*
 * Defers a drawable callback: the constructor captures a Kotlin one-argument function and a
 * Drawable, and running the task later hands both to InputPanelComponent.invokeDrawableCallback.
 * Every entry point first reads the static changeQuickRedirect, and when the patch reports
 * isSupported it returns without running its own body. run chooses between DexAOPEntry's Runnable
 * proxy and the private body according to DexAOPCenter.sFlag. __run_stub goes straight to the
 * private body, so __run_stub_private is the only shown code that reaches the callback.
 */
package com.pelrilia.leopard.callback2;

import android.graphics.drawable.Drawable;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

import kotlin.jvm.functions.Function1;

/**
 * Drawable callback runnable
 */
public final class DrawableCallbackRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch redirect; when non-null, calls may be handled by the patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function1 callback;
    public Drawable drawable;

    public DrawableCallbackRunnable(Function1 callback, Drawable drawable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch hands back a ConstructorCode, afterSuper runs and the early return
            // skips the assignments below. In that case callback and drawable stay null unless the
            // patch sets them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback, drawable});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
        this.drawable = drawable;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        InputPanelComponent.invokeDrawableCallback(callback, drawable);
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
            // When bit value 2 of sFlag is set, the call is routed to DexAOPEntry's proxy with
            // this class and instance, and the private body is not called from here. When the bit
            // is clear, the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DrawableCallbackRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The same throwable object is rethrown unchanged, whether checked or not, so the try
            // block does not alter what reaches the caller.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked throwable escapes without being declared or
        // wrapped. The RuntimeException return type only lets callers write throw; the method
        // never returns normally.
        throw (T) thrown;
    }
}
