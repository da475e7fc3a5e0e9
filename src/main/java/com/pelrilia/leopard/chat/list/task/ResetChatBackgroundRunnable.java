/*
 * Defers ShareBackComponent.resetChatBackground for the ShareBackComponent passed in, so it can
 * run as a Runnable. Each method first lets a hot patch take over under its own key, "0" to "3".
 * run then either gives this object to DexAOPEntry or runs __run_stub_private, while __run_stub
 * reaches the same body after key "1". Because the body checks key "2", a patch there covers both
 * routes.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ShareBackComponent;

public final class ResetChatBackgroundRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ShareBackComponent component;

    public ResetChatBackgroundRunnable(ShareBackComponent shareBackComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the patch yields a ConstructorCode, afterSuper runs on this instance and the
            // component field is not assigned below.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{shareBackComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = shareBackComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // An installed hot patch may take over this method.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // component is handed over as stored. It is null when construction was taken over by a
        // patch.
        ShareBackComponent.resetChatBackground(component);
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
                // Example: sFlag 10 gives 10 & 2 = 2, so this branch runs. sFlag 8 gives 0 and the
                // direct body call is used.
                DexAOPEntry.java_lang_Runnable_run_proxy(ResetChatBackgroundRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ rethrows the exact Throwable, including checked ones, through an unchecked
            // generic cast. The throw here is never reached.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
