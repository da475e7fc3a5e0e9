/*
 * Binds a MainFragment to a Runnable whose body calls MainFragment.runFragmentTask with it. run()
 * is the Runnable entry. It checks the changeQuickRedirect hook, then either routes this task to
 * DexAOPEntry when the sFlag bit with value 2 is set or calls __run_stub_private directly.
 * __run_stub is the stub interface's entry and jumps to the same private body without testing
 * sFlag. The constructor and all three methods each consult the hook under their own key.
 */
package com.pelrilia.leopard.callbacks3;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.MainFragment;

public final class MainFragmentTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned at the end of the constructor, so it is null whenever a redirect's ConstructorCode
     * handled construction.
     */
    public MainFragment fragment;

    public MainFragmentTask(MainFragment mainFragment) {
        // Copying the static field to a local makes the null test and the proxy call use one
        // consistent value.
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
        // A supported result replaces the call to runFragmentTask.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MainFragment.runFragmentTask(this.fragment);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This entry skips the sFlag test, so it always reaches __run_stub_private unless the
        // redirect claims the call.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // The redirect check lies within the try, so exceptions it raises are rethrown
            // unwrapped as well.
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Only the bit with value 2 is tested. The return after the proxy call keeps the
                // direct body from running here.
                DexAOPEntry.java_lang_Runnable_run_proxy(MainFragmentTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ never returns. The RuntimeException result type lets this line be a throw,
            // so the compiler treats the catch block as ending.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is erased and unchecked, with T inferred as RuntimeException. Checked
        // exceptions therefore escape run() without being wrapped.
        throw (T) thrown;
    }
}
