/*
 * Defers AbstractDialog.runDismissInternal on the held dialog so it can be posted as a Runnable.
 * run chooses the path: with the 2 bit of DexAOPCenter.sFlag set, it passes the class and itself
 * to DexAOPEntry's run proxy; otherwise it calls __run_stub_private directly. __run_stub, from the
 * stub interface, also ends in __run_stub_private.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.AbstractDialog;

/**
 * Runnable that calls AbstractDialog.runDismissInternal on the held dialog. Each method checks changeQuickRedirect
 * first, and an isSupported proxy result replaces the rest of the method.
 */
public final class AbstractDialogRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only when the runnable fires, so if this public field is reassigned before then, the
     * new dialog is the one runDismissInternal receives.
     */
    public AbstractDialog dialog;

    public AbstractDialogRunnable(AbstractDialog dialog) {
        super();

        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        AbstractDialog.runDismissInternal(this.dialog);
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
            // Tests a single bit: sFlag 3 gives 3 & 2 = 2 and takes the proxy path, while sFlag 1
            // gives 0 and runs the body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AbstractDialogRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves run as the original object, not wrapped in
            // another exception.
            throw rethrow(throwable);
        }
    }

    // Rethrows the given throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
