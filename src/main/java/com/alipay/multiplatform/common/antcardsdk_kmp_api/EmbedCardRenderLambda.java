/*
 * Defers a call to EmbeddedCardService.Companion.renderEmbedCardView. The constructor stores a
 * companion, init params, a card key, a Modifier, a one-argument callback, a content function and
 * two ints. invoke passes them in that order with the Composer and flags it receives. It differs
 * from EmbedCardFrameLambda only in the card key and the target method, and a static patch
 * redirect may intercept either step.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.service.card.EmbedCardInitParams;
import com.alipay.multiplatform.kmp.service.card.EmbeddedCardService;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EmbedCardRenderLambda implements Function2 {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Handed to renderEmbedCardView as an explicit first argument.
     */
    public EmbeddedCardService.Companion companion;

    public EmbedCardInitParams initParams;

    /**
     * Passed third, between the init params and the Modifier.
     */
    public String cardKey;

    public Modifier modifier;

    public Function1 callback;

    public Function2 content;

    public int changed;

    public int defaults;

    public EmbedCardRenderLambda(EmbeddedCardService.Companion companion, EmbedCardInitParams initParams, String cardKey, Modifier modifier, Function1 callback, Function2 content, int changed, int defaults) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{companion, initParams, cardKey, modifier, callback, content, Integer.valueOf(changed), Integer.valueOf(defaults)});
            if (proxy != null) {
                // Here the patch owns construction: afterSuper runs and every field keeps its
                // default.
                proxy.afterSuper(this);
                return;
            }
        }
        this.companion = companion;
        this.initParams = initParams;
        this.cardKey = cardKey;
        this.modifier = modifier;
        this.callback = callback;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{composer, flags, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "1");
            // If the patch declines, control falls through to the normal render call below.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        EmbeddedCardService.Companion companion = this.companion;
        EmbedCardInitParams initParams = this.initParams;
        String cardKey = this.cardKey;
        Modifier modifier = this.modifier;
        Function1 callback = this.callback;
        // A first argument that is not a Composer, or a second that is not an Integer, fails with
        // ClassCastException before the render starts.
        return EmbeddedCardService.Companion.renderEmbedCardView(companion, initParams, cardKey, modifier, callback, this.content, this.changed, this.defaults, (Composer) composer, (Integer) flags);
    }
}
