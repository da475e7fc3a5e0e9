package com.pelrilia.leopard.ui;

import android.graphics.RenderEffect;

import com.alipay.instantrun.ChangeQuickRedirect;

/**
 * RenderEffect exists only from API 31, so callers must not reach this on older devices.
 */
public abstract class BlurEffectUtils {

    public static ChangeQuickRedirect quickRedirect;

    // Applies the effect to the blurred content view; a null effect clears it.
    public static void applyRenderEffect(BottomShadowBlurView.BlurContentView blurView,
                                         RenderEffect renderEffect) {
        blurView.setRenderEffect(renderEffect);
    }
}
