/*
 * Click listener that sends a tap to ChatHistoryComponent.onScanIconClick with the component and a
 * View captured at construction, plus the view that was clicked. onClick checks patchRedirect
 * under key "3" and then always passes this listener and the clicked view to DexAOPEntry's
 * OnClickListener proxy. The private body is reached only from __onClick_stub, under key "1". The
 * body is guarded again under key "2". The captured view and the clicked view are separate values,
 * so the handler receives both.
 */
package com.pelrilia.leopard.callbacks7;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

public final class ChatHistoryViewClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    public ChatHistoryComponent historyComponent;
    public View view;

    public ChatHistoryViewClickListener(ChatHistoryComponent historyComponent, View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // On a returned ConstructorCode the constructor stops after afterSuper, so
            // historyComponent and view are not set here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{historyComponent, view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.historyComponent = historyComponent;
        this.view = view;
    }

    private final void __onClick_stub_private(View clicked) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(clicked, this, redirect, "2", View.class, void.class)
                .isSupported) {
            return;
        }
        // Argument order is component, captured view, clicked view; swapping the two views would
        // compile but pass them in the wrong roles.
        ChatHistoryComponent.onScanIconClick(this.historyComponent, this.view, clicked);
    }

    @Override
    public final void __onClick_stub(View clicked) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(clicked, this, redirect, "1", View.class, void.class)
                .isSupported) {
            return;
        }
        this.__onClick_stub_private(clicked);
    }

    @Override
    public final void onClick(View clicked) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            // A supported redirect result ends onClick before the proxy is reached.
            if (redirect != null && PatchProxy.proxy(clicked, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // There is no flag check or direct fallback here, unlike the Runnable classes, so
            // every click goes through the proxy.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ChatHistoryViewClickListener.class, this, clicked);
        } catch (Throwable throwable) {
            // Any throwable from the redirect, proxy or handler leaves onClick as the same object.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Always throws; the return type exists only so the call site can be written as throw.
        throw (T) thrown;
    }
}
