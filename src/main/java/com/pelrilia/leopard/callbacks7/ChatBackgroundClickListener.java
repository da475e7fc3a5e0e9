/*
 * Click listener that passes the clicked view and its stored ChatBackgroundComponent to
 * ChatBackgroundComponent.initViewsMaskClickAction. Each member first reads the static
 * changeQuickRedirect, and when a patch reports isSupported the patch's handling replaces the
 * local body. onClick never runs the body itself; it hands this listener and the view to
 * DexAOPEntry. __onClick_stub implements the stub interface, and it and __onClick_stub_private
 * form the chain that ends in the component call.
 */
package com.pelrilia.leopard.callbacks7;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.ChatBackgroundComponent;

public final class ChatBackgroundClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set by the hot-patch framework; when present, calls may be served by a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Component given to the mask click action. It stays null when a patch takes over
     * construction, because the assignment below is then skipped.
     */
    public ChatBackgroundComponent component;

    public ChatBackgroundClickListener(ChatBackgroundComponent chatBackgroundComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode means a patch supplies construction: afterSuper runs on
            // this object and the method returns before the field is set.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{chatBackgroundComponent});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.component = chatBackgroundComponent;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The body runs when no patch is installed or when the installed patch declines with
        // isSupported false.
        if (redirect == null || !PatchProxy.proxy(view, this, redirect, "2", View.class, Void.TYPE).isSupported) {
            ChatBackgroundComponent.initViewsMaskClickAction(this.component, view);
        }
    }

    @Override
    public void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(view, this, redirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect == null || !PatchProxy.proxy(view, this, redirect, "3", View.class, Void.TYPE).isSupported) {
                // Unlike the Runnable classes here, no DexAOPCenter flag is tested, so every
                // unpatched click goes through this proxy call.
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ChatBackgroundClickListener.class, this, view);
            }
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, propagates unchanged instead of being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Casting to the erased type T lets a checked throwable escape without a throws clause. The
     * RuntimeException return type only makes "throw sneakyThrow(...)" compile, since this method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
