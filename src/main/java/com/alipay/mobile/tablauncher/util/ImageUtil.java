/*
 * Scales and crops a bitmap so it fills a target width and height, picking the scale that covers
 * both sides and cutting off the overflow. Horizontal overflow is cut equally from both sides;
 * vertical overflow is cut from the top or the bottom depending on the CutScaleType. The whole job
 * is a single Bitmap.createBitmap call with a subset rectangle and a scale matrix.
 */
package com.alipay.mobile.tablauncher.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class ImageUtil {

    public static ChangeQuickRedirect patchRedirect;                                    // Patch字段
    private static final String TAG = "TL_ImageUtil";

    public ImageUtil() {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    /**
     * 裁剪图片
     *
     * @param srcBitmap     原始图片
     * @param cutScaleType  裁剪缩放类型
     * @param destWidth     目标宽度
     * @param destHeight    目标高度
     */
    public static Bitmap cropBitmap(Bitmap srcBitmap, CutScaleType cutScaleType, int destWidth, int destHeight) {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{srcBitmap, cutScaleType, Integer.valueOf(destWidth), Integer.valueOf(destHeight), Bitmap.class, CutScaleType.class, Integer.TYPE, Integer.TYPE, Bitmap.class}, null, patchRedirect, "1");
            if (patchProxyResult.isSupported) {
                return (Bitmap) patchProxyResult.result;
            }
        }
        LogCatLog.d(TAG, "cropBitmap: srcBitmap=" + srcBitmap + ",cutScaleType=" + cutScaleType + ",destWidth=" + destWidth + ",destHeight=" + destHeight);
        // Starts as the source, so if createBitmap throws, the caught error leaves the original
        // bitmap as the result.
        Bitmap destBitmap = srcBitmap;
        if (null == srcBitmap) {
            return null;
        }

        try {
            int srcBitmapWidth = srcBitmap.getWidth();
            int srcBitmapHeight = srcBitmap.getHeight();
            // When both dimensions already match, the source itself is returned, not a copy.
            if (srcBitmapWidth == destWidth && srcBitmapHeight == destHeight) {// 不需要进行裁剪
                LogCatLog.i(TAG, "cropBitmap: srcBitmap match size, return srcBitmap");
                return srcBitmap;
            }

            int startX = 0, startY = 0;
            int cutHeight = srcBitmapHeight;
            // First tries scaling to the target width. If that leaves the height short, the height
            // sets the scale instead, so the result covers the target in both directions.
            float fScale = destWidth * 1.0F / srcBitmapWidth;  // 按照目标宽度进行缩放
            float fCutHeight = srcBitmapHeight * fScale;
            if (fCutHeight < destHeight) {  // 按宽度缩放后高度不足，采用按高度缩放
                fScale = destHeight * 1.0F / srcBitmapHeight;
                float fCutWidth = srcBitmapWidth * fScale;
                if (fCutWidth > destWidth) {
                    // Cuts equal margins left and right, in source pixels. Example: source
                    // 200x100, target 100x100. The width scale 0.5 gives height 50 < 100, so the
                    // scale becomes 1.0 and fCutWidth is 200. Then startX = (100 - 50) / 200 * 200
                    // = 50, and createBitmap takes a 100x100 region from x=50.
                    startX = (int) ((fCutWidth / 2 - destWidth / 2) / fCutWidth * srcBitmapWidth);
                }
            } else if (fCutHeight > destHeight) {
                if (cutScaleType == CutScaleType.REGION_CROP_CENTER_BOTTOM) {
                    // Keeps the bottom rows. Example: source 100x200, target 100x100. The scale is
                    // 1.0 and fCutHeight is 200, so startY = 100 / 200 * 200 = 100 and cutHeight
                    // is 100, keeping the lower half.
                    startY = (int) (((fCutHeight - destHeight) * 1.0F) / fCutHeight * srcBitmapHeight);
                    cutHeight = srcBitmapHeight - startY;
                } else {
                    // Any other type keeps the top rows: startY stays 0 and only the height is
                    // shortened, to 100 rows in the example above.
                    cutHeight = srcBitmapHeight - (int) (((fCutHeight - destHeight) * 1.0F) / fCutHeight * srcBitmapHeight);
                }
            }

            Matrix matrix = new Matrix();
            matrix.setScale(fScale, fScale);
            LogCatLog.i(TAG, "cropBitmap: scale=" + fScale + ",startX=" + startX + ",startY=" + startY + ",srcBitmapSize=" + srcBitmapWidth + "*" + srcBitmapHeight);
            // The width cut is symmetric (startX on each side), and the matrix applies fScale to
            // the cut region. The output is therefore about (srcWidth - 2*startX)*fScale by
            // cutHeight*fScale.
            destBitmap = Bitmap.createBitmap(srcBitmap, startX, startY, srcBitmapWidth - startX * 2, cutHeight, matrix, true);
            LogCatLog.i(TAG, "cropBitmap: srcBitmapSize=" + srcBitmapWidth + "*" + srcBitmapHeight + ",destBitmapSize=" + (destBitmap != null ? destBitmap.getWidth() : 0) + "*" + (destBitmap != null ? destBitmap.getHeight() : 0));
        } catch (Throwable throwable) {
            LogCatLog.e(TAG, throwable);
        }
        return destBitmap;
    }

}
