/*
 * Captures a ShareBackComponent and a String so that ShareBackComponent.openSharedChat can run
 * later as a Runnable. run checks hot patch key "3". It then forwards this object to DexAOPEntry
 * when sFlag & 2 is non-zero, or else calls __run_stub_private. __run_stub reaches that body after
 * its own key "1" check. The body's key "2" check comes before the call, so it covers both routes.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ShareBackComponent;

public final class ShareBackWithMessageRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ShareBackComponent component;
    /**
     * Passed as the second argument to openSharedChat without any check, so null is passed through
     * as null.
     */
    public String message;

    public ShareBackWithMessageRunnable(ShareBackComponent shareBackComponent, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both arguments are offered to the patch. A returned ConstructorCode runs afterSuper,
            // and then neither field is assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{shareBackComponent, str});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = shareBackComponent;
        this.message = str;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // An installed hot patch may take over this method.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ShareBackComponent.openSharedChat(component, message);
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
                // Example: sFlag 3 gives 3 & 2 = 2, so the proxy path runs and the body is not
                // called here. sFlag 1 gives 0 and takes the direct call.
                DexAOPEntry.java_lang_Runnable_run_proxy(ShareBackWithMessageRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ rethrows the exact Throwable, unwrapped and whether checked or not. This
            // throw is never executed.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
