/*
 * Two-argument Kotlin function bound to a PublishListComponent and a PublishAppCardItem. Each
 * invoke casts its arguments to Boolean and Integer and passes them, with both stored fields, to
 * PublishListComponent.handleCardItemResult, returning that result. The static changeQuickRedirect
 * is asked first under key "1".
 */
package com.pelrilia.leopard.publish2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.publish.PublishListComponent;
import com.pelrilia.leopard.flashApp.fragment.record.publish.model.PublishAppCardItem;

import kotlin.jvm.functions.Function2;

public final class PublishMoreMenuInvoker implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PublishListComponent publishList;
    public PublishAppCardItem cardItem;

    public PublishMoreMenuInvoker(PublishListComponent publishListComponent, PublishAppCardItem publishAppCardItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode runs afterSuper and leaves both fields null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{publishListComponent, publishAppCardItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.publishList = publishListComponent;
        this.cardItem = publishAppCardItem;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object bool, Object num) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments first, then their types and the return type.
            Object[] os = new Object[5];
            os[0] = bool;
            os[1] = num;
            os[2] = Object.class;
            os[3] = Object.class;
            os[4] = Object.class;
            // This overload takes the packed array, so for a call with true and 2 the array is
            // true, 2, Object.class, Object.class, Object.class.
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Casts go in argument order, so a bad first argument throws before the second is checked;
        // nulls pass through both casts.
        return PublishListComponent.handleCardItemResult(this.publishList, this.cardItem, (Boolean) bool, (Integer) num);
    }
}
