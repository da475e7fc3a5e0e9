/*
 * Drives the collapse animation of a GridUsualView from ValueAnimator frames. On each frame, if
 * the view is not ready, its animation state is reset. Otherwise the animated value is forwarded
 * as hide progress.
 */
package home.usual;

import android.animation.ValueAnimator;

import com.alipay.android.phone.home.usual.GridUsualView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 *
 * 动画回调：收藏夹界面收起
 * @ClassName HideAnimListener
 */
public final class HideAnimListener implements ValueAnimator.AnimatorUpdateListener {
    // 热修复重定向
    public static ChangeQuickRedirect changeQuickRedirect;
    public GridUsualView gridView;

    public HideAnimListener(GridUsualView gridUsualView) {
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
        // A frame that arrives before the view is ready resets its animation state instead of
        // moving it; later frames try again.
        if (!gridView.isAnimReady()) {
            gridView.resetAnimState(true);
            return;
        }
        // false marks hide progress. The animator must yield Float values, for example from
        // ofFloat, or the cast throws ClassCastException.
        gridView.updateAnimProgress(false, (Float) valueAnimator.getAnimatedValue());
    }
}
