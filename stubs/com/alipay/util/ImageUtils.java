// Stand-in for the scan SDK's image utilities (com.alipay.util): YUV plane conversion. See README.stubs.md.
package com.alipay.util;

public class ImageUtils {
    /** Y plane (row stride `stride`) plus U/V planes with the given pixel stride -> one NV21 buffer (VU interleaved). */
    public static byte[] yuv420ToNv21(byte[] y, byte[] u, byte[] v, int uvPixelStride, int stride, int width, int height) {
        if (y == null || u == null || v == null) return null;
        int ySize = stride * height;
        byte[] out = new byte[ySize + ySize / 2];
        System.arraycopy(y, 0, out, 0, Math.min(y.length, ySize));
        int pos = ySize;
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < stride / 2 && pos + 1 < out.length; col++) {
                int i = row * stride + col * uvPixelStride;
                if (i < v.length && i < u.length) { out[pos] = v[i]; out[pos + 1] = u[i]; }
                pos += 2;
            }
        }
        return out;
    }
}
