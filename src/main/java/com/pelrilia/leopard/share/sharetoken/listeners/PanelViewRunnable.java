/*
 * Runnable holding a Function0 action that, when run, passes the action to
 * RewardPasswordPanelView.runActionDirect. run() checks patch id "3", then routes through
 * DexAOPEntry when the bit of value 2 in DexAOPCenter.sFlag is set, and otherwise calls the
 * private body directly. __run_stub offers a second way in under id "1". The private body makes
 * the final patch check, id "2", before the panel call.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.share.sharetoken.RewardPasswordPanelView;

import kotlin.jvm.functions.Function0;

public final class PanelViewRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Function0 action;

    public PanelViewRunnable(Function0 action) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{action});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Only reached when the constructor is not patched; the field is public and not final, so
        // it may also be replaced after construction.
        this.action = action;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        RewardPasswordPanelView.runActionDirect(this.action);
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
            // Route through the AOP hook when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The flag is read on every run, so changing it alters the routing even for
                // runnables created earlier.
                DexAOPEntry.java_lang_Runnable_run_proxy(PanelViewRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // rethrow never returns; its RuntimeException return type only lets this line be
            // written as a throw.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
