/*
 * Drives an AURoundImageView's height from a ValueAnimator: each frame writes the animator's
 * current Integer value into the view's layout params and applies them again so the view is laid
 * out at the new height.
 */
package home.outanim;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AURoundImageView;

public final class HeightAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Assigned once by the plain constructor and read on every frame.
     */
    public AURoundImageView imageView;

    public HeightAnimatorUpdater(AURoundImageView view) {
        if (redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{view});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.imageView = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(animation, this, redirectTarget, "1", ValueAnimator.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        ImageView imageView = this.imageView;
        // The animator must produce Integer values, as ValueAnimator.ofInt does; any other value
        // type makes this cast throw ClassCastException.
        int intValue = ((Integer) animation.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The value is taken as the height in pixels; an animated value of 120 sets height to 120.
        layoutParams.height = intValue;
        // Setting the params again, not only changing the shared object, is what requests a new
        // layout.
        imageView.setLayoutParams(layoutParams);
    }
}
