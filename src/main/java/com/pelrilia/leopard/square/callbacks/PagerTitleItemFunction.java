/*
 * Holds a title string and acts as a Kotlin one-argument function over list items. Each invoke
 * passes the title and the item, cast to DataItem, to
 * PagerSnapSquareListComponent.matchesMenuItemOwner and returns its result, so the same title is
 * tested against every item supplied.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.PagerSnapSquareListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.model.DataItem;

import kotlin.jvm.functions.Function1;

public final class PagerTitleItemFunction implements Function1 {
    // 热修复补丁重定向
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the constructor; it is null if the proxy branch returns early.
     */
    public String title;

    public PagerTitleItemFunction(String title) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When constructor code is returned, afterSuper runs on this object and the title is
            // not stored.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{title});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.title = title;
    }

    @Override
    public final Object invoke(Object dataItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Only an isSupported result bypasses the local call below.
            PatchProxyResult result = PatchProxy.proxy(dataItem, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Non-DataItem arguments fail this cast with ClassCastException; null passes through.
        return PagerSnapSquareListComponent.matchesMenuItemOwner(title, (DataItem) dataItem);
    }
}
