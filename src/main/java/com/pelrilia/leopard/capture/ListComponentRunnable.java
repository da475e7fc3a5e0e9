/*
 * Wraps a later call to ShareHelper.showLoadingView for the list component passed in. run() gives
 * an installed hot patch the first chance at the call. It then routes through DexAOPEntry when bit
 * value 2 of DexAOPCenter.sFlag is set, or else calls __run_stub_private directly; __run_stub is a
 * second way into that body.
 */
package com.pelrilia.leopard.capture;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.chat.util.ShareHelper;

public final class ListComponentRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Set by the hot-patch runtime; when present, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListComponent listComponent;

    public ListComponentRunnable(ListComponent listComponent) {
        // Copied once into a local so the null check and the proxy call use the same reference,
        // even if the static field changes in between.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.listComponent = listComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // isSupported means the patch handled the call, so showLoadingView is skipped.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ShareHelper.showLoadingView(listComponent);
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
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ListComponentRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ throws before it can return, so this throw only marks the catch as ending
            // abruptly; the caught Throwable propagates unchanged.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
