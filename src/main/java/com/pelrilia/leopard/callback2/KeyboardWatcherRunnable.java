/*
 * Captures a keyboard watcher, an activity and a view so that running the task later calls
 * KeyboardWatcher.runShowKeyboardDelegate with those three objects. Control enters through run()
 * or __run_stub, and each first lets the patch proxy claim the call. run() additionally chooses
 * between the AOP run proxy, when bit 2 of DexAOPCenter.sFlag is set, and a direct call to
 * __run_stub_private. The private body checks the proxy once more before delegating.
 */
package com.pelrilia.leopard.callback2;

import android.app.Activity;
import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.KeyboardWatcher;

public final class KeyboardWatcherRunnable implements Runnable_run__stub, Runnable {
    // Set by the hot-patch framework; when present, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public View view;
    public KeyboardWatcher watcher;

    public KeyboardWatcherRunnable(KeyboardWatcher keyboardWatcher, Activity activity, View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // All three arguments go to the proxy in constructor order; a returned ConstructorCode
            // ends construction before watcher, activity and view are stored.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{keyboardWatcher, activity, view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.watcher = keyboardWatcher;
        this.activity = activity;
        this.view = view;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Arguments are passed as stored; none is checked for null here, so any null reaches
        // runShowKeyboardDelegate unchanged.
        KeyboardWatcher.runShowKeyboardDelegate(this.watcher, this.activity, this.view);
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
            // Tests bit 2 of the shared flag: for sFlag 2 the AOP proxy receives this task, for
            // sFlag 0 the body is called directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(KeyboardWatcherRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable thrown) {
            // Rethrows the original Throwable, checked or not, without wrapping it, so it
            // propagates to whatever executes this task.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
