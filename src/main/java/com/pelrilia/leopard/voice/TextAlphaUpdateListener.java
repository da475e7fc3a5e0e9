/*
 * Acts as a ValueAnimator update listener for one TextView and forwards each animation frame, with
 * the animator, to NoStreamVoiceMarsView.onTextAlphaUpdate. The constructor and onAnimationUpdate
 * both check the static redirectTarget first. A supported PatchProxy result replaces the default
 * call.
 */
package com.pelrilia.leopard.voice;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.mars.nostream.NoStreamVoiceMarsView;

public final class TextAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Shared by every instance. When null, PatchProxy is never consulted.
     */
    public static ChangeQuickRedirect redirectTarget;
    public TextView textView;

    public TextAlphaUpdateListener(TextView textView) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{textView});
            // With a non-null ConstructorCode, afterSuper completes construction and textView is
            // not assigned here.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.textView = textView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ChangeQuickRedirect redirect = redirectTarget;
        // The hook receives the animator together with ValueAnimator.class as its parameter type
        // and void as the return type. A supported result skips this frame's update.
        if (redirect != null
                && PatchProxy.proxy(valueAnimator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        NoStreamVoiceMarsView.onTextAlphaUpdate(this.textView, valueAnimator);
    }
}
