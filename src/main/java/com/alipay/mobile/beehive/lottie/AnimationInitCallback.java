package com.alipay.mobile.beehive.lottie;

import android.graphics.Rect;

/**
 * Result of {@link BeeLottiePlayerBuilder#initLottieAnimationAsync()}, on the main thread:
 * onSuccess with isDowngrade false when the animation loaded, true when only the placeholder is
 * shown; onFail when neither could be loaded.
 */
public abstract class AnimationInitCallback {

    public abstract void onSuccess(boolean isDowngrade, Rect rect);

    public abstract void onFail(int code, String message);
}
