/*
 * Holds a single View in a Runnable whose body calls the static MainFragment.runViewTask with it.
 * No fragment is involved. run() checks the changeQuickRedirect hook, then either passes the task
 * to DexAOPEntry when the sFlag bit with value 2 is set, or calls __run_stub_private. __run_stub
 * reaches that private body directly after its own redirect check, with no sFlag test.
 */
package com.pelrilia.leopard.callbacks3;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.MainFragment;

public final class ViewTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only on the constructor's fall-through path. It stays null when a redirect's
     * ConstructorCode handles construction.
     */
    public View view;

    public ViewTask(View view) {
        // The static is read once, so the test and the proxy call use the same hook even under
        // concurrent reassignment.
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

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the redirect reports support, runViewTask is not called.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MainFragment.runViewTask(this.view);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This path never reads sFlag, so a call here cannot be sent back through the DexAOPEntry
        // branch of run().
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // The redirect check is inside the try, so exceptions from it are rethrown unwrapped
            // too.
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Only the bit with value 2 selects this route. After the proxy call, the direct
                // body call is skipped.
                DexAOPEntry.java_lang_Runnable_run_proxy(ViewTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ always throws. Its RuntimeException return type only lets this be a throw
            // that ends the catch block for the compiler.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException and the erased cast checks nothing, so the caught
        // throwable, even a checked one, leaves run() unchanged.
        throw (T) thrown;
    }
}
