/*
 * Binds init params, a card key, a content function and a MutableState into a one-argument
 * function. invoke fetches EmbeddedCardService.Companion and calls createLaunchDisposable with
 * those four values plus its argument cast to m0. The state object itself is handed on, not a
 * snapshot of its current value. A static patch redirect may take over either step.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.service.card.EmbedCardInitParams;
import com.alipay.multiplatform.kmp.service.card.EmbeddedCardService;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.expr.m0;
import androidx.compose.runtime.MutableState;

public final class EmbedCardSetupAction implements Function1 {
    public static ChangeQuickRedirect patchRedirect;

    public EmbedCardInitParams initParams;

    public String cardKey;

    public Function2 content;

    /**
     * Kept as a reference; its current value is never read in this class.
     */
    public MutableState state;

    public EmbedCardSetupAction(EmbedCardInitParams initParams, String cardKey, Function2 content, MutableState state) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{initParams, cardKey, content, state});
            if (proxy != null) {
                // On this path the four fields stay null.
                proxy.afterSuper(this);
                return;
            }
        }
        this.initParams = initParams;
        this.cardKey = cardKey;
        this.content = content;
        this.state = state;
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
        // The argument must be an m0 instance, or the cast throws ClassCastException.
        return companion.createLaunchDisposable(this.initParams, this.cardKey, this.content, this.state, (m0) arg);
    }
}
