/*
 * Defers ListComponent.scrollToLastAndResetIntercept for the captured ListComponent behind
 * Runnable. run checks patch key "3", then either hands this object to DexAOPEntry when sFlag & 2
 * is non-zero or calls __run_stub_private. __run_stub reaches the same body through patch key "1".
 * The body checks key "2" before the static call, so a patch there applies to both routes.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ScrollToLastAndResetInterceptRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListComponent component;

    public ScrollToLastAndResetInterceptRunnable(ListComponent listComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A ConstructorCode from the patch takes over construction: afterSuper runs and
            // component is left unassigned, so it is null.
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
        // The stored component is forwarded unchanged, null included.
        ListComponent.scrollToLastAndResetIntercept(component);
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
                // sFlag 2 gives 2 & 2 = 2, so this proxy path is taken. sFlag 0 gives 0 and falls
                // through to the direct call.
                DexAOPEntry.java_lang_Runnable_run_proxy(ScrollToLastAndResetInterceptRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // The caught Throwable is thrown again as itself, without wrapping, even when checked.
            // The outer throw is unreachable and exists for the compiler.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
