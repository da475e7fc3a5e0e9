/*
 * A Runnable that ends in component.loadCollection(). run first checks patch id "3". If bit 2 of
 * DexAOPCenter.sFlag is set, run hands this instance to DexAOPEntry and returns; otherwise it
 * calls __run_stub_private. __run_stub checks id "1" and then calls that same private body, which
 * checks id "2" before loading. Any throwable raised inside run propagates unchanged.
 */
package com.pelrilia.leopard.instance;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.search.PostCollectionComponent;

public final class PostCollectionLoadRunnable implements Runnable_run__stub, Runnable {
    /** Hot-patch redirect for this class. */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when patch constructor code runs in place of the assignment.
     */
    public PostCollectionComponent component;

    public PostCollectionLoadRunnable(PostCollectionComponent postCollectionComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{postCollectionComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = postCollectionComponent;
    }

    /**
     * Default body shared by run and __run_stub; a handled id "2" skips loadCollection.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        this.component.loadCollection();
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
        // The try covers the patch check, the AOP dispatch and the direct body.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP entry when Runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // With sFlag 3, 3 & 2 is 2, so the AOP entry is used and the direct body is
                // skipped; with sFlag 1 the result is 0 and the body runs directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(PostCollectionLoadRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // sneakyRethrow itself always throws, so this throw is never reached; it only lets the
            // catch block end in a throw.
            throw sneakyRethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable, checked
        // ones included, leaves unwrapped.
        throw (T) thrown;
    }
}
