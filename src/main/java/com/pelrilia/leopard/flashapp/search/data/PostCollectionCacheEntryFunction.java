/*
 * A Kotlin one-argument function that binds a category string. When invoked with a
 * PostCollectionCache.CacheEntry, it returns the result of the static
 * PostCollectionCache.matchesCategory for the category and that entry. The shared static
 * changeQuickRedirect hook is checked first and can supply the result instead.
 */
package com.pelrilia.leopard.flashApp.search.data;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

public final class PostCollectionCacheEntryFunction implements Function1 {

    /**
     * Shared hook. When it is null, every call goes to matchesCategory.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null, either when null is passed in or when a ConstructorCode from the hook ends
     * construction early.
     */
    public String category;

    public PostCollectionCacheEntryFunction(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{str});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.category = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument must be a CacheEntry or null. Any other type throws ClassCastException.
        return PostCollectionCache.matchesCategory(this.category, (PostCollectionCache.CacheEntry) obj);
    }
}
