/*
 * Delivers a click on the permission tip to the static
 * UserAuthorizeViewLayer.dispatchPermissionTipClick, using the layer saved at construction.
 * onClick forwards the click to DexAOPEntry, and the layer call sits in __onClick_stub_private,
 * which __onClick_stub calls. When quickRedirect is set, each of these methods tries PatchProxy
 * first with a distinct key and returns early if the proxy reports the call as supported.
 */
package com.pelrilia.leopard.layer;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.UserAuthorizeViewLayer;

public final class UserAuthorizePermissionTipClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // When set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Stores the layer for the private click body; no other method reads it.
     */
    public UserAuthorizeViewLayer layer;

    public UserAuthorizePermissionTipClickListener(UserAuthorizeViewLayer userAuthorizeViewLayer) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{userAuthorizeViewLayer});
            if (code != null) {
                // When proxy constructor code is present, afterSuper is called and the constructor
                // ends before layer is assigned.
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
            // When a redirect is installed and reports support, the click stops here and neither
            // the entry nor the layer is involved.
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // This listener's class and instance are handed over; reaching the layer depends on
            // the entry calling the stub interface method.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UserAuthorizePermissionTipClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Throwables escape with their original type and stack trace, because nothing wraps
            // them.
            throw sneakyThrow(throwable);
        }
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Both the layer and the view are passed to a static method; the layer is not the
        // receiver.
        UserAuthorizeViewLayer.dispatchPermissionTipClick(this.layer, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // This public stub and the private body each perform their own redirect check before the
        // dispatch happens.
        __onClick_stub_private(view);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is thrown. The return
        // type only allows callers to write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
