/*
 * Runnable that opens theme settings for the captured Activity by calling
 * ChatHistoryComponent.openThemeSettings. run() first lets the static patch redirect claim the
 * call. It then either hands itself to DexAOPEntry's Runnable proxy when the 2 bit of
 * DexAOPCenter.sFlag is set, or calls the private body directly. __run_stub is a second entry into
 * the same body, and each of the three methods checks the redirect on its own, so a patch can
 * replace any one layer.
 */
package com.pelrilia.leopard.callbacks7;

import android.app.Activity;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

public final class ActivityChatHistoryRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Patch redirect; each method defers to it when it supports the call.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity passed to openThemeSettings; it is assigned only on the constructor's plain path.
     */
    public Activity activity;

    public ActivityChatHistoryRunnable(Activity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            // A non-null ConstructorCode takes over construction: afterSuper runs on this instance
            // and the assignment below is skipped.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ChatHistoryComponent.openThemeSettings(this.activity);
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
        // Any Throwable from the redirect, the proxy or the body goes back out through rethrow$ as
        // the same object, so checked exceptions leave run() even though Runnable declares none.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when run() interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // For example, sFlag 3 gives 3 & 2 = 2, which takes the proxy path and returns;
                // sFlag 1 gives 0, so the body runs directly below.
                DexAOPEntry.java_lang_Runnable_run_proxy(ActivityChatHistoryRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws its argument cast to the erased type parameter, which the compiler treats as
     * unchecked at the call site; the RuntimeException return type only lets callers write throw
     * rethrow$(...), and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
