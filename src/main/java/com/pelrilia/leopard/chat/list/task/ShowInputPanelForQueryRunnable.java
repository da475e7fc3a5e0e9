/*
 * Defers the static, argument-free ShareBackComponent.showInputPanelForQuery so it can be posted
 * as a Runnable. The class holds no state beyond the shared patch hook, so instances differ only
 * in identity. run checks key "3" and then either passes this object to DexAOPEntry or calls
 * __run_stub_private. __run_stub reaches the same body after key "1", and the body checks key "2"
 * before the call.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ShareBackComponent;

public final class ShowInputPanelForQueryRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShowInputPanelForQueryRunnable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With no constructor arguments, only the key is passed to the patch. A non-null
            // ConstructorCode runs afterSuper on this instance.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // An installed hot patch may take over this method.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // No instance data is involved, so every instance triggers the identical call.
        ShareBackComponent.showInputPanelForQuery();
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
                // sFlag 7 gives 7 & 2 = 2 and takes this branch. sFlag 5 gives 0 and runs the body
                // directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(ShowInputPanelForQueryRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // The Throwable propagates as itself, even a checked one, through the generic cast in
            // rethrow$. The throw keyword here is only for the compiler.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
