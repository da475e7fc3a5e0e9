/*
 * Click listener that passes a captured VH instance, its adapter and the clicked View to
 * NewSessionCreativeModeAdapter's static handleItemClick. onClick checks PatchProxy, then hands
 * the class, this instance and the view to DexAOPEntry's OnClickListener proxy, with no flag test.
 * This instance implements __onClick_stub, which leads through __onClick_stub_private to
 * handleItemClick. Each of these steps returns early if a patch supports the call.
 */
package com.pelrilia.leopard.newsession.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class VhClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    // Hot-patch hook: when set, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are public and mutable; handleItemClick receives the values they hold at click
     * time.
     */
    public com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeAdapter.VH viewHolder;
    public com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeAdapter adapter;

    public VhClickListener(com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeAdapter.VH viewHolder, com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeAdapter adapter) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the patch returns a ConstructorCode, afterSuper runs and both fields stay null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, adapter});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Argument order is viewHolder, adapter, then the clicked view.
        com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeAdapter.handleItemClick(viewHolder, adapter, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Every click not claimed by the patch is routed through this proxy.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(VhClickListener.class, this, v);
        } catch (Throwable throwable) {
            // The caught throwable leaves onClick unwrapped, even if it is checked.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
