/*
 * Turns a view click into a call to ChatHistoryComponent.onNewChatClick for the component captured
 * at construction. Each member consults the static changeQuickRedirect through PatchProxy and
 * returns early on a supported result. onClick itself hands the click to DexAOPEntry's click
 * proxy. __onClick_stub leads to __onClick_stub_private, which performs the forwarding.
 */
package com.pelrilia.leopard.callbacks7;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

public final class ChatHistoryClickListener4 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Component that receives the click. It is left null if the constructor returns through the
     * redirect path.
     */
    public ChatHistoryComponent chatHistoryComponent;

    public ChatHistoryClickListener4(ChatHistoryComponent chatHistoryComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatHistoryComponent});
            // A non-null ConstructorCode takes over construction: afterSuper(this) runs, then the
            // constructor returns before storing its argument.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.chatHistoryComponent = chatHistoryComponent;
    }

    /**
     * Forwards the stored component and the clicked view to onNewChatClick, unless the redirect
     * keyed for this member claims the call.
     */
    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        ChatHistoryComponent.onNewChatClick(this.chatHistoryComponent, view);
    }

    /**
     * Stub-interface entry that does nothing itself beyond its redirect check before calling the
     * private body.
     */
    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    /**
     * Unlike __onClick_stub, this method does not reach the private body directly; the click is
     * routed to DexAOPEntry.
     */
    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ChatHistoryClickListener4.class, this, view);
        } catch (Throwable throwable) {
            // Propagates the original throwable unchanged, so checked exceptions are neither
            // wrapped nor declared.
            throw rethrow(throwable);
        }
    }

    /**
     * Sneaky rethrow: the cast to the inferred T makes the compiler treat any throwable as
     * unchecked, and the declared return value exists only so callers can write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
