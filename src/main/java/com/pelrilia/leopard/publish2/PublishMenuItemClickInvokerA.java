/*
 * Kotlin one-argument function that keeps a PublishListComponent and an item name. On each invoke
 * it passes both, with its argument cast to Boolean, to
 * PublishListComponent.handlePrimaryItemResult and returns what that returns. A supported
 * changeQuickRedirect result under key "1" is returned instead.
 */
package com.pelrilia.leopard.publish2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.publish.PublishListComponent;

import kotlin.jvm.functions.Function1;

public final class PublishMenuItemClickInvokerA implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PublishListComponent publishList;
    public String itemName;

    public PublishMenuItemClickInvokerA(PublishListComponent publishListComponent, String itemName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both constructor arguments go to the proxy; if it returns a ConstructorCode, neither
            // field is set.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{publishListComponent, itemName});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.publishList = publishListComponent;
        this.itemName = itemName;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object bool) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(bool, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast fails for non-Boolean input; null is passed on as a null Boolean rather than
        // unboxed here.
        return PublishListComponent.handlePrimaryItemResult(this.publishList, this.itemName, (Boolean) bool);
    }
}
