/*
 * Passes only the animation-start event on to an optional AnimListener, and leaves cancel, end and
 * repeat to the empty defaults of AnimatorListenerAdapter.
 */
package home.tip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alipay.android.phone.home.tip.TipAnimator;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 气泡开始代理类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TipStartDelegate extends AnimatorListenerAdapter {
    public final TipAnimator.AnimListener listener;

    /**
     * Only the listener is kept, and the animator argument is not stored.
     */
    public TipStartDelegate(TipAnimator animator, TipAnimator.AnimListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (listener != null) {
            listener.onAnimationStart(animation);
        }
    }
}
