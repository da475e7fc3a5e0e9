package home.listener;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.home.tip.TipAnimator;

/** Each frame of the tip's timed animation (the value is the elapsed milliseconds) scales the tip and its target. */
public class TipValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TipAnimator tipAnimator;
    public final ViewGroup parent;
    public final View targetView;
    public final TipValueAnimCallback callback;

    public TipValueUpdateListener(TipAnimator tipAnimator, ViewGroup parent, View targetView, TipValueAnimCallback callback) {
        this.tipAnimator = tipAnimator;
        this.parent = parent;
        this.targetView = targetView;
        this.callback = callback;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        TipAnimator.applyAnimationFrame(tipAnimator, (Float) animation.getAnimatedValue(), parent, targetView);
    }
}
