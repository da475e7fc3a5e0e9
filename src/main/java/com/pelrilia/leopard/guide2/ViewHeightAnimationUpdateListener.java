/*
 * Animator update listener that, on each update, calls
 * GuideViewAnimationManager.onShowAnimationUpdate with its stored view, an int height and the
 * ValueAnimator. The static redirect is checked first in both the constructor and the callback.
 */
package com.pelrilia.leopard.guide2;

import android.animation.ValueAnimator;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.guide.GuideViewAnimationManager;

public final class ViewHeightAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    // hot-patch hook; when set, a patch may take over the methods below
    public static ChangeQuickRedirect patchRedirect;
    public int height;
    public View view;

    public ViewHeightAnimationUpdateListener(View view, int height) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The height is boxed to Integer for the redirect. If construction code returns, the
            // fields are not assigned here and height stays 0.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, Integer.valueOf(height)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.height = height;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(valueAnimator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        // The same height goes out on every update, because it is fixed when the listener is
        // built.
        GuideViewAnimationManager.onShowAnimationUpdate(this.view, this.height, valueAnimator);
    }
}
