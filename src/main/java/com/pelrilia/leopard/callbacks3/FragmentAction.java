/*
 * Binds one MainFragment to a Runnable whose body calls MainFragment.runFragmentAction with that
 * fragment. Control enters at run(). It first offers the call to the changeQuickRedirect hook. It
 * then either passes itself to DexAOPEntry, when bit 2 of DexAOPCenter.sFlag is set, or calls
 * __run_stub_private directly. __run_stub is the stub-interface entry and reaches the same private
 * body without looking at sFlag. The constructor and every method check the redirect separately,
 * under their own key.
 */
package com.pelrilia.leopard.callbacks3;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.MainFragment;

public final class FragmentAction implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only at the end of the constructor. It stays null when a redirect's ConstructorCode
     * takes over, because that path returns before the assignment.
     */
    public MainFragment fragment;

    public FragmentAction(MainFragment mainFragment) {
        // The static is read once into a local, so the null test and the proxy call see the same
        // value even if the field is reassigned in between.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mainFragment});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = mainFragment;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported result means the redirect handled the call, so runFragmentAction is not
        // called.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MainFragment.runFragmentAction(this.fragment);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This entry never tests sFlag, so arriving here cannot lead back into the DexAOPEntry
        // branch of run().
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // The try also covers the redirect check and the proxy route, so their exceptions
            // leave through rethrow$ just like those of the body.
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Only the bit with value 2 is tested, and other sFlag bits change nothing here.
                // The return skips the direct call below.
                DexAOPEntry.java_lang_Runnable_run_proxy(FragmentAction.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ never returns normally. Its RuntimeException return type only lets this be
            // written as a throw, so the compiler sees the catch block end.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the erased cast performs no
        // check. A checked exception therefore leaves run() unwrapped even though run declares
        // none.
        throw (T) thrown;
    }
}
