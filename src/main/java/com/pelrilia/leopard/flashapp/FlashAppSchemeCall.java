/*
 * Captures scheme params, app id, path, scheme, source and an extras Bundle as a one-argument
 * function; invoking it with a Map passes all seven values to
 * FlashAppDispatcher.fillShareEditParams and returns that call's result. The static
 * changeQuickRedirect, when set, lets a hot patch replace either the constructor or invoke;
 * otherwise the constructor stores each value and invoke passes them on in the same order.
 */
package com.pelrilia.leopard.flashapp;

import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.router.FlashAppDispatcher;
import com.pelrilia.leopard.router.SchemeParams;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class FlashAppSchemeCall implements Function1<Object, Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SchemeParams schemeParams;
    public String appId;
    public String path;
    public String scheme;
    public String source;
    public Bundle extras;

    public FlashAppSchemeCall(SchemeParams schemeParams, String appId, String path, String scheme, String source, Bundle extras) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may replace the constructor body
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{schemeParams, appId, path, scheme, source, extras});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // All six assignments are skipped when a patched constructor body runs, so invoke then
        // sees only what that body set.
        this.schemeParams = schemeParams;
        this.appId = appId;
        this.path = path;
        this.scheme = scheme;
        this.source = source;
        this.extras = extras;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch reports isSupported, its result is returned instead of the dispatcher
            // call.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The Map comes last after the captured values; a non-null non-Map argument throws
        // ClassCastException.
        return FlashAppDispatcher.fillShareEditParams(this.schemeParams, this.appId, this.path, this.scheme, this.source, this.extras, (Map) obj);
    }
}
