/*
 * Runnable that runs SquarePowerSampler.runSampleChecked on the sampler it was built with. run
 * tries PatchProxy under key "3" first. It then checks a flag bit in DexAOPCenter and either hands
 * itself to the DexAOPEntry Runnable proxy or calls __run_stub_private directly. The public
 * __run_stub (key "1") also leads to __run_stub_private (key "2"), so every path that is not
 * redirected ends in the same sampler call.
 */
package com.pelrilia.leopard.sampling;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.pref.SquarePowerSampler;

public final class PowerSampleRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $sinstantRedirect;
    public SquarePowerSampler sampler;

    public PowerSampleRunnable(SquarePowerSampler sampler) {
        ChangeQuickRedirect redirect = $sinstantRedirect;
        if (redirect != null) {
            // When a redirect handles construction this returns early, and sampler stays null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{sampler});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.sampler = sampler;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = $sinstantRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        SquarePowerSampler.runSampleChecked(this.sampler);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = $sinstantRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = $sinstantRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // hand the call to the AOP proxy when it is switched on
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Only bit value 2 is tested: sFlag 3 gives 3 & 2 = 2 and takes this path, while
                // sFlag 1 gives 0 and falls through to the direct call.
                DexAOPEntry.java_lang_Runnable_run_proxy(PowerSampleRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Anything thrown, checked or not, is passed on unwrapped; rethrow$ never returns, and
            // the throw keyword is there only so this line compiles.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to the type parameter T is erased at runtime, so the original throwable escapes
     * without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
