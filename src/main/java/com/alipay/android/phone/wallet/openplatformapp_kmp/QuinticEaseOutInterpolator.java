/*
 * Ease-out interpolator that starts fast and settles at 1.
 */
package com.alipay.android.phone.wallet.openplatformapp_kmp;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator {
    public QuinticEaseOutInterpolator() {
    }

    // quintic ease-out: (t - 1)^5 + 1
    @Override
    public final float getInterpolation(float f) {
        float f2 = f - 1.0f;
        // Example: f of 0.5 gives (-0.5)^5 + 1 = 0.96875.
        return (f2 * f2 * f2 * f2 * f2) + 1.0f;
    }
}
