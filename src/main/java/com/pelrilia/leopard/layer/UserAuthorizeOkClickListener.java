/*
 * Passes a click on the confirm control to the static UserAuthorizeViewLayer.dispatchOkClick,
 * together with the layer kept from construction. Control goes from onClick to DexAOPEntry, and
 * the layer is reached by way of __onClick_stub and __onClick_stub_private. When quickRedirect is
 * set, every one of these steps consults PatchProxy first under its own key and returns when the
 * proxy reports the call as supported.
 */
package com.pelrilia.leopard.layer;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.UserAuthorizeViewLayer;

public final class UserAuthorizeOkClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // When set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The layer the constructor received, read once per click that reaches the private body.
     */
    public UserAuthorizeViewLayer layer;

    public UserAuthorizeOkClickListener(UserAuthorizeViewLayer userAuthorizeViewLayer) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{userAuthorizeViewLayer});
            if (code != null) {
                // If the proxy yields constructor code, it runs after super and this constructor
                // returns without storing the layer.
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
            // The null check comes first, so PatchProxy is never called when no redirect is
            // installed.
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The layer is not called from onClick itself; it is reached only if this entry calls
            // __onClick_stub back.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UserAuthorizeOkClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Because sneakyThrow always throws, this throw statement is never reached at runtime
            // and only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // A static dispatch that receives the stored layer and the clicked view unchanged.
        UserAuthorizeViewLayer.dispatchOkClick(this.layer, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // Each level checks the redirect with its own key, so a supported proxy at this level
        // skips the private body.
        __onClick_stub_private(view);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, which lets a checked throwable pass out of a
        // method that declares none.
        throw (T) thrown;
    }
}
