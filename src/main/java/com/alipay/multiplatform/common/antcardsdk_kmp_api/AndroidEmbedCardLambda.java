/*
 * Packages an embedded-card view call as a two-argument function object. The constructor stores a
 * card key, init params, a Modifier and an int. Later, invoke supplies the Composer and flags and
 * hands all six values to embedCardViewPlatformEntry. When a static patch redirect is set, it can
 * replace either step.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.service.card.EmbedCardInitParams;
import com.alipay.multiplatform.kmp.service.card.EmbeddedCardService_androidKt;

import kotlin.jvm.functions.Function2;

public final class AndroidEmbedCardLambda implements Function2 {
    /**
     * This field is static, so it is shared by every instance. While it is null, both the
     * constructor and invoke take their normal path.
     */
    public static ChangeQuickRedirect patchRedirect;

    public String cardKey;

    public EmbedCardInitParams initParams;

    public Modifier modifier;

    public int changed;

    public AndroidEmbedCardLambda(String cardKey, EmbedCardInitParams initParams, Modifier modifier, int changed) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{cardKey, initParams, modifier, Integer.valueOf(changed)});
            // A non-null ConstructorCode takes over construction: afterSuper runs on this object
            // and the fields are left at their defaults (null or 0).
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.cardKey = cardKey;
        this.initParams = initParams;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{composer, flags, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "1");
            // When the patch reports support, its result is returned as is and the embed call
            // below is skipped.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The arguments are cast, so a first argument that is not a Composer, or a second that is
        // not an Integer, throws ClassCastException.
        return EmbeddedCardService_androidKt.embedCardViewPlatformEntry(this.cardKey, this.initParams, this.modifier, this.changed, (Composer) composer, (Integer) flags);
    }
}
