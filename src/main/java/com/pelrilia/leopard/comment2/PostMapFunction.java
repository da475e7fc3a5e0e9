/*
 * Stateless Kotlin Function1 that casts its argument to Map and returns
 * PostContentComponent.putRouteClearTopEntry for it. The static redirectTarget lets PatchProxy
 * intercept the constructor, which otherwise does nothing, and invoke, whose result it can supply
 * instead.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponent;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PostMapFunction implements Function1 {
    /**
     * The only field; null means invoke goes straight to the entry call.
     */
    public static ChangeQuickRedirect redirectTarget;

    public PostMapFunction() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A hot patch may take over the constructor body.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object map) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(map, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                // The patched result, possibly null, replaces the entry call.
                return result.result;
            }
        }
        // The raw cast throws ClassCastException for a non-Map argument, while null passes the
        // cast and reaches putRouteClearTopEntry.
        return PostContentComponent.putRouteClearTopEntry((Map) map);
    }
}
