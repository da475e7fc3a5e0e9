/*
 * Builds QR code bitmaps with ZXing, optionally stamps a centered logo on them, and starts and
 * reads QR scans through ZXing's IntentIntegrator. The synchronous createQRCode encodes to a
 * BitMatrix and hands it to bitmapFromMatrix. The callback variant does the encoding and logo
 * drawing on a pool thread, then delivers the result on the main thread. For scanning, startScan
 * launches the capture screen with IntentIntegrator.REQUEST_CODE, and the caller must pass its
 * onActivityResult arguments to handleResult to get the decoded text.
 */
package com.pelrilia.leopard.bizext.api.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bizext.api.devtools.ScanActivity
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.util.ThreadUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.integration.android.IntentIntegrator

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", Level = "product", Product = "默认业务")
object QRCodeUtil2 {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("QRCodeUtil#")

    /**
     * 将 BitMatrix 转换为 Bitmap
     */
    fun bitmapFromMatrix(matrix: BitMatrix): Bitmap {
        val width = matrix.width
        val height = matrix.height
        // The bitmap takes the matrix's size, so each matrix cell becomes exactly one pixel;
        // RGB_565 has no alpha channel, so every pixel is opaque.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (y in 0 until height) {
            for (x in 0 until width) {
                bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }

    /**
     * 生成二维码
     */
    @Throws(WriterException::class)
    fun createQRCode(content: String, width: Int, height: Int): Bitmap {
        val hints = HashMap<EncodeHintType, Any>()
        hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
        // A margin of 0 drops the quiet zone that ZXing would otherwise add around the code.
        hints[EncodeHintType.MARGIN] = 0 // 边距
        // Throws WriterException when the content cannot be encoded, for example when it is too
        // long for a QR code.
        val matrix = MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        return bitmapFromMatrix(matrix)
    }

    /**
     * 在二维码中央添加 Logo
     */
    fun addLogoToQRCode(qrBitmap: Bitmap, logo: Bitmap) {
        // Draws straight onto qrBitmap, so the bitmap must be mutable; the bitmaps built by
        // createQRCode are.
        val canvas = Canvas(qrBitmap)
        val scaleFactor = 0.2f // Logo 大小占比

        // The logo takes 20% of each side: on a 500x500 code it is 100x100 at left = top = (500 -
        // 100) / 2 = 200.
        val logoWidth = (qrBitmap.width * scaleFactor).toInt()
        val logoHeight = (qrBitmap.height * scaleFactor).toInt()
        val left = (qrBitmap.width - logoWidth) / 2
        val top = (qrBitmap.height - logoHeight) / 2

        // Logo 背景边框
        val paint = Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
        }
        val borderWidth = 4
        // Paints a white square with sharp corners that reaches 4 px past the logo on every side
        // (196..304 in the 500 px example), so no QR modules show around the logo.
        canvas.drawRoundRect(
            left.toFloat() - borderWidth,
            top.toFloat() - borderWidth,
            (left + logoWidth + borderWidth).toFloat(),
            (top + logoHeight + borderWidth).toFloat(),
            0f, /* rx */
            0f, /* ry */
            paint
        )

        // 绘制 Logo
        canvas.drawBitmap(
            logo,
            Rect(0, 0, logo.width, logo.height),
            Rect(left, top, left + logoWidth, top + logoHeight),
            paint
        )
    }


    fun createQRCode(content: String, width: Int, height: Int, logo : Bitmap? = null, callback: (Bitmap?) -> Unit) {
        ThreadUtil.runByThreadPoolExecutor {
            var qrCode: Bitmap? = null
            try {
                var bitmap: Bitmap? = null
                try {
                    bitmap = createQRCode(content, width, height)
                } catch (e: Exception) {
                    // An encoding failure is only logged here, which leaves bitmap null.
                    logger.error("createQRCode err:", e)
                }
                if (logo != null) {
                    // If encoding failed, the `!!` throws; the outer catch handles it, so the
                    // callback receives null.
                    addLogoToQRCode(bitmap!!, logo)
                }
                qrCode = bitmap
            } catch (e: Exception) {
                logger.error("createQRCodeWithLogo err:", e)
            }
            // The callback runs once on the main thread, with either the finished bitmap or null.
            Handler(Looper.getMainLooper()).post { callback(qrCode) }
        }
    }

    /**
     * Returns a configured integrator but does not start it: QR only, camera 0, ScanActivity as
     * the capture screen, no beep and no saved barcode image.
     */
    fun initScan(activity: AppCompatActivity): IntentIntegrator {
        val integrator = IntentIntegrator(activity)
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
        integrator.setPrompt("请对准二维码扫描")
        integrator.setCaptureActivity(ScanActivity::class.java)
        integrator.setCameraId(0)
        integrator.setBeepEnabled(false)
        integrator.setBarcodeImageEnabled(false)
        return integrator
    }

    /**
     * Starts the scan at once. Because this is a member extension, callers need QRCodeUtil2 in
     * scope as the receiver, for example inside with(QRCodeUtil2).
     */
    fun Activity.initScan() {
        val integrator = IntentIntegrator(this)
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
        integrator.setPrompt("请对准二维码扫描")
        integrator.setCaptureActivity(ScanActivity::class.java)
        integrator.setCameraId(0)
        integrator.setBeepEnabled(false)
        integrator.setBarcodeImageEnabled(false)
        integrator.initiateScan()
    }

    fun startScan(activity: Activity) {
        // Any activity that is not an AppCompatActivity is ignored without feedback.
        if (activity !is AppCompatActivity) {
            return
        }
        val integrator = initScan(activity)
        activity.startActivityForResult(integrator.createScanIntent(), IntentIntegrator.REQUEST_CODE)
    }

    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?): String? {
        // parseActivityResult returns null when the request code is not the integrator's; contents
        // is null when the scan is cancelled.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null && result.contents != null) {
            return result.contents
        }
        return null
    }


}
