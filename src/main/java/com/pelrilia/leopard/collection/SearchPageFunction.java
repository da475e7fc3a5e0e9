/*
 * Binds SchemeParams and a search string into a one-argument Kotlin function. Its invoke forwards
 * both to SearchPageHandler.dispatchSearchPage with the argument cast to Map and returns that
 * call's result.
 */
package com.pelrilia.leopard.collection;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.router.SchemeParams;
import com.pelrilia.leopard.router.handler.SearchPageHandler;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class SearchPageFunction implements Function1 {
    // Hotpatch redirect; null unless a patch for this class is installed.
    public static ChangeQuickRedirect changeQuickRedirect;
    public SchemeParams schemeParams;
    public String searchParam;

    /**
     * A non-null patch constructor code makes the constructor return after afterSuper, so neither
     * field is assigned.
     */
    public SearchPageFunction(SchemeParams schemeParams, String searchParam) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{schemeParams, searchParam});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.schemeParams = schemeParams;
        this.searchParam = searchParam;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult patch = PatchProxy.proxy(obj, this, patchRedirect, "1", Object.class, Object.class);
            if (patch.isSupported) {
                return patch.result;
            }
        }
        // A supported patch result is returned instead of this call. Otherwise a non-Map argument
        // fails the cast, and a null argument reaches the handler as null.
        return SearchPageHandler.dispatchSearchPage(this.schemeParams, this.searchParam, (Map) obj);
    }
}
