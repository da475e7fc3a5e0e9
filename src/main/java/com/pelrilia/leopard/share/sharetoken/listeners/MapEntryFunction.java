/*
 * One-argument Kotlin function that casts its argument to Map.Entry and returns
 * ClipboardShareLinkRecognizer.convertEntry applied to it. It keeps no state, and its patch checks
 * use ids "0" and "1".
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class MapEntryFunction implements Function1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MapEntryFunction() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object p1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument and its Object type are passed so that a patch can see the entry.
            // Without a patch, any argument that is not a Map.Entry makes the cast below throw
            // ClassCastException, while null passes the cast.
            PatchProxyResult result = PatchProxy.proxy(p1, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return ClipboardShareLinkRecognizer.convertEntry((Map.Entry) p1);
    }
}
