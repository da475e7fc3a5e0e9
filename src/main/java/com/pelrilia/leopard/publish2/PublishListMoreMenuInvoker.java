/*
 * Kotlin one-argument function tied to one PublishListComponent. Each invoke casts its argument to
 * IFlashAppMorePopMenu and passes both to PublishListComponent.handleMoreMenu, returning that
 * result. The static changeQuickRedirect is asked first, under key "1".
 */
package com.pelrilia.leopard.publish2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.appwall.view.IFlashAppMorePopMenu;
import com.pelrilia.leopard.flashApp.fragment.record.publish.PublishListComponent;

import kotlin.jvm.functions.Function1;

public final class PublishListMoreMenuInvoker implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PublishListComponent publishList;

    public PublishListMoreMenuInvoker(PublishListComponent publishListComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode takes over setup via afterSuper, and publishList is left
            // null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{publishListComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.publishList = publishListComponent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object iFlashAppMorePopMenu) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(iFlashAppMorePopMenu, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-menu argument fails the cast with ClassCastException; a null menu is passed on as
        // null.
        return PublishListComponent.handleMoreMenu(this.publishList, (IFlashAppMorePopMenu) iFlashAppMorePopMenu);
    }
}
