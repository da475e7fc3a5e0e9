/*
 * Binds a Uri so that a one-argument Kotlin function can later pass a Map, together with that Uri,
 * to InputPanelComponent.onHomeCreateActionClick2. invoke first lets a supported patch supply the
 * result; otherwise it calls the helper and returns kotlin.Unit.INSTANCE.
 */
package com.pelrilia.leopard.callback2;

import android.net.Uri;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class UriMapFunction implements Function1 {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Uri uri;

    public UriMapFunction(Uri uri) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{uri});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Assigned only when no patch handled construction.
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both the parameter type and the return type are given as Object, which matches the
            // erased Function1 signature.
            PatchProxyResult result = PatchProxy.proxy(params, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument is cast to a raw Map, so a non-Map argument throws ClassCastException here,
        // while null passes the cast.
        InputPanelComponent.onHomeCreateActionClick2(this.uri, (Map) params);
        // The unpatched path always returns Unit, whatever the helper does.
        return kotlin.Unit.INSTANCE;
    }
}
