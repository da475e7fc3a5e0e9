/*
 * A Lottie animation view that adds no behaviour; its two constructors let it be created in code
 * or inflated from XML.
 */
package com.alipay.mobile.antui.lottie;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/** antui's lottie view. */
public class AULottieLayout extends LottieAnimationView {
    public AULottieLayout(Context context) {
        super(context);
    }

    public AULottieLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
