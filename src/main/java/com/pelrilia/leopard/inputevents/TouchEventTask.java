/*
 * Holds a TouchEventHelper and a View so that running it calls
 * TouchEventHelper.checkLongPress(helper, view). Because it is a Runnable, the check happens when
 * it runs, not when it is built. Each method first checks the shared static changeQuickRedirect
 * and returns early when PatchProxy reports support under that method's key. run then tests
 * DexAOPCenter.sFlag to route either through DexAOPEntry's Runnable proxy or straight to the
 * private body. __run_stub always takes the direct route.
 */
package com.pelrilia.leopard.inputevents;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.utils.TouchEventHelper;

/**
 * Runnable that passes the captured helper and view to TouchEventHelper.checkLongPress.
 */
public final  class TouchEventTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable  {

    public View view;
    /**
     * Assigned together with view, and only on the normal constructor path; both stay null after
     * the patched early return.
     */
    public TouchEventHelper helper;

    /**
     * One static value shared by all instances and read into a local once per method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TouchEventTask(TouchEventHelper helper, View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{helper, view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.helper = helper;
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }

            // Bit value 2 of sFlag selects the DexAOPEntry proxy, which is given this class and
            // instance.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(TouchEventTask.class, this);
            } else {
                this.__run_stub_private();
            }
        } catch (Throwable throwable) {
            // Rethrows the caught Throwable as it is, so checked exceptions propagate unwrapped.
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

        // The helper goes first and the view second, the reverse of the order in which the fields
        // are declared.
        TouchEventHelper.checkLongPress(this.helper, this.view);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
