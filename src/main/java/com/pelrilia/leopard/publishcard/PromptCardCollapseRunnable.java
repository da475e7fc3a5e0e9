/*
 * Runnable that calls
 * PublishPromptCardItemViewDelegate$ViewHolder$collapsePromptCard$2.runCollapse with the delegate
 * captured at construction. Calling run first checks the patch redirect, then tests bit 2 of
 * DexAOPCenter.sFlag to pick between a DexAOPEntry proxy and a direct call to __run_stub_private.
 * __run_stub adds one more redirect check in front of the same private body.
 */
package com.pelrilia.leopard.publishcard;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.record.publish.delegete.PublishPromptCardItemViewDelegate;
import com.pelrilia.leopard.flashApp.fragment.record.publish.delegete.PublishPromptCardItemViewDelegate$ViewHolder$collapsePromptCard$2;

public final class PromptCardCollapseRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch hook: when set, a loaded patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;

    public PublishPromptCardItemViewDelegate delegate;

    public PromptCardCollapseRunnable(PublishPromptCardItemViewDelegate publishPromptCardItemViewDelegate) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{publishPromptCardItemViewDelegate});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // This is the only state the runnable holds. On the patched constructor path it is never
        // set here and stays null.
        this.delegate = publishPromptCardItemViewDelegate;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PublishPromptCardItemViewDelegate$ViewHolder$collapsePromptCard$2.runCollapse(this.delegate);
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
            // Only bit value 2 matters. For example, sFlag 3 gives 3 & 2 = 2, so the call goes to
            // the proxy, while sFlag 1 gives 0, so the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PromptCardCollapseRunnable.class, this);
                return;
            }
            // This direct path skips __run_stub and its redirect id "1"; only ids "3" and "2" are
            // checked on the way to runCollapse.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // The catch covers both the proxy and direct paths, and rethrows checked exceptions
            // unwrapped even though run declares none.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
