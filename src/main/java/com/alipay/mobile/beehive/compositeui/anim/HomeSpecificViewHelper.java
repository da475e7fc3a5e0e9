package com.alipay.mobile.beehive.compositeui.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/** The home page's helper: a short scale pulse on the "+" entry when a menu animation ends there. */
public class HomeSpecificViewHelper extends ViewAnimHelper {
    public void startAnim(View view) {
        if (view == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f, 1.0f), ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f, 1.0f));
        set.setDuration(400L);
        set.start();
    }
}
