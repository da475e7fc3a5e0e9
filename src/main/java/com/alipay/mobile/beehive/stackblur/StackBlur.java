/*
 * Blurs a copy of a bitmap by running a horizontal and then a vertical box pass three times over
 * its ARGB pixels; the source bitmap is not modified. box keeps running sums for each channel
 * along a row or column, and idx maps a line and a position to an index in the row-major pixel
 * array.
 */
package com.alipay.mobile.beehive.stackblur;

import android.graphics.Bitmap;

/** Blurs a bitmap (box blur, three passes, approximates a stack blur) into a new bitmap. */
public class StackBlur {
    public static Bitmap blurBitmap(Bitmap src, int radius) {
        if (src == null) {
            return null;
        }
        // A radius below 1 returns this copy unblurred, so the caller still gets a mutable
        // ARGB_8888 bitmap.
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return out;
        }
        int w = out.getWidth(), h = out.getHeight();
        int[] px = new int[w * h], tmp = new int[w * h];
        out.getPixels(px, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            // The horizontal pass writes into tmp and the vertical pass writes back into px, so px
            // holds the result after each round.
            box(px, tmp, w, h, radius, true);
            box(tmp, px, w, h, radius, false);
        }
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** One box pass along rows or columns with running channel sums (edges clamp). */
    private static void box(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        // n is the window width; radius 2 averages 5 samples.
        int len = horizontal ? w : h, lines = horizontal ? h : w, n = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            long a = 0, rr = 0, g = 0, b = 0;
            for (int k = -r; k <= r; k++) {
                // Indices below 0 or past the end clamp to the edge pixel, so edge pixels are
                // counted several times near the borders.
                int c = in[idx(l, Math.min(len - 1, Math.max(0, k)), w, horizontal)];
                a += c >>> 24; rr += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[idx(l, i, w, horizontal)] =
                        (int) (a / n) << 24 | (int) (rr / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                // Sliding the window drops the sample at i - r and adds the one at i + r + 1; with
                // r = 1, the window for i = 0 covers -1..1 and after this step covers 0..2.
                int c0 = in[idx(l, Math.max(0, i - r), w, horizontal)];
                int c1 = in[idx(l, Math.min(len - 1, i + r + 1), w, horizontal)];
                a += (c1 >>> 24) - (c0 >>> 24);
                rr += ((c1 >> 16) & 0xff) - ((c0 >> 16) & 0xff);
                g += ((c1 >> 8) & 0xff) - ((c0 >> 8) & 0xff);
                b += (c1 & 0xff) - (c0 & 0xff);
            }
        }
    }

    private static int idx(int line, int i, int w, boolean horizontal) {
        // In horizontal mode line is the row and i the column; in vertical mode line is the column
        // and i the row.
        return horizontal ? line * w + i : i * w + line;
    }
}
