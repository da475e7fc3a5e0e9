/*
 * Runnable that captures a KeyboardWatcher and a View and, when run, calls
 * KeyboardWatcher.runPostedForView with both. run goes through the DexAOP run proxy when bit 2 of
 * DexAOPCenter.sFlag is set, and otherwise calls __run_stub_private directly. __run_stub also
 * leads to that private method. An installed PatchProxy redirect may take over any of these steps.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.KeyboardWatcher;

public final class KeyboardWatcherRunnable3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public KeyboardWatcher keyboardWatcher;
    public View rootView;

    public KeyboardWatcherRunnable3(KeyboardWatcher keyboardWatcher, View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The watcher and view are handed to the redirect in parameter order. A
            // ConstructorCode runs afterSuper and skips both assignments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{keyboardWatcher, view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.keyboardWatcher = keyboardWatcher;
        // The view is stored now but used only when the runnable runs, so it is the view held in
        // rootView at that time.
        this.rootView = view;
    }

    private final void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // The watcher is passed first and the view second, the reverse of nothing. Both come
            // straight from the public fields.
            KeyboardWatcher.runPostedForView(this.keyboardWatcher, this.rootView);
        }
    }

    @Override
    public final void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            // Both __run_stub and run's direct branch funnel into this single call.
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                // Let DexAOP dispatch the call when its run flag is set
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    // For example, sFlag 2 masks to 2 and uses the proxy. sFlag 1 masks to 0 and
                    // runs the private method inline.
                    DexAOPEntry.java_lang_Runnable_run_proxy(KeyboardWatcherRunnable3.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable thrown) {
            // Checked and unchecked throwables alike leave run unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast does nothing at run time, so the caught throwable is thrown as-is.
        throw (T) thrown;
    }
}
