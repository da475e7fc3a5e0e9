/*
 * Drives the expand animation of a GridUsualView from ValueAnimator frames: the counterpart of
 * HideAnimListener, with an extra gate before each update.
 */
package home.usual;

import android.animation.ValueAnimator;

import com.alipay.android.phone.home.usual.GridUsualView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * 动画回调：收藏夹界面展开
 *
*/
public final class ShowAnimListener implements ValueAnimator.AnimatorUpdateListener {
    // 热修复重定向
    public static ChangeQuickRedirect changeQuickRedirect;
    public GridUsualView gridView;

    public ShowAnimListener(GridUsualView gridUsualView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{gridUsualView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        gridView = gridUsualView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(valueAnimator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        // Unlike the hide listener, a frame is dropped outright when canPlayShowAnim is false, and
        // no reset happens in that case.
        if (!gridView.canPlayShowAnim()) {
            return;
        }
        // Readiness is checked only after the play gate passes; an unready view is reset and the
        // frame is ignored.
        if (!gridView.isAnimReady()) {
            gridView.resetAnimState(true);
            return;
        }
        // true marks show progress, and the value must be a Float. For example, an animator from
        // ofFloat(0f, 1f) with linear timing passes 0.25f a quarter of the way in.
        gridView.updateAnimProgress(true, (Float) valueAnimator.getAnimatedValue());
    }
}
