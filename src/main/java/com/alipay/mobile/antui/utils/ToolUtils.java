package com.alipay.mobile.antui.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen helpers of the AntUI library. */
public class ToolUtils {
    /** The screen's width and height in pixels, as {width, height}. */
    public static int[] getScreenWidth_Height(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
