/*
 * Binds one MainFragment to a Runnable whose body calls MainFragment.runFragmentCallTask with it.
 * run() checks the changeQuickRedirect hook, then either hands this task to DexAOPEntry when the
 * sFlag bit with value 2 is set, or calls __run_stub_private. __run_stub reaches that private body
 * straight after its own redirect check, with no sFlag test. All three methods and the constructor
 * consult the static hook separately.
 */
package com.pelrilia.leopard.callbacks3;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.MainFragment;

public final class FragmentCallTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor only on the path where no ConstructorCode is returned; otherwise it
     * remains null.
     */
    public MainFragment fragment;

    public FragmentCallTask(MainFragment mainFragment) {
        // Copying the static into a local keeps the null check and the proxy call consistent if
        // another thread swaps the field.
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
        // When the redirect reports support, its handling replaces the delegate call entirely.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MainFragment.runFragmentCallTask(this.fragment);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Because this path never tests sFlag, it cannot be routed back through the DexAOPEntry
        // branch of run().
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // The redirect lookup sits inside the try, so a failure there is rethrown unchanged
            // too.
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Just the bit with value 2 decides the route. After the proxy call, the method
                // returns and the direct body is not run.
                DexAOPEntry.java_lang_Runnable_run_proxy(FragmentCallTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ always throws. Declaring a RuntimeException result merely lets this line
            // use throw to end the catch block for the compiler.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, with T inferred as RuntimeException. The original
        // throwable, checked or not, propagates without wrapping.
        throw (T) thrown;
    }
}
