/*
 * Packages the arguments of an animation composable call into a Function2 so Compose can invoke it
 * later with a Composer and an int flags value. The constructor captures source, params, modifier,
 * changed and a variant selector. invoke unboxes the flags and forwards everything to one of two
 * functions in EmbedAPMAnimationComponent_androidKt. When the static quickRedirect hook is set,
 * the constructor and invoke first offer the call to PatchProxy, and invoke uses the proxy's
 * result whenever isSupported is true.
 */
package com.alipay.multiplatform.multimediakmp.mpaas_multimediakmp;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function2;

public final class EmbedAPMAnimationComposable implements Function2 {
    // Selects which composable body is invoked.
    public final int variant;
    public final String source;
    public final Object params;
    public final Modifier modifier;
    /**
     * Change bitmask captured at construction and passed unchanged as the fourth argument; it is
     * separate from the flags int supplied at invoke time.
     */
    public final int changed;
    public static ChangeQuickRedirect quickRedirect;

    public EmbedAPMAnimationComposable(String source, Object params, Modifier modifier, int changed, int variant) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            // Constructor id "0"; a non-null ConstructorCode supplies all five field values by
            // index, with variant at index 0 even though it is the last constructor argument.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{source, params, modifier, Integer.valueOf(changed), Integer.valueOf(variant)});
            if (constructorCode != null) {
                this.variant = (Integer) constructorCode.getFieldValue(0);
                this.source = (String) constructorCode.getFieldValue(1);
                this.params = constructorCode.getFieldValue(2);
                this.modifier = (Modifier) constructorCode.getFieldValue(3);
                this.changed = (Integer) constructorCode.getFieldValue(4);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.variant = variant;
        this.source = source;
        this.params = params;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{composer, flags, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Any non-zero variant, e.g. 1 or -1, takes the secondary path, and only 0 reaches
        // composePrimaryAnimation; flags must be an Integer, or the cast throws
        // ClassCastException.
        if (this.variant != 0) {
            return EmbedAPMAnimationComponent_androidKt.composeSecondaryAnimation(this.source, this.params, this.modifier, this.changed, (Composer) composer, ((Integer) flags).intValue());
        }
        return EmbedAPMAnimationComponent_androidKt.composePrimaryAnimation(this.source, this.params, this.modifier, this.changed, (Composer) composer, ((Integer) flags).intValue());
    }
}
