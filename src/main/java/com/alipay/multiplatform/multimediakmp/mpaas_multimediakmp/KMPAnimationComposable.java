/*
 * Holds the arguments of an embedded APM image-animation call and replays them when Compose
 * invokes it as a Function2 with a Composer and an int flags value. invoke hands the stored
 * companion, params, modifier, changed and defaults, plus the unboxed flags, to
 * KMPAnimationService.Companion.forwardEmbedAPMAnimationImageView, which does the actual work. The
 * fields are public and not final, so anything holding the instance can change what a later invoke
 * forwards.
 */
package com.alipay.multiplatform.multimediakmp.mpaas_multimediakmp;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.multimediakmp.mpaas_multimediakmp_api.EmbedAPMImageParams;

import kotlin.jvm.functions.Function2;

public final class KMPAnimationComposable implements Function2 {
    public KMPAnimationService.Companion companion;
    public EmbedAPMImageParams params;
    public Modifier modifier;
    public int changed;
    /**
     * Forwarded in the argument slot after changed; swapping the two ints would hand each to the
     * other's parameter.
     */
    public int defaults;
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object invoke(Object composer, Object flags) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{composer, flags, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The companion goes in as an explicit first argument, not as a receiver, so whatever the
        // field holds, null included, reaches the forwarder unchanged; flags must be an Integer.
        return KMPAnimationService.Companion.forwardEmbedAPMAnimationImageView(this.companion, this.params, this.modifier, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
    }

    public KMPAnimationComposable(KMPAnimationService.Companion companion, EmbedAPMImageParams params, Modifier modifier, int changed, int defaults) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{companion, params, modifier, Integer.valueOf(changed), Integer.valueOf(defaults)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Each argument is stored as given, with no null checks.
        this.companion = companion;
        this.params = params;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }
}
