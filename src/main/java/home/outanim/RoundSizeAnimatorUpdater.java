/*
 * Animates the corner radius of an AURoundImageView: each frame multiplies maxRoundSize by the
 * animator's float value, sets the result, cut to an int, as the round size, then invalidates the
 * view so it redraws.
 */
package home.outanim;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AURoundImageView;

public final class RoundSizeAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect redirectTarget;
    public AURoundImageView imageView;
    /**
     * The round size reached when the animated value is 1.0; values above 1 go past it.
     */
    public int maxRoundSize;

    public RoundSizeAnimatorUpdater(AURoundImageView view, int maxRoundSize) {
        if (redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{view, Integer.valueOf(maxRoundSize)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.imageView = view;
        this.maxRoundSize = maxRoundSize;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(animation, this, redirectTarget, "1", ValueAnimator.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        int roundWidth = this.maxRoundSize;
        AURoundImageView imageView = this.imageView;
        // Needs a float animator; with maxRoundSize 24, a value of 0.5 gives 12, and 0.3 gives
        // 7.2, cut to 7.
        imageView.setRoundSize((int) (roundWidth * ((Float) animation.getAnimatedValue()).floatValue()));
        // Only invalidate is called, so the view redraws without a new layout pass.
        imageView.invalidate();
    }
}
