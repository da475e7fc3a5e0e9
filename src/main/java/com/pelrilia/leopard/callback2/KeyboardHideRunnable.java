/*
 * Packs a view, a KeyboardWatcher and an InputMethodManager into a Runnable whose body calls
 * KeyboardWatcher.runRetryShowKeyboard with them. run checks for a patch first. If bit 2 of
 * DexAOPCenter.sFlag is set, it hands itself to the DexAOPEntry run hook; otherwise it calls the
 * private body directly. __run_stub reaches the same body after its own patch check.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.KeyboardWatcher;

public final class KeyboardHideRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These three fields are the only inputs to the body, and none of this class's methods change
     * them after construction.
     */
    public View view;
    public KeyboardWatcher watcher;
    public InputMethodManager inputMethodManager;

    public KeyboardHideRunnable(View view, KeyboardWatcher watcher, InputMethodManager inputMethodManager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, watcher, inputMethodManager});
            if (code != null) {
                // When a patch supplies the construction, afterSuper runs and all three fields
                // keep their null defaults.
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.watcher = watcher;
        this.inputMethodManager = inputMethodManager;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The void proxy call matters only through isSupported; when it is true the patch has
        // already run, and the helper is skipped.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The helper is static, so all three stored values are passed explicitly, in constructor
        // order.
        KeyboardWatcher.runRetryShowKeyboard(this.view, this.watcher, this.inputMethodManager);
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
            // Bit 2 of sFlag selects the hook: with sFlag 2 or 3 the hook receives this runnable,
            // and with 0 or 1 the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(KeyboardHideRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Throwables from the hook or the body propagate unchanged.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
