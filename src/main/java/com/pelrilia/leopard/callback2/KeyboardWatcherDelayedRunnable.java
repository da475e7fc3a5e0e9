/*
 * Pairs a KeyboardWatcher with a View and, when run, passes both to
 * KeyboardWatcher.runShowSoftInputSafelyDelayed. run() first checks the static patchRedirect under
 * key "3". Then bit 2 of DexAOPCenter.sFlag chooses between
 * DexAOPEntry.java_lang_Runnable_run_proxy and calling __run_stub_private directly. __run_stub
 * (key "1") and the private body (key "2") each offer the redirect another chance before the call.
 * Both fields are read only at run time, so changing them before then changes what is passed.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.KeyboardWatcher;

public final class KeyboardWatcherDelayedRunnable implements Runnable_run__stub, Runnable {
    /**
     * Static, one value for all instances, read again on every call.
     */
    public static ChangeQuickRedirect patchRedirect;
    public View view;
    public KeyboardWatcher watcher;

    /**
     * If the redirect returns a ConstructorCode, afterSuper(this) runs and the early return leaves
     * both watcher and view unassigned here.
     */
    public KeyboardWatcherDelayedRunnable(KeyboardWatcher keyboardWatcher, View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{keyboardWatcher, view});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.watcher = keyboardWatcher;
        this.view = view;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The watcher call happens only when no redirect is installed or when it reports key "2"
        // as unsupported.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            KeyboardWatcher.runShowSoftInputSafelyDelayed(this.watcher, this.view);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // Only bit 2 is tested. For example, sFlag 2 or 3 goes through the proxy, while 0 or 1
            // calls the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(KeyboardWatcherDelayedRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so the caught throwable leaves run() unwrapped, whether
            // checked or not.
            throw rethrow(thrown);
        }
    }

    // Rethrows the throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast adds no runtime check and the original object is thrown.
        throw (T) thrown;
    }
}
