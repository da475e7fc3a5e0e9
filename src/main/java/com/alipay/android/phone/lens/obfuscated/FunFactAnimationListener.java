/*
 * Shows a FunFactStarNewLargeView while an animation runs and decides at the end whether it stays
 * shown. When kind is 0, the view becomes invisible at the end and its subIconView, if there is
 * one, is set GONE. Repeat, cancel and reset do nothing beyond offering the call to PatchProxy.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarNewLargeView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class FunFactAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Non-zero keeps the view visible when the animation ends
    public final int kind;
    public final FunFactStarNewLargeView view;

    public FunFactAnimationListener(FunFactStarNewLargeView view, int kind) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // On the PatchProxy path the final fields are filled from the returned ConstructorCode,
        // kind from slot 0 and view from slot 1. Java requires final fields to be assigned on
        // every path that completes the constructor.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.view = (FunFactStarNewLargeView) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "5", Animation.class, void.class).isSupported) {
            return;
        }
        // Both branches make the view visible, so kind has no effect at the start.
        if (this.kind != 0) {
            this.view.setVisibility(View.VISIBLE);
        } else {
            this.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(animation, this, redirect, "4", Animation.class, void.class);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "3", Animation.class, void.class).isSupported) {
            return;
        }
        if (this.kind != 0) {
            this.view.setVisibility(View.VISIBLE);
            return;
        }
        FunFactStarNewLargeView funFactStarNewLargeView = this.view;
        // INVISIBLE keeps the view's layout space, while GONE on the sub icon frees its space.
        funFactStarNewLargeView.setVisibility(View.INVISIBLE);
        ImageView starImage = funFactStarNewLargeView.subIconView;
        // subIconView may be null, and then only the view itself is hidden.
        if (starImage != null) {
            starImage.setVisibility(View.GONE);
        }
    }

    public final void onAnimationCancel(Animation animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(animation, this, redirect, "1", Animation.class, void.class);
        }
    }

    /**
     * Like onAnimationCancel, but under PatchProxy key "2".
     */
    public final void onAnimationReset(Animation animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(animation, this, redirect, "2", Animation.class, void.class);
        }
    }
}
