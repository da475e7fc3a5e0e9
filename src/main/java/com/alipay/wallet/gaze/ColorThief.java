/*
 * Computes a colour palette of a bitmap, or of a rectangle of it, through a native routine. A
 * static block loads the native library when the class is first initialised. getPalette checks the
 * bitmap, converts it to ARGB_8888 if needed, clips the region, unpacks each pixel into four ints
 * in red, green, blue, alpha order and passes that array to nativeGetPalette. An invalid bitmap,
 * an empty region or an error thrown by the native call all yield null rather than an exception.
 */
package com.alipay.wallet.gaze;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.load.LibraryLoadUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * colorThief 屏蔽库使用
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-gazesdk", ExportJarName = "api", Level = "product", Product = "探一下")

public final class ColorThief {
    /**
     * When non-null, the constructor and both getPalette overloads first pass the call to
     * PatchProxy and return its result if it reports the call handled.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
		// If the first loader throws, the plain system loader is tried; if that fails too the
		// error is only logged, so the class still initialises and a later native call throws,
		// which getPalette catches and turns into null.
		try {
			LibraryLoadUtils.loadLibrary("gaze100716", false);
		} catch (Throwable e) {
			try {
				DexAOPEntry.java_lang_System_loadLibrary_proxy("gaze100716");
			} catch (Throwable e1) {
				LoggerFactory.getTraceLogger().error("ColorThief", "loadLibrary", e1);
			}
		}
    }

    public ColorThief() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "1");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    public static int[] getPalette(Bitmap bitmap, int maxColorCount, int quality) {
      if (changeQuickRedirect != null) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {bitmap, maxColorCount, quality,
          Bitmap.class, int.class, int.class, int[].class}, null, changeQuickRedirect, "2");
        if (proxyResult.isSupported) {
          return (int[]) proxyResult.result;
        }
      }
        // A null region means the whole bitmap.
        return getPalette(bitmap, null, maxColorCount, quality);
    }

    public static int[] getPalette(Bitmap bitmap, Rect roi, int maxColorCount, int quality) {
      if (changeQuickRedirect != null) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {bitmap, roi, maxColorCount, quality,
          Bitmap.class, Rect.class, int.class, int.class, int[].class}, null, changeQuickRedirect, "3");
        if (proxyResult.isSupported) {
          return (int[]) proxyResult.result;
        }
      }
        int[] rgbData = null;

        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
			LoggerFactory.getTraceLogger().warn("ColorThief", "getPalette, invalid bitmap");
            return null;
        }
		
		Bitmap tempBitmap = bitmap;
		// Bitmaps in any other config are copied into an immutable ARGB_8888 bitmap, and the
		// pixels are then read from that copy.
		if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
			tempBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
			LoggerFactory.getTraceLogger().info("ColorThief", "getPalette, copy bitmap to ARGB_8888");
        }
        int rawWidth = tempBitmap.getWidth();
        int rawHeight = tempBitmap.getHeight();

        int left = 0;
        int top = 0;
        int right = rawWidth;
        int bottom = rawHeight;

        if (roi != null) {
            // Clip the region to the bitmap: on a 100x100 bitmap, roi (-10, 5, 150, 40) becomes
            // left 0, top 5, right 100, bottom 40, a 100x35 area.
            left = Math.max(0, roi.left);
            top = Math.max(0, roi.top);
            right = Math.min(tempBitmap.getWidth(), roi.right);
            bottom = Math.min(tempBitmap.getHeight(), roi.bottom);
        }

        int width = right - left;
        int height = bottom - top;

        // A region lying outside the bitmap, or one whose right or bottom is not beyond its left
        // or top, gives zero or negative size and returns null.
        if (width > 0 && height > 0) {
            int[] pixels = new int[width * height];
            tempBitmap.getPixels(pixels, 0, width, left, top, width, height);
            // Four ints per pixel, row by row: a 100x35 area gives 3500 pixels and 14000 ints,
            // with pixel k at indices 4k to 4k+3.
            rgbData = new int[height * width * 4];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    int index = i * width + j;
                    int color = pixels[index];
                    rgbData[index * 4] = Color.red(color);
                    rgbData[index * 4 + 1] = Color.green(color);
                    rgbData[index * 4 + 2] = Color.blue(color);
                    rgbData[index * 4 + 3] = Color.alpha(color);
                }
            }
        } else {
			LoggerFactory.getTraceLogger().warn("ColorThief", "getPalette, empty roi=" + roi);
            return null;
        }
        try {
			// rgbData.length / 4 / height equals the clipped width, so the native call receives
			// the region's size, not the bitmap's; maxColorCount and quality are passed through
			// unchanged.
			return nativeGetPalette(rgbData, rgbData.length / 4 / height, height, maxColorCount, quality);
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().error("ColorThief", "getPalette", e);
			return null;
        }
    }

    public static native int[] nativeGetPalette(int[] pixel, int width, int height, int maxColorCount, int quality);

}
