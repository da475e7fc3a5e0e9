/*
 * Wraps RenderEffect.createBlurEffect in a static helper; RenderEffect exists only from Android
 * API level 31 onward.
 */
package com.pelrilia.leopard.callbacks11;

import android.graphics.RenderEffect;
import android.graphics.Shader;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class BlurEffectFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * radiusX and radiusY blur each axis separately; tileMode sets how pixels beyond the content
     * edge are sampled.
     */
    public static RenderEffect createBlurEffect(float radiusX, float radiusY, Shader.TileMode tileMode) {
        return RenderEffect.createBlurEffect(radiusX, radiusY, tileMode);
    }
}
