/*
 * Binds a category id into a Kotlin one-argument function over list items. Each invoke forwards
 * the stored id and the item to PagerSnapSquareListComponent.matchesMenuItem and returns its
 * result, so the same id is checked against every item the caller feeds in.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.PagerSnapSquareListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.model.DataItem;

import kotlin.jvm.functions.Function1;

public final class PagerCategoryItemFunctionB implements Function1 {
    // 热修复补丁重定向
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null when the constructor returns through the proxy branch, because the assignment
     * below is then never reached.
     */
    public String categoryId;

    public PagerCategoryItemFunctionB(String categoryId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If constructor code comes back, afterSuper is applied to this instance and the field
            // is not assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{categoryId});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.categoryId = categoryId;
    }

    @Override
    public final Object invoke(Object dataItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The item and the Object.class parameter and return types go to the proxy under key
            // "1"; only an isSupported result replaces the normal path.
            PatchProxyResult result = PatchProxy.proxy(dataItem, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The item must be a DataItem or null; any other type fails the cast with
        // ClassCastException.
        return PagerSnapSquareListComponent.matchesMenuItem(categoryId, (DataItem) dataItem);
    }
}
