/*
 * Listens to a ValueAnimator and forwards every frame to
 * PublishPromptCardItemViewDelegate.ViewHolder.onHeightAnimationUpdate. It passes along the image
 * view, layout params and the start and end values fixed at construction, plus the animator
 * itself.
 */
package com.pelrilia.leopard.publishcard;

import android.animation.ValueAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.record.publish.delegete.PublishPromptCardItemViewDelegate;

public final class PromptCardHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    // Hot-patch hook: when set, a loaded patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageView imageView;

    public LinearLayout.LayoutParams layoutParams;

    public int startValue;

    public int endValue;

    public PromptCardHeightAnimatorListener(ImageView imageView, LinearLayout.LayoutParams layoutParams, int i,
                                            int i2) {
        // The ints are boxed with Integer.valueOf so that all four arguments fit the Object[]
        // passed to the patch.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{imageView, layoutParams, Integer.valueOf(i), Integer.valueOf(i2)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.imageView = imageView;
        this.layoutParams = layoutParams;
        // i is stored as startValue and i2 as endValue; the handler receives them in that same
        // order.
        this.startValue = i;
        this.endValue = i2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(valueAnimator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        // The current animated value is not read here; the animator itself is passed on, so the
        // handler does that work on each frame.
        PublishPromptCardItemViewDelegate.ViewHolder.onHeightAnimationUpdate(this.imageView, this.layoutParams,
                                                                              this.startValue, this.endValue,
                                                                              valueAnimator);
    }
}
