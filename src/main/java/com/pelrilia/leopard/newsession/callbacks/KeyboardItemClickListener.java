/*
 * Click listener that captures an adapter, a KeyboardItem, a position and two strings. On click it
 * passes all of them, plus the clicked View, to NewSessionCreativeModeAdapter's static
 * handlePreviewPlayClick. onClick checks PatchProxy and then routes through DexAOPEntry's
 * OnClickListener proxy, which gets this instance. __onClick_stub and __onClick_stub_private lead
 * to the handler, each returning early if a patch claims the call.
 */
package com.pelrilia.leopard.newsession.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class KeyboardItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    // Hot-patch hook: when set, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeAdapter adapter;
    public com.pelrilia.leopard.chat.model.KeyboardItem item;
    /**
     * Stored as given, with no range check; handlePreviewPlayClick receives it unchanged. label
     * and actionText are not checked for null either.
     */
    public int position;
    public String label;
    public String actionText;

    public KeyboardItemClickListener(com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeAdapter adapter, com.pelrilia.leopard.chat.model.KeyboardItem item, int position, String label, String actionText) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // position is boxed with Integer.valueOf because the patch takes its arguments as an
            // Object array, in constructor order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{adapter, item, Integer.valueOf(position), label, actionText});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.label = label;
        this.actionText = actionText;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The arguments follow the constructor's order, with the clicked view appended last.
        com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeAdapter.handlePreviewPlayClick(adapter, item, position, label, actionText, v);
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
            // No flag is tested: any click the patch does not claim goes through this proxy.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(KeyboardItemClickListener.class, this, v);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
