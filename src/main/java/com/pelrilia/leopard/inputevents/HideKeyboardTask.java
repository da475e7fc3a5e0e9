/*
 * Wraps one View so that running it calls InputPanelKeyboardUtils.showKeyboardNow with that view,
 * at run time rather than at construction. Each entry point first reads the shared static
 * changeQuickRedirect. When it is set and PatchProxy reports the call as supported, the method
 * returns without doing its own work. run then chooses between DexAOPEntry's Runnable proxy and
 * the private body by testing DexAOPCenter.sFlag, while __run_stub goes straight to the body.
 */
package com.pelrilia.leopard.inputevents;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.utils.InputPanelKeyboardUtils;

/**
 * Runnable that passes the captured view to InputPanelKeyboardUtils.showKeyboardNow.
 */
public final class HideKeyboardTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    /**
     * Assigned only on the normal constructor path; it stays null if the patched constructor path
     * returns early.
     */
    public View view;
    /**
     * Static and shared by every instance; each method copies it into a local once, so all its
     * checks see the same value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public HideKeyboardTask(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.view = view;
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }

            // With bit value 2 of sFlag set, DexAOPEntry receives this class and instance instead
            // of the body running here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HideKeyboardTask.class, this);
            } else {
                this.__run_stub_private();
            }
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, leaves run unchanged rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }

        this.__run_stub_private();
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }

        // A null view from the patched constructor path is passed on as is.
        InputPanelKeyboardUtils.showKeyboardNow(this.view);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
