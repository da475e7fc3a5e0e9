/*
 * Runs ListComponent.launchMainActivityClearTop for the ListComponent captured at construction,
 * packaged as a Runnable. run first asks a hot patch under key "3". It then sends this object
 * through DexAOPEntry when sFlag & 2 is non-zero, or else calls __run_stub_private. __run_stub is
 * the second route into the same body, guarded by key "1". The body's own key "2" check precedes
 * the launch call.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class LaunchMainActivityClearTopRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListComponent component;

    public LaunchMainActivityClearTopRunnable(ListComponent listComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The constructor argument is offered to the patch. A non-null ConstructorCode means
            // afterSuper runs and component is not set here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = listComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // An installed hot patch may take over this method.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A null component, left by a patched constructor, is passed through unchanged.
        ListComponent.launchMainActivityClearTop(component);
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
            // Route through the AOP proxy when Runnable hooks are enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // sFlag 7 gives 7 & 2 = 2 and takes this branch. sFlag 5 gives 0 and the direct
                // call below runs instead.
                DexAOPEntry.java_lang_Runnable_run_proxy(LaunchMainActivityClearTopRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // The caught Throwable is rethrown as itself, not wrapped, even when checked. The
            // throw keyword only ends the block for the compiler.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
