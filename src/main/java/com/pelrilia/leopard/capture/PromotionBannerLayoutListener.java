/*
 * Forwards View layout changes to PromotionBannerHelper.onBannerLayoutChange, together with the
 * PromotionBannerShadowView given at construction. The listener is registered through
 * View.addOnLayoutChangeListener. Each callback first offers the call to PatchProxy when
 * redirectTarget is set. The helper runs only if no redirect exists or the proxy declines the
 * call.
 */
package com.pelrilia.leopard.capture;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.util.PromotionBannerHelper;
import com.pelrilia.leopard.chat.util.PromotionBannerShadowView;

public final class PromotionBannerLayoutListener implements View.OnLayoutChangeListener {
    public static ChangeQuickRedirect redirectTarget;
    public PromotionBannerShadowView shadowView;

    public PromotionBannerLayoutListener(PromotionBannerShadowView shadowView) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{shadowView});
            if (proxy != null) {
                proxy.afterSuper(this);
                // Returning here leaves shadowView null. A later layout callback then passes null
                // to the helper, unless the proxy also handles onLayoutChange.
                return;
            }
        }
        this.shadowView = shadowView;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        // The array holds the nine boxed arguments, then their declared types, then the void
        // return type, so the proxy can match the signature.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{view, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom), View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
            PromotionBannerHelper.onBannerLayoutChange(this.shadowView, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        }
    }
}
