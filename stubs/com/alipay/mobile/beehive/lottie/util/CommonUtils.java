package com.alipay.mobile.beehive.lottie.util;

import android.content.Context;

/**
 * Stand-in for the beehive lottie SDK's CommonUtils (not served): only the dp-to-pixel
 * conversion the callers use, from the context's display density.
 */
public class CommonUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
