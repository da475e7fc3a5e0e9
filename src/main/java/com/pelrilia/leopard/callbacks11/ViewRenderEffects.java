/*
 * Applies a RenderEffect to a View through View.setRenderEffect, which needs API level 31; a null
 * effect clears the current one.
 */
package com.pelrilia.leopard.callbacks11;

import android.graphics.RenderEffect;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ViewRenderEffects {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void applyRenderEffect(View view, RenderEffect renderEffect) {
        view.setRenderEffect(renderEffect);
    }
}
