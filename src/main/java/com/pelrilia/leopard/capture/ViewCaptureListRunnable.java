/*
 * Runnable that holds a Function1 callback and a List and, when run, passes both to
 * ViewCapture.deliverFirst. run first offers the call to PatchProxy. If bit 2 of
 * DexAOPCenter.sFlag is set, the call goes through DexAOPEntry's Runnable proxy; otherwise
 * __run_stub_private runs directly. __run_stub, the stub interface's entry, reaches the same body.
 * Both fields are set once in the constructor and are only read afterwards.
 */
package com.pelrilia.leopard.capture;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.util.ViewCapture;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ViewCaptureListRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function1 callback;
    /**
     * Stored as given and not copied, so changes the creator makes to the list before run are seen
     * by deliverFirst.
     */
    public List items;

    public ViewCaptureListRunnable(Function1 callback, List items) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback, items});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Neither argument is checked, so a null callback or a null or empty list reaches
        // deliverFirst unchanged.
        this.callback = callback;
        this.items = items;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Both fields stay null if a ConstructorCode ended the constructor early.
        ViewCapture.deliverFirst(callback, items);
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
            // Example: sFlag 2 or 6 sets bit 2 and takes the proxy path; sFlag 0 or 4 runs the
            // body directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ViewCaptureListRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Throwables leave unwrapped, so the caller of run sees the original exception.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
