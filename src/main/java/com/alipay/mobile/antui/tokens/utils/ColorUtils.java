package com.alipay.mobile.antui.tokens.utils;

import android.content.Context;
import android.graphics.Color;

/**
 * Colour helpers for token values.
 */
public class ColorUtils {

    /** The colour with its alpha multiplied by the given fraction (0..1). */
    public static int colorAddAlpha(int color, float alpha) {
        int a = Math.round(Color.alpha(color) * Math.max(0f, Math.min(1f, alpha)));
        return (color & 0x00FFFFFF) | (a << 24);
    }

    /** "#AARRGGBB". */
    public static String colorInt2String(int color) {
        return String.format("#%08X", color);
    }

    /** Parses each "#RRGGBB"/"#AARRGGBB" string; one that does not parse becomes transparent. */
    public static int[] colorStringArr2IntArr(String[] colors, Context context) {
        if (colors == null) {
            return new int[0];
        }
        int[] result = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            try {
                result[i] = Color.parseColor(colors[i]);
            } catch (RuntimeException e) {
                result[i] = Color.TRANSPARENT;
            }
        }
        return result;
    }
}
