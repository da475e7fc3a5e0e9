/*
 * Adapts a no-argument Kotlin function to PublishListComponent.handleMenu. It keeps the pop menu
 * it was built with and passes it on each invoke, returning the result of handleMenu as is.
 */
package com.pelrilia.leopard.publish2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.appwall.view.IFlashAppMorePopMenu;
import com.pelrilia.leopard.flashApp.fragment.record.publish.PublishListComponent;

import kotlin.jvm.functions.Function0;

public final class MoreMenuItemLabelInvoker implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public IFlashAppMorePopMenu popMenu;

    public MoreMenuItemLabelInvoker(IFlashAppMorePopMenu iFlashAppMorePopMenu) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode makes afterSuper handle setup and returns early, leaving
            // popMenu null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{iFlashAppMorePopMenu});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.popMenu = iFlashAppMorePopMenu;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Key "1" identifies invoke; a supported result replaces the value handleMenu would
            // give.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return PublishListComponent.handleMenu(this.popMenu);
    }
}
