/*
 * Binds a card key, init params, a boolean and an extra string into a one-argument function. When
 * invoked, it calls EmbeddedCardService.Companion.createCacheDisposable with those four values
 * plus its single argument cast to m0. Unlike the render wrappers, it looks up the companion
 * statically at call time instead of storing it. A static patch redirect may intercept
 * construction or invoke.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.service.card.EmbedCardInitParams;
import com.alipay.multiplatform.kmp.service.card.EmbeddedCardService;

import kotlin.jvm.functions.Function1;

import app.expr.m0;

public final class EmbedCardLoadAction implements Function1 {
    public static ChangeQuickRedirect patchRedirect;

    public String cardKey;

    public EmbedCardInitParams initParams;

    public boolean flag;

    public String extra;

    public EmbedCardLoadAction(String cardKey, EmbedCardInitParams initParams, boolean flag, String extra) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{cardKey, initParams, Boolean.valueOf(flag), extra});
            // With a patch ConstructorCode, no field is assigned: the strings and params stay null
            // and flag stays false.
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.cardKey = cardKey;
        this.initParams = initParams;
        this.flag = flag;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(arg, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        EmbeddedCardService.Companion companion = EmbeddedCardService.Companion;
        // The argument is cast to m0 before the call, so any other type throws ClassCastException.
        return companion.createCacheDisposable(this.cardKey, this.initParams, this.flag, this.extra, (m0) arg);
    }
}
