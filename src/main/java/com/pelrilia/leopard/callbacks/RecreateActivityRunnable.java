/*
 * Runnable that calls MainActivity.recreateActivity for a captured activity, so recreation can be
 * posted instead of run at once. run offers the call to PatchProxy. Next it checks bit 2 of
 * DexAOPCenter.sFlag, handing off to DexAOPEntry when it is set. Otherwise it calls
 * __run_stub_private. __run_stub enters the same private body directly. Keys "0" to "3" tell
 * PatchProxy whether the constructor, __run_stub, the body or run is being redirected.
 */
package com.pelrilia.leopard.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.MainActivity;

public final class RecreateActivityRunnable implements Runnable_run__stub, Runnable {
    // Hot-patch hook: when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect redirectTarget;
    public MainActivity activity;

    /**
     * When PatchProxy supplies a ConstructorCode, the early return after afterSuper leaves
     * activity unassigned here.
     */
    public RecreateActivityRunnable(MainActivity mainActivity) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mainActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = mainActivity;
    }

    /**
     * The recreate call happens only here, after a last PatchProxy check under key "2".
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MainActivity.recreateActivity(this.activity);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Let DexAOP intercept Runnable.run when that hook is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The proxy is given this instance and its class; run itself then stops.
                DexAOPEntry.java_lang_Runnable_run_proxy(RecreateActivityRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so the outer throw never executes; the original exception
            // type is kept.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
