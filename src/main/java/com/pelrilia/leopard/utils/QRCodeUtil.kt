/*
 * Builds a QR code bitmap off the main thread and delivers it to a callback. The public
 * createQRCode runs on an IO task: the private overload encodes the text with ZXing into a
 * BitMatrix, bitmapFromMatrix paints it black on white, and addLogoToQRCode optionally stamps a
 * centered logo onto that same bitmap. Any exception along the way yields null, and the result is
 * always posted through UiHandler rather than returned.
 */
package com.pelrilia.leopard.utils

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

/**
 * 生成二维码的Util类
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务",
)
@SuppressLint("NewApi")
object QRCodeUtil {


    /**
     * Both services are resolved once, when the object is first accessed, and shared by every
     * call.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("QRCodeUtil#")
    private var taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)

    /**
     * 创建二维码
     * @param content 二维码上承载的字符串
     * @param width 二维码图片尺寸
     * @param height 二维码图片尺寸
     * @param logo 二维码中间的icon，可以为null
     * @param callback 二维码制作结果回调
     */
    fun createQRCode(
        content: String,
        width: Int,
        height: Int,
        logo: Bitmap? = null,
        callback: (Bitmap?) -> Unit
    ) {
        // Encoding and per-pixel painting run on the IO pool, so the caller never blocks; the
        // callback fires later and possibly after the caller has gone away.
        taskExecutor.with(TaskType.IO).execute {
            var qrBitmap: Bitmap? = null
            try {
                qrBitmap = createQRCode(content, width, height)
                logo?.let {
                    addLogoToQRCode(qrBitmap!!, it)
                }
            } catch (e: Exception) {
                logger.error("createQRCodeWithLogo err:", e)
                qrBitmap = null
            }
            // Snapshots the outcome in a val so the posted lambda captures a fixed value rather
            // than the mutable local.
            val result = qrBitmap
            // 回到主线程回调结果
            UiHandler.post {
                callback(result)
            }
        }
    }

    private fun createQRCode(content: String, width: Int, height: Int): Bitmap {
        val hints: MutableMap<EncodeHintType, Any> = hashMapOf()
        hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
        // Zero margin drops the quiet zone, so the modules fill the whole requested area.
        hints[EncodeHintType.MARGIN] = 0

        val multiFormatWriter = MultiFormatWriter()
        val bitMatrix =
            multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints)

        // The bitmap takes the matrix dimensions, which ZXing derives from the requested width and
        // height.
        return bitmapFromMatrix(bitMatrix)
    }

    private fun addLogoToQRCode(qrBitmap: Bitmap, logo: Bitmap) {
        val canvas = Canvas(qrBitmap)
        // The logo covers 20% of each side, e.g. a 500px code gets a 100px logo at left 200, on a
        // white square from 196 to 304.
        val logoWidth = (qrBitmap.width * 0.20f).toInt()
        val logoHeight = (qrBitmap.height * 0.20f).toInt()
        val left = (qrBitmap.width - logoWidth) / 2
        val top = (qrBitmap.height - logoHeight) / 2
        val bg = Paint()
        bg.color = Color.WHITE
        bg.isAntiAlias = true
        // Zero radii make this a plain square; the 4px white border separates the logo from
        // adjacent modules.
        canvas.drawRoundRect(
            left - 4.toFloat(), top - 4.toFloat(), left + logoWidth + 4.toFloat(),
            top + logoHeight + 4.toFloat(), 0.toFloat(), 0.toFloat(), bg
        )
        canvas.drawBitmap(
            logo, Rect(0, 0, logo.width, logo.height),
            Rect(left, top, left + logoWidth, top + logoHeight), bg
        )
    }

    private fun bitmapFromMatrix(matrix: BitMatrix): Bitmap {
        val matrixWidth = matrix.width
        val matrixHeight = matrix.height
        // Pixels are only black or white, so RGB_565 is enough; the resulting bitmap is mutable,
        // which lets addLogoToQRCode draw on it.
        val bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.RGB_565)
        for (y in 0 until matrixHeight) {
            for (x in 0 until matrixWidth) {
                if (matrix[x, y]) {
                    bitmap.setPixel(x, y, Color.BLACK)
                } else {
                    bitmap.setPixel(x, y, Color.WHITE)
                }
            }
        }
        return bitmap
    }

}
