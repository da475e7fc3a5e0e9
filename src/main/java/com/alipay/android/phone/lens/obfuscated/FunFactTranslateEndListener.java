/*
 * Pushes a fixed scale and translation into a FunFactTranslateContainer when an animation ends,
 * then has the container apply them. The three numbers are captured at construction. On end they
 * overwrite the container's currentScale, targetScale and translation fields, whatever values the
 * animation left there, and applyTransform runs last. Only onAnimationEnd is overridden.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactTranslateContainer;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class FunFactTranslateEndListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect redirectTarget;
    public final float scale;
    public final float translateX;
    public final float translateY;
    public final FunFactTranslateContainer container;

    /**
     * If the redirect returns a ConstructorCode, the fields are read from its slots in the order
     * scale, translateX, translateY, container. This differs from the argument order, where
     * container comes first, and afterSuper then ends the constructor early.
     */
    public FunFactTranslateEndListener(FunFactTranslateContainer container, float scale, float translateX, float translateY) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{container, Float.valueOf(scale), Float.valueOf(translateX), Float.valueOf(translateY)});
            if (code != null) {
                this.scale = (Float) code.getFieldValue(0);
                this.translateX = (Float) code.getFieldValue(1);
                this.translateY = (Float) code.getFieldValue(2);
                this.container = (FunFactTranslateContainer) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.container = container;
        this.scale = scale;
        this.translateX = translateX;
        this.translateY = translateY;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "1", Animator.class, void.class).isSupported) {
            return;
        }
        FunFactTranslateContainer container = this.container;
        // The one scale value goes into both currentScale and targetScale, so they agree
        // afterwards. For example, a listener built with 1.5, 20, 0 leaves both scales at 1.5 and
        // the translation at (20, 0) before applyTransform reads them.
        float appliedScale = container.currentScale = this.scale;
        container.translateX = this.translateX;
        container.translateY = this.translateY;
        container.targetScale = appliedScale;
        container.applyTransform();
    }
}
