/*
 * Wraps the argument-free call HtmlContentPreviewer.stopChatAnimation in a Runnable with no state
 * of its own, so any instance behaves the same. run() and __run_stub() both lead to the private
 * body that makes the call, and run() defers to DexAOPEntry instead when the AOP flag bit is set.
 * Each method, the constructor included, checks the static changeQuickRedirect and stops early
 * when the proxy reports the call as supported.
 */
package com.pelrilia.leopard.preview;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.devtools.HtmlContentPreviewer;

public final class PreviewResetTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Set by the hotfix framework; when present, a patch may take over each call.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * With no fields, the constructor does nothing unless a patch answers, in which case
     * afterSuper receives the new instance.
     */
    public PreviewResetTask() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HtmlContentPreviewer.stopChatAnimation();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PreviewResetTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable error) {
            // rethrow's RuntimeException return type exists only so this throw statement compiles,
            // and its inferred T lets checked exceptions pass without a throws clause.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
