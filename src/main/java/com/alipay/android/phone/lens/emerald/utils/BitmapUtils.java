/*
 * Holds bitmap helpers for image processing and storage: converting ARGB pixels to an NV21 byte
 * array, stretching a bitmap to a target size, and loading or saving JPEG files. Files live under
 * a subdirectory of the first cache directory found, checking the external cache, then the
 * internal cache, then the files directory. loadImage picks the gaze or aigc subdirectory and
 * joins the file name onto it. saveBitmapToDisk writes a randomly named JPEG and returns only that
 * name.
 */
package com.alipay.android.phone.lens.emerald.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.transport.utils.IOUtil;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public  abstract class BitmapUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    // BT.601 RGB to NV21: a full Y plane followed by interleaved V/U samples
    public static byte[] toYuv420(Bitmap bitmap, int width, int height) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bitmap, Integer.valueOf(width), Integer.valueOf(height), Bitmap.class, int.class, int.class, byte[].class}, null, patchRedirect, "0");
            if (patchProxyResult.isSupported) {
                return (byte[]) patchProxyResult.result;
            }
        }

        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        // width and height must fit inside the bitmap, or getPixels throws.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The Y plane takes one byte per pixel, plus one V/U pair for each 2x2 block, rounding odd
        // sizes up. For 5x3 that is 15 + 2*3*2 = 27 bytes.
        byte[] yuv = new byte[(((height + 1) / 2) * ((width + 1) / 2) * 2) + pixelCount];
        int yIndex = 0;
        int uvIndex = pixelCount;
        for (int row = 0; row < height; ++row) {
            for (int col = 0; col < width; ++col) {
                int argb = pixels[(row * width) + col];
                int red = (argb >> 16) & 255;
                int green = (argb >> 8) & 255;
                int blue = argb & 255;
                int nextYIndex = yIndex + 1;
                // Integer BT.601 luma, clamped to 0..255. For white, (220*255 + 128) >> 8 = 219,
                // plus 16 gives 235; black gives 16.
                yuv[yIndex] = (byte) Math.max(0, Math.min(255, ((((((red * 66) + (green * 129)) + (blue * 25)) + 128) >> 8) + 16)));
                // Chroma comes only from the top-left pixel of each 2x2 block, without averaging.
                // An odd last column or row still gets its own pair, which matches the rounded-up
                // size above.
                if (row % 2 == 0 && col % 2 == 0) {
                    int uIndex = uvIndex + 1;
                    // V is written first, at uvIndex, and U after it, which is the NV21 order. For
                    // any grey pixel both values come out as 128.
                    yuv[uvIndex] = (byte) Math.max(0, Math.min(255, (((((red * 112) - (green * 94)) - (blue * 18)) + 128) >> 8) + 128));
                    uvIndex += 2;
                    yuv[uIndex] = (byte) Math.max(0, Math.min(255, (((((red * -38) - (green * 74)) + (blue * 112)) + 128) >> 8) + 128));
                }

                yIndex = nextYIndex;
            }
        }

        return yuv;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bitmap, Integer.valueOf(width), Integer.valueOf(height), Bitmap.class, int.class, int.class, Bitmap.class}, null, patchRedirect, "1");
            if (patchProxyResult.isSupported) {
                return (Bitmap) patchProxyResult.result;
            }
        }

        // The whole source is stretched into width x height, so the aspect ratio is not kept. The
        // result is always ARGB_8888.
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(createBitmap).drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, width, height), null);
        return createBitmap;
    }

    public static Bitmap loadImage(String fileName, boolean fromGaze) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{fileName, Boolean.valueOf(fromGaze), String.class, boolean.class, Bitmap.class}, null, patchRedirect, "2");
            if (patchProxyResult.isSupported) {
                return (Bitmap) patchProxyResult.result;
            }
        }

        // The path is the chosen directory, a "/" and fileName; fromGaze selects the gaze
        // subdirectory and otherwise the aigc one.
        return DexAOPEntry.android_graphics_BitmapFactory_decodeFile_proxy_1S((fromGaze ? getImageDir(AlipayApplication.getInstance().getBaseContext(), "emerald_eyes/images/gaze") : getImageDir(AlipayApplication.getInstance().getBaseContext(), "emerald_eyes/images/aigc")) + "/" + fileName);
    }

   public static File getImageDir(Context context, String path) {
       try {
           File externalCacheDir;
           ChangeQuickRedirect patchRedirect = changeQuickRedirect;
           if (patchRedirect != null) {
               PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, path, Context.class, String.class, File.class}, null, patchRedirect, "3");
               if (patchProxyResult.isSupported) {
                   return (File) patchProxyResult.result;
               }
           }

           File cacheDir = DexAOPEntry.android_content_Context_getExternalCacheDir_proxy(context);
           // Falls back to the internal cache when external storage gives no directory, and then
           // to the files directory.
           if (cacheDir == null) {
               cacheDir = DexAOPEntry.android_content_Context_getCacheDir_proxy(context);
           }
           if (cacheDir == null) {
               externalCacheDir = DexAOPEntry.android_content_Context_getFilesDir_proxy(context);
           } else {
               externalCacheDir = cacheDir;
           }

           File file = new File(externalCacheDir, path);
           if (!file.exists()) {
               // Creates any missing parent directories as well.
               file.mkdirs();
           }

           return file;
       } catch (Throwable thrown) {
           // Any throwable is rethrown unchanged through sneakyThrow, so callers see the original
           // exception even though none is declared here.
           throw sneakyThrow(thrown);
       }
   }

   public static String saveBitmapToDisk(File file, Bitmap bitmap) {
      ChangeQuickRedirect patchRedirect = changeQuickRedirect;
      if(patchRedirect != null) {
         PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{file, bitmap, File.class, Bitmap.class, String.class}, (Object) null, patchRedirect, "4");
         if(patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
         }
      }

      // Returns null for a null or recycled bitmap, so callers must check the result before using
      // it.
      if(bitmap == null) {
         LogCatLog.w("BitmapUtils", "saveBitmapToDisk, bitmap is null");
         return null;
      } else if(bitmap.isRecycled()) {
         LogCatLog.w("BitmapUtils", "saveBitmapToDisk, bitmap is recycled");
         return null;
      } else {
         // A random UUID name keeps saves in the same directory from overwriting each other. Only
         // the name is returned, and the caller joins it with the directory.
         String uuid = UUID.randomUUID().toString();
         String name = uuid + ".jpeg";
         File imageFile = new File(file, name);

           OutputStream outputStream = null;

         try {
            outputStream = new FileOutputStream(imageFile);
            // Quality 100 is the highest JPEG setting, so the file is as large as JPEG gets for
            // this bitmap.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            return name;
         } catch (IOException ex) {
             LogCatLog.e("BitmapUtils", "saveBitmapToDisk", ex);
             return null;
         } finally {
             // Runs on both the success and the IOException path, so the stream is always closed
             // after opening.
             if (outputStream != null) {
                 IOUtil.closeStream(outputStream);
             }
         }
      }
   }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked throwable passes without being
        // wrapped. The RuntimeException return type lets callers write "throw sneakyThrow(t)" to
        // end the method.
        throw (T) thrown;
    }
}
