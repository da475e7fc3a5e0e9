/*
 * Turns base64 image text into bitmaps and cuts rectangles out of bitmaps. The path-based crop
 * reads the rectangle's origin from the path's first point, its width from the second point's x
 * offset and its height from the third point's y offset. It then passes the rounded values to the
 * integer crop, which clamps them to the bitmap's bounds.
 */
package com.pelrilia.leopard.lensdetail.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.Path
import kotlin.math.roundToInt

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
object BitmapUtil {
    /**
     * 将base64字符串转换成Bitmap
     */
    fun convertBase64ToBitmap(base64String: String): Bitmap? {
        try {
            // 解码并转换成Bitmap
            val decodedBytes: ByteArray = Base64.decode(base64String.substringAfterLast(","), Base64.DEFAULT)
            // substringAfterLast keeps only the text after the last comma, so a header like
            // "data:image/png;base64," is dropped; a string with no comma is decoded whole.
            // decodeByteArray returns null for bytes it cannot decode as an image.
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception during decoding, such as malformed base64, is logged and turned into a
            // null result.
            return null
        }
    }

    /**
     * 扣图
     */
    fun cropBitmap(originalBitmap: Bitmap, x: Int, y: Int, width: Int, height: Int): Bitmap {
        // Clamping the origin into [0, size - 1] keeps size minus origin at least one, so the width
        // and height bounds below stay valid and never empty.
        val fixedX = x.coerceIn(0, originalBitmap.width - 1)
        val fixedY = y.coerceIn(0, originalBitmap.height - 1)

        // Example on a 100x80 bitmap: x=120 gives fixedX=99, so a requested width of 50 is clamped
        // to 1; a negative width also becomes 1.
        return Bitmap.createBitmap(
            originalBitmap,
            fixedX,
            fixedY,
            (width).coerceIn(1, originalBitmap.width - fixedX),
            (height).coerceIn(1, originalBitmap.height - fixedY)
        )
    }

    fun cropBitmap(originalBitmap: Bitmap, path: Path): Bitmap? {
        // Returns null when the point list fails ListUtil.isEmpty or has fewer than three points;
        // any points after the third are ignored.
        if (ListUtil.isEmpty(path.points) || path.points.size < 3) {
            return null
        }

        // Example: points (10,20), (60,20), (10,90) give a crop at x=10, y=20 with width 50 and
        // height 70.
        return cropBitmap(
            originalBitmap,
            path.points[0].x.roundToInt(),
            path.points[0].y.roundToInt(),
            (path.points[1].x - path.points[0].x).roundToInt(),
            (path.points[2].y - path.points[0].y).roundToInt()
        )
    }

}
