/*
 * Binds a TextProgressView and a string to a ValueAnimator update callback, which calls
 * TextProgressView.onStartUpdate with both and the animator on each update. The pair is captured
 * at construction; the static redirectTarget hook can take over construction or the callback.
 */
package com.pelrilia.leopard.animation;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.ui.process.TextProgressView;

public final class TextProgressLabelListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect redirectTarget;
    public TextProgressView view;
    /**
     * Passed unchanged on every update; stays null, like view, if a patch took over construction.
     */
    public String text;

    public TextProgressLabelListener(TextProgressView textProgressView, String str) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{textProgressView, str});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = textProgressView;
        this.text = str;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null
                && PatchProxy.proxy(valueAnimator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        TextProgressView.onStartUpdate(this.view, this.text, valueAnimator);
    }
}
