/*
 * Adapts a ValueAnimator update callback into a call to TextProgressView.onCompleteUpdate, passing
 * the view captured at construction and the animator itself. The constructor and the callback
 * consult the static redirectTarget first and skip their own body when an installed patch claims
 * the call.
 */
package com.pelrilia.leopard.animation;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.ui.process.TextProgressView;

public final class TextProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect redirectTarget;
    public TextProgressView view;

    public TextProgressUpdateListener(TextProgressView textProgressView) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{textProgressView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when a patch took over construction; onCompleteUpdate would then receive a null
        // view.
        this.view = textProgressView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null
                && PatchProxy.proxy(valueAnimator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        TextProgressView.onCompleteUpdate(this.view, valueAnimator);
    }
}
