/*
 * Implements the Typewriter callback and the large card animation listener with empty bodies, so
 * state changes and animation ends are accepted and ignored.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.Typewriter;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarNewLargeView;

/**
 * No-op typewriter and large card animation callback.
 */
public final class TypewriterAnimationCallback implements Typewriter.Callback, FunFactStarNewLargeView.LargeCardAnimationListener {

    @Override
    public void onStateChanged(boolean doAnimation, boolean isDone) {
    }

    @Override
    public void onAnimationEnd() {
    }

}
