/*
 * An animator update listener that forwards each frame's ValueAnimator, together with the activity
 * captured at construction, to CandyJarActivity.updateProgressBar. When the static
 * changeQuickRedirect is set and PatchProxy reports the call as supported, both the constructor
 * and onAnimationUpdate return before their normal code. Unlike the Runnables here, it has no
 * DexAOP routing.
 */
package com.pelrilia.leopard.candyjar.support;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity;

public final class CandyJarAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CandyJarActivity activity;

    public CandyJarAnimatorUpdateListener(CandyJarActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(animator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        CandyJarActivity.updateProgressBar(activity, animator);
    }
}
