/*
 * Holds a category id and a tab name and acts as a one-argument Kotlin function over items. Each
 * invoke passes both strings and the item, cast to DataItem, to
 * PagerSnapSquareListComponent.matchesContentAndType and returns its result, so one instance can
 * filter a whole item sequence under the same pair of keys.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.PagerSnapSquareListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.model.DataItem;

import kotlin.jvm.functions.Function1;

public final class PagerItemFilter implements Function1 {
    // 热修复补丁重定向
    public static ChangeQuickRedirect changeQuickRedirect;
    public String categoryId;
    public String tabName;

    public PagerItemFilter(String categoryId, String tabName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both strings go to the proxy in argument order. A returned constructor code runs
            // afterSuper and leaves both fields unassigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{categoryId, tabName});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.categoryId = categoryId;
        this.tabName = tabName;
    }

    @Override
    public final Object invoke(Object dataItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When isSupported is false, control falls through to the local match below.
            PatchProxyResult result = PatchProxy.proxy(dataItem, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Passing anything other than a DataItem or null throws ClassCastException at this cast.
        return PagerSnapSquareListComponent.matchesContentAndType(categoryId, tabName, (DataItem) dataItem);
    }
}
