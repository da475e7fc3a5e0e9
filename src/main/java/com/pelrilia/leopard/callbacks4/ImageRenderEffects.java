/*
 * Static helper that applies a RenderEffect to a FitWidthHeightImageView.
 */
package com.pelrilia.leopard.callbacks4;

import android.graphics.RenderEffect;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.pelrilia.leopard.chat.widget.FitWidthHeightImageView;

public abstract class ImageRenderEffects {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void applyRenderEffect(FitWidthHeightImageView fitWidthHeightImageView, RenderEffect renderEffect) {
        // View.setRenderEffect needs API level 31 or higher; passing null removes any current
        // effect.
        fitWidthHeightImageView.setRenderEffect(renderEffect);
    }
}
