/*
 * Animator update listener that forwards each ValueAnimator update, together with the
 * LongPressLayout stored at construction, to the static LongPressLayout.applyBlurAnimationUpdate.
 */
package com.pelrilia.leopard.titlebar2;

import android.animation.ValueAnimator;

import com.pelrilia.leopard.view.LongPressLayout;

public final class LongPressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public LongPressLayout layout;

    public LongPressAnimatorListener(LongPressLayout layout) {
        this.layout = layout;
    }

    /**
     * ValueAnimator calls this once per animation frame.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        LongPressLayout.applyBlurAnimationUpdate(layout, animator);
    }

}
