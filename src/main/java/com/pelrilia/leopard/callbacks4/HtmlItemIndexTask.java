/*
 * Deferred task for an HTML item view. run() checks the patch hook, then either passes itself to
 * the DexAOP Runnable proxy when bit 2 of DexAOPCenter.sFlag is set, or runs the body inline.
 * __run_stub reaches the same body through its own hook check. The three methods use distinct id
 * strings, so each can be patched on its own.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate;

/**
 * Runnable that hands delegate, text and index to schedulePendingTargetedMessageRetry. The fields are
 * read when it runs, not when it is built.
 */
public final class HtmlItemIndexTask implements Runnable_run__stub, Runnable {
    /**
     * Static patch hook shared by all instances. While it is null, every method takes its normal
     * path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public HtmlItemViewDelegate delegate;
    public int index;
    public String text;

    /**
     * index is boxed for the hook's argument array. If a ConstructorCode comes back, the early
     * return leaves delegate and text null and index 0.
     */
    public HtmlItemIndexTask(HtmlItemViewDelegate htmlItemViewDelegate, String text, int index) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{htmlItemViewDelegate, text, Integer.valueOf(index)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = htmlItemViewDelegate;
        this.text = text;
        this.index = index;
    }

    /**
     * Body shared by run() and __run_stub, reached only when its own hook check does not take the
     * call.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
        }
        HtmlItemViewDelegate.schedulePendingTargetedMessageRetry(this.delegate, this.text, this.index);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        // Any Throwable raised inside, including one from the proxy, is rethrown unchanged by
        // rethrow$.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // Route through the AOP proxy when Runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HtmlItemIndexTask.class, this);
                return;
            }
            // Reached when bit 2 of sFlag is clear; for sFlag 0 or 1, (sFlag & 2) is 0.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows the Throwable unchanged through an erased generic cast, so checked exceptions
     * escape run() unwrapped. The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
