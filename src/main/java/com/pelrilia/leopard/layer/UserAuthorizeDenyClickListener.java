/*
 * Sends a click on the deny control to the static UserAuthorizeViewLayer.dispatchDenyClick for the
 * layer stored at construction. onClick passes the click to DexAOPEntry, and the layer call
 * happens in __onClick_stub_private, which __onClick_stub invokes. When quickRedirect is non-null,
 * each method first offers itself to PatchProxy under a distinct key and returns as soon as the
 * proxy reports support.
 */
package com.pelrilia.leopard.layer;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.UserAuthorizeViewLayer;

public final class UserAuthorizeDenyClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // When set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set by the constructor unless proxy constructor code takes over, and used only in the
     * private click body.
     */
    public UserAuthorizeViewLayer layer;

    public UserAuthorizeDenyClickListener(UserAuthorizeViewLayer userAuthorizeViewLayer) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{userAuthorizeViewLayer});
            if (code != null) {
                // Proxy constructor code runs after super and replaces the normal body, so layer
                // stays unassigned in this path.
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
            // A supported proxy result ends onClick before DexAOPEntry is reached, so the layer
            // never sees this click.
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The class literal and this are passed so the entry can identify the listener;
            // onClick does not call the stub methods itself.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UserAuthorizeDenyClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Any throwable from the proxy or the entry leaves onClick unchanged, without being
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The deny click is a static call that takes the layer as its first argument and the view
        // that was clicked.
        UserAuthorizeViewLayer.dispatchDenyClick(this.layer, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // The private body repeats the redirect check under its own key, so it can be proxied
        // separately from this public stub.
        __onClick_stub_private(view);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable is rethrown as is. The
        // RuntimeException return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
