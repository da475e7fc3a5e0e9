/*
 * Binds an InterceptorCallback and a PostCard into a Kotlin Function0 whose invoke() passes both
 * to WebRouteInterceptor.continueRoute and returns its result. A non-null static redirectPatch
 * lets PatchProxy take over the constructor or invoke(). A patched constructor returns before
 * either field is assigned, which leaves both fields null.
 */
package com.pelrilia.leopard.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.WebRouteInterceptor;
import com.pelrilia.leopard.infra.router.PostCard;
import com.pelrilia.leopard.infra.router.api.InterceptorCallback;

import kotlin.jvm.functions.Function0;

public final class RouteInterceptFunction implements Function0 {
    public static ChangeQuickRedirect redirectPatch;
    public InterceptorCallback callback;
    public PostCard postCard;

    public RouteInterceptFunction(InterceptorCallback interceptorCallback, PostCard postCard) {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{interceptorCallback, postCard});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = interceptorCallback;
        this.postCard = postCard;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = redirectPatch;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Both public fields are read at call time, so reassigning either one after construction
        // changes what continueRoute receives.
        return WebRouteInterceptor.continueRoute(this.callback, this.postCard);
    }
}
