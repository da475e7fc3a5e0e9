/*
 * Captures every argument of EmbeddedCardService.Companion.renderEmbedCardWithCache except the
 * Composer and flags, so the cached render can run later as a two-argument function. Compared with
 * EmbedCardRenderLambda, it also keeps an extra string and a boolean, which are passed between the
 * Modifier and the callback. invoke reads all ten fields and forwards them in constructor order,
 * followed by the call-time Composer and flags. A static patch redirect can replace construction
 * or the call.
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

public final class EmbedCardPanelLambda implements Function2 {
    public static ChangeQuickRedirect patchRedirect;

    public EmbeddedCardService.Companion companion;

    public EmbedCardInitParams initParams;

    public String cardKey;

    public Modifier modifier;

    public String extra;

    /**
     * Forwarded unchanged in the sixth position; this class gives it no meaning of its own.
     */
    public boolean flag;

    public Function1 callback;

    public Function2 content;

    public int changed;

    public int defaults;

    public EmbedCardPanelLambda(EmbeddedCardService.Companion companion, EmbedCardInitParams initParams, String cardKey, Modifier modifier, String extra, boolean flag, Function1 callback, Function2 content, int changed, int defaults) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{companion, initParams, cardKey, modifier, extra, Boolean.valueOf(flag), callback, content, Integer.valueOf(changed), Integer.valueOf(defaults)});
            if (proxy != null) {
                // If the patch returns a ConstructorCode, none of the ten fields is set:
                // references stay null, flag stays false and the ints stay 0.
                proxy.afterSuper(this);
                return;
            }
        }
        this.companion = companion;
        this.initParams = initParams;
        this.cardKey = cardKey;
        this.modifier = modifier;
        this.extra = extra;
        this.flag = flag;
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
            // A supported patch result is returned in place of the cached render.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        EmbeddedCardService.Companion companion = this.companion;
        EmbedCardInitParams initParams = this.initParams;
        String cardKey = this.cardKey;
        Modifier modifier = this.modifier;
        String extra = this.extra;
        boolean flag = this.flag;
        Function1 callback = this.callback;
        // This argument order must match the parameter order of renderEmbedCardWithCache. Because
        // cardKey and extra are both Strings, swapping them would still compile.
        return EmbeddedCardService.Companion.renderEmbedCardWithCache(companion, initParams, cardKey, modifier, extra, flag, callback, this.content, this.changed, this.defaults, (Composer) composer, (Integer) flags);
    }
}
