/*
 * Routes a click on the content area to the static UserAuthorizeViewLayer.dispatchContentClick,
 * passing the layer captured when the listener was built. The path runs from onClick through
 * DexAOPEntry to __onClick_stub, and from there to __onClick_stub_private. When quickRedirect is
 * set, each hop first asks PatchProxy under its own key and returns early if the proxy reports the
 * call as supported.
 */
package com.pelrilia.leopard.layer;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.UserAuthorizeViewLayer;

public final class UserAuthorizeContentClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // When set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Holds the layer passed to the constructor, and is read only in the private click body.
     */
    public UserAuthorizeViewLayer layer;

    public UserAuthorizeContentClickListener(UserAuthorizeViewLayer userAuthorizeViewLayer) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{userAuthorizeViewLayer});
            if (code != null) {
                // With constructor code from the proxy, afterSuper runs and the method returns
                // before layer is set.
                code.afterSuper(this);
                return;
            }
        }
        this.layer = userAuthorizeViewLayer;
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            // PatchProxy is asked only when a redirect exists, and a supported result skips all
            // further handling of this click.
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Nothing in onClick calls __onClick_stub directly; reaching the layer relies on this
            // entry invoking the stub interface method.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UserAuthorizeContentClickListener.class, this, view);
        } catch (Throwable throwable) {
            // A throwable caught here is rethrown as is, checked or not, because sneakyThrow
            // throws before it can return.
            throw sneakyThrow(throwable);
        }
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The layer is passed as an argument to a static method rather than used as a receiver,
        // together with the clicked view.
        UserAuthorizeViewLayer.dispatchContentClick(this.layer, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // The public stub and the private body each check the redirect with a different key before
        // the layer is reached.
        __onClick_stub_private(view);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the same throwable object leaves this method. The
        // declared return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
