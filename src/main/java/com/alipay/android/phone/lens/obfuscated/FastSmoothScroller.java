/*
 * A LinearSmoothScroller whose scroll time per pixel is 1000 divided by the screen density in dpi;
 * apart from the proxy check, this is its only change.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.Context;
import android.util.DisplayMetrics;

import android.support.v7.widget.LinearSmoothScroller;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class FastSmoothScroller extends LinearSmoothScroller {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FastSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(displayMetrics, this, redirect, "0", DisplayMetrics.class, float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        // At 480 dpi this gives about 2.08 ms per pixel, which is 40 times the base class's 25 /
        // densityDpi.
        return 1000.0f / displayMetrics.densityDpi;
    }
}
