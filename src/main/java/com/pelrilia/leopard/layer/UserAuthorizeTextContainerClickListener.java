/*
 * Forwards a click on the text container to the static
 * UserAuthorizeViewLayer.dispatchTextContainerClick, with the layer recorded at construction. A
 * click moves from onClick through DexAOPEntry into __onClick_stub, and from there into
 * __onClick_stub_private, where the layer is called. When quickRedirect is set, each stage first
 * checks with PatchProxy under its own key and returns if the proxy reports the call as supported.
 */
package com.pelrilia.leopard.layer;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.UserAuthorizeViewLayer;

public final class UserAuthorizeTextContainerClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // When set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Holds the layer handed to the constructor, and is read only when a click reaches the private
     * body.
     */
    public UserAuthorizeViewLayer layer;

    public UserAuthorizeTextContainerClickListener(UserAuthorizeViewLayer userAuthorizeViewLayer) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{userAuthorizeViewLayer});
            if (code != null) {
                // Constructor code from the proxy runs after the super call and replaces the
                // assignment below, so layer is left unset.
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
            // This check is short-circuited, so there is no PatchProxy call when quickRedirect is
            // null. A supported result returns at once.
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // onClick does not itself call the stub methods; the layer is reached only through a
            // callback from this entry.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UserAuthorizeTextContainerClickListener.class, this, view);
        } catch (Throwable throwable) {
            // The caught throwable is thrown again unchanged, and the throw keyword only satisfies
            // the compiler.
            throw sneakyThrow(throwable);
        }
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // This is a static call that receives the stored layer as its first argument and the
        // clicked view as its second.
        UserAuthorizeViewLayer.dispatchTextContainerClick(this.layer, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // The private body runs its own redirect check under a separate key, so a supported result
        // at either level stops the dispatch.
        __onClick_stub_private(view);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type parameter cast is erased, so no ClassCastException can arise and the given
        // throwable is thrown as is.
        throw (T) thrown;
    }
}
