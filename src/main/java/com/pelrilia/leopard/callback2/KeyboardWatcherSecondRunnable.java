/*
 * Runnable that calls KeyboardWatcher.runForceShowKeyboardView with the watcher and view it was
 * built with. Each method gives the hot-patch redirect the first chance at the call. run() then
 * either hands this instance to the DexAOP run proxy or runs the private body itself, depending on
 * bit 2 of DexAOPCenter.sFlag.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.KeyboardWatcher;

public final class KeyboardWatcherSecondRunnable implements Runnable_run__stub, Runnable {
    // Set by the hot-patch runtime; when present, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View forwarded as the second argument to runForceShowKeyboardView.
     */
    public View view;
    /**
     * Watcher forwarded as the first argument; it is assigned before the view on the unpatched
     * path.
     */
    public KeyboardWatcher watcher;

    /**
     * The patch receives watcher and view in that order; returned constructor code runs
     * afterSuper, and the early return leaves both fields unset here.
     */
    public KeyboardWatcherSecondRunnable(KeyboardWatcher watcher, View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{watcher, view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.watcher = watcher;
        this.view = view;
    }

    /**
     * Reached from __run_stub and from run's non-proxy branch; a supported patch result skips the
     * call.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "2", void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        KeyboardWatcher.runForceShowKeyboardView(this.watcher, this.view);
    }

    /**
     * Entry exposed through Runnable_run__stub, with a separate patch check before the shared
     * body.
     */
    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", void.class);
            if (proxy.isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "3", void.class);
                if (proxy.isSupported) {
                    return;
                }
            }
            // With sFlag = 2 the proxy path is taken; with sFlag = 0 or 1 the masked value is 0
            // and the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(KeyboardWatcherSecondRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it, as the AOP proxy may throw checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast leaves the thrown object unchanged, so callers see its original type.
        throw (T) thrown;
    }
}
