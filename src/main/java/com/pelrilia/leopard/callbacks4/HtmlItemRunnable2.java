/*
 * Runs HtmlItemViewDelegate.scheduleStreamComplete as a Runnable, using a view holder, delegate
 * and item captured at construction. run() checks the patch hook, then hands itself to DexAOPEntry
 * when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls __run_stub_private directly.
 * __run_stub reaches the same private body through the stub interface. The private body does the
 * work behind its own patch check.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate;

public final class HtmlItemRunnable2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HtmlItemViewDelegate.ViewHolder viewHolder;
    public HtmlItemViewDelegate delegate;
    public HtmlItem item;

    public HtmlItemRunnable2(HtmlItemViewDelegate.ViewHolder viewHolder, HtmlItemViewDelegate delegate, HtmlItem item) {
        // A hot patch may take over the constructor body.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, delegate, item});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewHolder = viewHolder;
        this.delegate = delegate;
        this.item = item;
    }

    /**
     * A supported patch here skips the scheduleStreamComplete call but not the checks the calling
     * entry point has already made.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HtmlItemViewDelegate.scheduleStreamComplete(this.viewHolder, this.delegate, this.item);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when runnable interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HtmlItemRunnable2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ never returns, so the outer throw only satisfies flow analysis; the caught
            // throwable, checked or not, leaves run() unchanged.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
