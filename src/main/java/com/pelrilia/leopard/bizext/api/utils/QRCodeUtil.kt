/*
 * Builds QR-code bitmaps with ZXing, and starts and reads QR scans. The public createQRCode runs
 * the encoding on a thread pool and can overlay a logo. It then posts the bitmap, or null on
 * failure, to the main looper. The private createQRCode encodes the text, bitmapFromMatrix turns
 * the matrix into pixels, and addLogoToQRCode paints onto that same bitmap in place. Scanning uses
 * an IntentIntegrator limited to QR codes with ScanActivity as the capture screen. startScan
 * launches it for a result, and handleResult pulls the scanned text out of that result.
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

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
public object QRCodeUtil {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("QRCodeUtil#")

    /**
     * The callback gets the bitmap on the main thread, or null if encoding or logo drawing threw
     * an Exception.
     */
    fun createQRCode(content: String, width: Int, height: Int, logo: Bitmap? = null, callback: (qrBitmap: Bitmap?) -> Unit) {
        val task = Runnable {
            var bmp: Bitmap? = null
            try {
                val qrBitmap = try {
                    createQRCode(content, width, height)
                } catch (e: Exception) {
                    logger.error("createQRCode err:", e)
                    null
                }
                if (logo != null) {
                    // If encoding failed, qrBitmap is null here, so the !! throws. The outer catch
                    // then leaves bmp null, which gives the same outcome as a failed encode.
                    addLogoToQRCode(qrBitmap!!, logo)
                }
                bmp = qrBitmap
            } catch (e: Exception) {
                logger.error("createQRCodeWithLogo err:", e)
            }

            // Posting to the main looper lets callers touch views inside the callback.
            val mainHandler = Handler(Looper.getMainLooper())
            val uiTask = Runnable {
                callback.invoke(bmp)
            }
            mainHandler.post(uiTask)
        }
        ThreadUtil.runByThreadPoolExecutor(task)
    }

    /**
     * ZXing returns null for request codes other than its own, and the contents are null for a
     * cancelled scan. Both cases give null here.
     */
    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?): String? {
        val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        return if (scanResult != null && scanResult.getContents() != null) {
            scanResult.getContents()
        } else null
    }

    @Throws(WriterException::class)
    private fun createQRCode(content: String, width: Int, height: Int): Bitmap {
        val hints = HashMap<EncodeHintType, Any>()
        hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
        // A margin of 0 drops the quiet-zone border, so the code fills the requested size.
        hints[EncodeHintType.MARGIN] = 0
        val matrix = MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        return bitmapFromMatrix(matrix!!)
    }

    // Draws the logo over the central 20% of the code, on a white backing 4px larger on each side.
    private fun addLogoToQRCode(qrBitmap: Bitmap, logo: Bitmap) {

        val canvas = Canvas(qrBitmap)

        // For a 500x500 code, logoW is 100 and logoL is 200. The white backing then spans 196 to
        // 304.
        val logoW = (qrBitmap.width * 0.2f).toInt()
        val logoH = (qrBitmap.height * 0.2f).toInt()

        val logoL = (qrBitmap.width - logoW) / 2
        val logoT = (qrBitmap.height - logoH) / 2

        val paint2 = Paint()
        paint2.color = Color.WHITE
        paint2.isAntiAlias = true
        canvas.drawRoundRect(
            (logoL - 4).toFloat(), (logoT - 4).toFloat(), (logoL + logoW + 4).toFloat(),
            (logoT + logoH + 4).toFloat(), 0f, 0f, paint2
        )
        // The logo is stretched into the centre rectangle whatever its own aspect ratio is.
        canvas.drawBitmap(logo, Rect(0, 0, logo.width, logo.height), Rect(logoL, logoT, logoL + logoW, logoT + logoH), paint2)
    }

    private fun bitmapFromMatrix(matrix: BitMatrix): Bitmap {
        val width = matrix.width
        val height = matrix.height
        // RGB_565 has no alpha, so every pixel is written as pure black or pure white.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (matrix.get(x, y)) {
                    bitmap.setPixel(x, y, Color.BLACK)
                } else {
                    bitmap.setPixel(x, y, Color.WHITE)
                }
            }
        }
        return bitmap
    }

    /**
     * Starts the scan straight away, and the result comes back to this activity's
     * onActivityResult.
     */
    fun Activity.initScan() {
        val integrator = IntentIntegrator(this)
        integrator.setDesiredBarcodeFormats("QR_CODE")
        integrator.setPrompt("请对准二维码扫描")
        integrator.setCaptureActivity(ScanActivity::class.java)
        integrator.setCameraId(0)
        integrator.setBeepEnabled(false)
        integrator.setBarcodeImageEnabled(false)
        integrator.initiateScan()
    }

    fun startScan(activity: Activity) {
        // Activities that are not AppCompatActivity are ignored without any error.
        if (activity !is AppCompatActivity) return
        // 49374 is the request code the scan result comes back with
        activity.startActivityForResult(initScan(activity).createScanIntent(), 49374)
    }

    /**
     * Uses the same settings as Activity.initScan: back camera id 0, no beep, no saved barcode
     * image. It returns the integrator without starting it, so startScan can build the intent
     * itself.
     */
    private fun initScan(activity: AppCompatActivity): IntentIntegrator {
        val integrator = IntentIntegrator(activity)
        integrator.setDesiredBarcodeFormats("QR_CODE")
        integrator.setPrompt("请对准二维码扫描")
        integrator.setCaptureActivity(ScanActivity::class.java)
        integrator.setCameraId(0)
        integrator.setBeepEnabled(false)
        integrator.setBarcodeImageEnabled(false)
        return integrator
    }
}
