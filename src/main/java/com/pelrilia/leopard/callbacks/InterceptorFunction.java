/*
 * Wraps an InterceptorCallback in a no-argument Kotlin Function0 so that calling invoke() hands
 * the stored callback to WebRouteInterceptor.cancelRoute and returns that call's result. Both the
 * constructor and invoke() first check the shared static redirectPatch, and PatchProxy can then
 * supply its own body for either one.
 */
package com.pelrilia.leopard.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.WebRouteInterceptor;
import com.pelrilia.leopard.infra.router.api.InterceptorCallback;

import kotlin.jvm.functions.Function0;

public final class InterceptorFunction implements Function0 {
    public static ChangeQuickRedirect redirectPatch;
    /**
     * Set only on the normal constructor path. When the patched constructor returns a
     * ConstructorCode, it stays null.
     */
    public InterceptorCallback callback;

    public InterceptorFunction(InterceptorCallback interceptorCallback) {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{interceptorCallback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = interceptorCallback;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null) {
            // If isSupported is false, control falls through to the normal body, so a patch can
            // cover invoke() without covering the constructor.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return WebRouteInterceptor.cancelRoute(this.callback);
    }
}
