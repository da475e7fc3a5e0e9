/*
 * Stores the arguments of EmbeddedCardService.Companion.renderEmbedCardSimple so the render can
 * run later as a two-argument function of Composer and flags. Those arguments are a companion
 * instance, init params, a Modifier, a one-argument callback, a content function and two ints. The
 * constructor stores the seven values, and invoke forwards them in the same order, followed by the
 * two call-time arguments. When the static patch redirect is set, it may replace construction or
 * the call.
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

public final class EmbedCardFrameLambda implements Function2 {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Passed as the first argument to the static renderEmbedCardSimple rather than used as a
     * receiver.
     */
    public EmbeddedCardService.Companion companion;

    public EmbedCardInitParams initParams;

    public Modifier modifier;

    public Function1 callback;

    public Function2 content;

    /**
     * The changed and defaults values are forwarded as they are; this class neither reads nor
     * alters their bits.
     */
    public int changed;

    public int defaults;

    public EmbedCardFrameLambda(EmbeddedCardService.Companion companion, EmbedCardInitParams initParams, Modifier modifier, Function1 callback, Function2 content, int changed, int defaults) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{companion, initParams, modifier, callback, content, Integer.valueOf(changed), Integer.valueOf(defaults)});
            if (proxy != null) {
                // Construction is handed to the patch, so all seven fields stay null or 0.
                proxy.afterSuper(this);
                return;
            }
        }
        this.companion = companion;
        this.initParams = initParams;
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
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        EmbeddedCardService.Companion companion = this.companion;
        EmbedCardInitParams initParams = this.initParams;
        Modifier modifier = this.modifier;
        Function1 callback = this.callback;
        // Only content, changed and defaults are read directly from fields here; the others go
        // through locals first, with the same effect.
        return EmbeddedCardService.Companion.renderEmbedCardSimple(companion, initParams, modifier, callback, this.content, this.changed, this.defaults, (Composer) composer, (Integer) flags);
    }
}
