/*
 * Kotlin Function4 that takes two strings, a SearchSuggestEntity and an Integer position as
 * untyped arguments. It casts them and passes them, with the component bound at construction, to
 * SearchSuggestComponent.handleSuggestItem, whose result it returns. PatchProxy can replace the
 * call while the static changeQuickRedirect is set.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.component.SearchSuggestComponent;
import com.pelrilia.leopard.flashApp.search.entity.SearchSuggestEntity;

import kotlin.jvm.functions.Function4;

public final class SearchSuggestInvoker implements Function4 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SearchSuggestComponent component;

    public SearchSuggestInvoker(SearchSuggestComponent searchSuggestComponent) {
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{searchSuggestComponent});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.component = searchSuggestComponent;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object firstText, Object secondText, Object searchSuggestEntity, Object position) {
        if (changeQuickRedirect != null) {
            // Arguments, then their types, then the return type.
            Object[] args = new Object[]{firstText, secondText, searchSuggestEntity, position,
                    Object.class, Object.class, Object.class, Object.class, Object.class};
            // Four arguments need four type slots plus one return slot, so the array holds nine
            // entries. Unlike the View callbacks, all of them travel in one array.
            PatchProxyResult proxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, "1");
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // A cast fails with ClassCastException if the first two arguments are not Strings, the
        // third is not a SearchSuggestEntity or the fourth is not an Integer. A null argument
        // passes every cast.
        return SearchSuggestComponent.handleSuggestItem(this.component, (String) firstText, (String) secondText, (SearchSuggestEntity) searchSuggestEntity, (Integer) position);
    }
}
