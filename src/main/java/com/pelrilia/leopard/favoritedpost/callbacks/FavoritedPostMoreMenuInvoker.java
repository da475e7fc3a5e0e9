/*
 * Turns a one-argument Kotlin callback into a call to FavoritedPostListComponent.clearMorePopMenu,
 * passing the component captured at construction and the argument cast to IFlashAppMorePopMenu.
 * The static patch redirect can take over both construction and the call.
 */
package com.pelrilia.leopard.favoritedpost.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.appwall.view.IFlashAppMorePopMenu;
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.FavoritedPostListComponent;

import kotlin.jvm.functions.Function1;

public final class FavoritedPostMoreMenuInvoker implements Function1 {
    // Hot-patch redirect; when set, a patch may take over the members below.
    public static ChangeQuickRedirect patchRedirect;
    public FavoritedPostListComponent component;

    public FavoritedPostMoreMenuInvoker(FavoritedPostListComponent favoritedPostListComponent) {
        if (patchRedirect != null) {
            // A patch that supplies constructor code runs afterSuper and leaves component
            // unassigned by this constructor.
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{favoritedPostListComponent});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.component = favoritedPostListComponent;
    }

    @Override
    public final Object invoke(Object arg) {
        if (patchRedirect != null) {
            // The single argument is passed with Object as both its type and the return type; only
            // a supported result replaces the clearMorePopMenu call.
            PatchProxyResult proxyResult = PatchProxy.proxy(arg, this, patchRedirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // A value that is not an IFlashAppMorePopMenu fails the cast with ClassCastException; null
        // passes on unchanged.
        return FavoritedPostListComponent.clearMorePopMenu(this.component, (IFlashAppMorePopMenu) arg);
    }
}
