/*
 * Runs on each frame of a tip bubble animation. Unless the HOME_DYNAMIC_INFO downgrade check is
 * true, it reads the animator's current value and applies it to the container and view through
 * TipAnimator.applyAnimationFrame. It then passes the update on to the AnimListener if one was
 * given.
 */
package home.tip;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.home.tip.TipAnimator;
import com.alipay.android.phone.home.util.DownGradeHelper;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 气泡更新监听类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TipUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup container;
    public final View view;
    public final TipAnimator.AnimListener listener;
    public final TipAnimator animator;

    public TipUpdateListener(TipAnimator animator, ViewGroup container, View view, TipAnimator.AnimListener listener) {
        this.animator = animator;
        this.container = container;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (!DownGradeHelper.shouldDownGrade("HOME_DYNAMIC_INFO")) {
            // The cast needs the ValueAnimator to produce Float values, and any other value type
            // throws ClassCastException. When downgraded, TipScaleListener applies a single frame
            // at start instead.
            float fraction = (Float) animation.getAnimatedValue();
            TipAnimator.applyAnimationFrame(animator, fraction, container, view);
        }
        
        if (listener != null) {
            listener.onAnimationUpdate(animation);
        }
    }
}
