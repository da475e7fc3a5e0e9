/*
 * A Runnable that hands the CategoryFragment captured at construction to
 * CategoryFragment.handlePostedRun. run checks the patch hook first, then, when the AOP flag bit
 * is set, delegates to DexAOPEntry with this instance instead of calling the body itself;
 * otherwise it calls __run_stub_private. __run_stub, required by the stub interface, also reaches
 * the same private body, and each of the three methods checks the patch hook on its own. Any
 * throwable raised inside run is rethrown unchanged.
 */
package com.pelrilia.leopard.callbacks12;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.CategoryFragment;

public final class CategoryRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CategoryRunnable(CategoryFragment fragment) {
        super();
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{fragment});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    /**
     * Set only on the unpatched constructor path; the body passes it to the helper as is.
     */
    public CategoryFragment fragment;

    private final void __run_stub_private() {
        // A supported patch result replaces the handlePostedRun call entirely.
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        CategoryFragment.handlePostedRun(this.fragment);
    }

    @Override
    public final void __run_stub() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CategoryRunnable.class, this);
                return;
            }
            // This is the direct path, taken when no patch handled the call and the AOP flag bit
            // is clear.
            __run_stub_private();
        } catch (Throwable throwable) {
            // The throw keyword only satisfies the compiler; sneakyThrow never returns normally.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, this cast is never checked at runtime, so the original throwable
        // propagates as is, checked or not.
        throw (T) thrown;
    }
}
