/*
 * Forwards each frame of a ValueAnimator to MessageCenterActivity.onCollapseAnimationUpdate,
 * together with an image view, its LinearLayout params and a start and end value captured at
 * construction. The listener has no resize logic of its own. The static patch hook can take over
 * construction, and it can also take over each frame.
 */
package com.pelrilia.leopard.listener;

import android.animation.ValueAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.message.MessageCenterActivity;

public final class ImageSizeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    // Patch hook; when set, calls go through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView image;
    public LinearLayout.LayoutParams layoutParams;
    public int startValue;
    public int endValue;

    public ImageSizeAnimatorListener(ImageView image, LinearLayout.LayoutParams layoutParams, int startValue, int endValue) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the proxy returns construction code, afterSuper runs on this instance and the
            // constructor returns before any field is set. All four fields then stay at their
            // defaults, null and 0.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{image, layoutParams, Integer.valueOf(startValue), Integer.valueOf(endValue)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.image = image;
        this.layoutParams = layoutParams;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported proxy result ends this frame without calling the activity, so the resize for
        // that frame is left to the patch.
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        // The animator itself is passed through, so the activity reads the current animated value
        // from it; this listener stores no progress between frames.
        MessageCenterActivity.onCollapseAnimationUpdate(image, layoutParams, startValue, endValue, animation);
    }
}
