/*
 * Binds one FavoriteListComponent to a one-argument Kotlin function. invoke receives a pop menu as
 * Object, casts it to IFlashAppMorePopMenu, and passes it with the stored component to the static
 * FavoriteListComponent.clearPopMenuBridge, returning that method's result.
 */
package com.pelrilia.leopard.favorite2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.appwall.view.IFlashAppMorePopMenu;
import com.pelrilia.leopard.flashApp.fragment.record.favorite.FavoriteListComponent;

import kotlin.jvm.functions.Function1;

public final class FavoriteMoreMenuThunk implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FavoriteListComponent component;

    public FavoriteMoreMenuThunk(FavoriteListComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode _lancet = PatchProxy.proxy(redirect,"0",new Object[]{component});
            if (_lancet != null) {
                _lancet.afterSuper(this);
                return;
            }
        }
        // This is skipped when the redirect supplies a ConstructorCode, which leaves component
        // null unless afterSuper sets it.
        this.component = component;
    }

    @Override
    public final Object invoke(Object menu) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The menu argument goes to the proxy first, followed by Object as its parameter type
            // and Object as the return type.
            PatchProxyResult _lancet = PatchProxy.proxy(menu,this,redirect,"1", Object.class, Object.class);
            if (_lancet.isSupported) {
                return _lancet.result;
            }
        }
        // A menu of any other type throws ClassCastException; null passes the cast and reaches
        // clearPopMenuBridge.
        return FavoriteListComponent.clearPopMenuBridge(this.component, (IFlashAppMorePopMenu) menu);
    }
}
