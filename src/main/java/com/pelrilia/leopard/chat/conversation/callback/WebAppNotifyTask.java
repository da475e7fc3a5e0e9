/*
 * Carries a SilenceVisit and a message string into SilenceVisit.WebAppInterface.handleNotify when
 * run. Through PatchProxy, each method first gives a patch set in the static changeQuickRedirect
 * the chance to take the call, and returns early when it is supported. The unpatched run checks
 * bit value 2 of DexAOPCenter.sFlag to choose between DexAOPEntry and the private body, while
 * __run_stub calls the body directly.
 */
package com.pelrilia.leopard.chat.conversation.callback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.visit.SilenceVisit;

public final class WebAppNotifyTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SilenceVisit visit;
    public String message;

    /**
     * When PatchProxy returns a ConstructorCode, afterSuper(this) runs and both fields stay null.
     */
    public WebAppNotifyTask(SilenceVisit silenceVisit, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{silenceVisit, str});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.visit = silenceVisit;
        this.message = str;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Uses handleNotify rather than handleMessage, and the fields pass through unchanged.
        SilenceVisit.WebAppInterface.handleNotify(visit, message);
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
            // Route through DexAOP when Runnable hooks are enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebAppNotifyTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throwable leaves with its original runtime type.
        throw (T) thrown;
    }
}
