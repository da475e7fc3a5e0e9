/*
 * Converts between dp and pixels with the display density and reads the screen size from the
 * display metrics.
 */
package com.alipay.mobile.framework.util;

import android.content.Context;

/** dp / px conversion and the screen size. */
public class DimensionUtil {
    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 10dp at density
        // 2.75 is 27.5, which gives 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        return px2dip(context, (float) px);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
