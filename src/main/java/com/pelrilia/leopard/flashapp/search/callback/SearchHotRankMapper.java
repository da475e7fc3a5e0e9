/*
 * Acts as a Function1 that hands its argument, cast to List, to
 * SearchHotRankComponent.mapHotRankList together with the stored component, and returns the
 * result. The constructor stores the component. invoke first offers the call to PatchProxy through
 * the shared static redirectTarget and returns a supported result in place of the component call.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.component.SearchHotRankComponent;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SearchHotRankMapper
implements Function1 {
    /**
     * Static; null means neither the constructor nor invoke is redirected.
     */
    public static ChangeQuickRedirect redirectTarget;
    public SearchHotRankComponent component;

    public SearchHotRankMapper(SearchHotRankComponent component) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                // Returns before the assignment, so component stays null.
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    @Override
    public final Object invoke(Object list) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(list, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast throws ClassCastException for a non-null argument that is not a List, while
        // null passes through.
        return SearchHotRankComponent.mapHotRankList(this.component, (List) list);
    }
}
