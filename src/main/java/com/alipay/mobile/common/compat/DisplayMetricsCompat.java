/*
 * Reads the display metrics of the context's resources and returns the pixel width as the pair's
 * first value and the pixel height as its second.
 */
package com.alipay.mobile.common.compat;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;

/** Screen size in pixels (width, height). */
public class DisplayMetricsCompat {
    public static Pair<Integer, Integer> getScreenWidthAndHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Pair<>(dm.widthPixels, dm.heightPixels);
    }
}
