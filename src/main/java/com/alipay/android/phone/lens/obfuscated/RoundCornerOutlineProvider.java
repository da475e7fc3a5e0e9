/*
 * Supplies a rounded-rectangle outline for a view, and kind chooses where the bounds and radius
 * come from. Kind 0 takes the radius from a RoundCornerFrameLayout host and insets the bounds by
 * the view's padding. Any other kind uses the full view with a WaterDropTextLayoutV3 host's
 * cornerRadius.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import com.alipay.android.phone.lens.emerald.widgets.RoundCornerFrameLayout;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV3;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class RoundCornerOutlineProvider extends ViewOutlineProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final ViewGroup host;
    public final int kind;

    public RoundCornerOutlineProvider(ViewGroup viewGroup, int kind) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With a patch result, kind is read from index 0 and host from index 1.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewGroup, Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.host = (ViewGroup) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.host = viewGroup;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(new Object[]{view, outline, View.class, Outline.class, void.class}, this, redirect,
                "1").isSupported) {
            return;
        }
        // The host is cast to the type that matches kind, so pairing a kind with the other layout
        // type throws ClassCastException.
        if (this.kind != 0) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ((WaterDropTextLayoutV3) this.host).cornerRadius);
            return;
        }
        // Kind 0 keeps the rounded rect inside the view's padding
        outline.setRoundRect(view.getPaddingLeft(), view.getPaddingTop(), view.getWidth() - view.getPaddingRight(),
                view.getHeight() - view.getPaddingBottom(), ((RoundCornerFrameLayout) this.host).radius);
    }
}
