/*
 * Runnable that, when run, calls MineTitleBarLayoutV2.resetThumbPosition on the layout captured at
 * construction. run first checks patch key 3, then either hands itself to DexAOPEntry when bit
 * value 2 of DexAOPCenter.sFlag is set, or calls the private helper directly. __run_stub adds its
 * own patch check (key 1) before the same helper, which checks key 2 and makes the layout call.
 * Any throwable leaves run unwrapped.
 */
package com.pelrilia.leopard.minetab;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.record.view.MineTitleBarLayoutV2;

public final class MineTitleBarRefreshTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Set only by the unpatched constructor; the helper passes it to resetThumbPosition without a
     * null check.
     */
    public MineTitleBarLayoutV2 layout;

    public MineTitleBarRefreshTask(MineTitleBarLayoutV2 layout) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A hot patch may take over construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layout});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.layout = layout;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MineTitleBarLayoutV2.resetThumbPosition(layout);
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
            // Go through the AOP proxy only when its flag bit is set.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MineTitleBarRefreshTask.class, this);
                return;
            }
            // With the flag bit clear, this skips __run_stub and its key-1 patch check, so only
            // keys 3 and 2 apply on this path.
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
