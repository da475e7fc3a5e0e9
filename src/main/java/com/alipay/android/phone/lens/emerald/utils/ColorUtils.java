package com.alipay.android.phone.lens.emerald.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

/** Colours taken from pictures (card and poster backgrounds). */
public final class ColorUtils {
    private static final int SAMPLE = 32;

    private ColorUtils() {
    }

    /** The mean colour of the picture (sampled on a small grid), opaque. */
    public static int getAverageColor(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return Color.BLACK;
        }
        long r = 0, g = 0, b = 0;
        int n = 0;
        for (int y = 0; y < SAMPLE; y++) {
            for (int x = 0; x < SAMPLE; x++) {
                int c = bitmap.getPixel(x * bitmap.getWidth() / SAMPLE, y * bitmap.getHeight() / SAMPLE);
                r += Color.red(c);
                g += Color.green(c);
                b += Color.blue(c);
                n++;
            }
        }
        return Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
    }

    /** The most frequent colour of the picture (sampled, each channel rounded to 16 levels), opaque. */
    public static int getDominantColor(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return Color.BLACK;
        }
        Map<Integer, Integer> counts = new HashMap<>();
        int best = Color.BLACK, bestCount = 0;
        for (int y = 0; y < SAMPLE; y++) {
            for (int x = 0; x < SAMPLE; x++) {
                int c = bitmap.getPixel(x * bitmap.getWidth() / SAMPLE, y * bitmap.getHeight() / SAMPLE) & 0x00F0F0F0 | 0xFF000000;
                Integer k = counts.get(c);
                int count = k == null ? 1 : k + 1;
                counts.put(c, count);
                if (count > bestCount) {
                    bestCount = count;
                    best = c;
                }
            }
        }
        return best;
    }

    /** The colour with its hue, saturation and brightness multiplied by the factors (1, 1, 1 keeps it). */
    public static int adjustColor(int color, float hue, float saturation, float value) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[0] = (hsv[0] * hue) % 360f;
        hsv[1] = Math.min(1f, hsv[1] * saturation);
        hsv[2] = Math.min(1f, hsv[2] * value);
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
