/*
 * Turns three sources into Bitmaps for sharing: an Activity's decor view, a WebViewCompat, and an
 * image behind a content Uri. View captures draw the view onto a new ARGB_8888 bitmap of the
 * view's current size. The Uri path reads the image bounds first, picks a power-of-two sample size
 * against the screen width, then decodes from a second stream. Each public capture logs through
 * the shared tagged logger and returns null instead of throwing when it skips or fails.
 */
package com.pelrilia.leopard.bizext.share

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebViewCompat
import kotlin.jvm.JvmStatic

@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", Product = "默认业务")
object ScreenShotCaptureImpl {

    /**
     * Resolved once, when the object is first used; the cast assumes the global service is a
     * Logger.
     */
    private val logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("ScreenShotCapture")

    @JvmStatic
    fun captureActivityView(activity: Activity): Bitmap? {
        val decorView = activity.window.decorView
        // A view that has not been laid out yet has zero size, and createBitmap rejects
        // non-positive dimensions, so the capture is skipped.
        if (decorView.width <= 0 || decorView.height <= 0) {
            logger.info("captureActivityView skipped, decorView size is zero")
            return null
        }

        return try {
            val bitmap = Bitmap.createBitmap(decorView.width, decorView.height, Bitmap.Config.ARGB_8888)
            decorView.draw(Canvas(bitmap))
            logger.info("captureActivityView success, size=${bitmap.width}x${bitmap.height}")
            bitmap
        } catch (e: Exception) {
            logger.error("captureActivityView failed", e)
            null
        }
    }

    @JvmStatic
    fun captureFromUri(context: Context, uri: Uri?): Bitmap? {
        if (uri == null) {
            logger.info("captureFromUri skipped, uri is null")
            return null
        }

        return try {
            // The sampling floor is the screen width, but never below 1080 pixels, so narrow
            // screens still aim for a 1080-wide result.
            val targetMaxWidth = context.resources.displayMetrics.widthPixels.coerceAtLeast(1080)
            // Bounds are read from their own stream because the decode below needs a fresh stream
            // that starts at the beginning.
            val bounds = decodeBounds(context, uri)
            val sampleSize = calculateSampleSize(bounds.outWidth, targetMaxWidth)

            // If the resolver returns no stream, the whole result is null.
            context.contentResolver.openInputStream(uri)?.use { input ->
                val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
                val bitmap = BitmapFactory.decodeStream(input, null, options)
                logger.info(
                    "captureFromUri: uri=$uri, originalSize=${bounds.outWidth}x${bounds.outHeight}, " +
                        "sampleSize=$sampleSize, resultSize=${bitmap?.width}x${bitmap?.height}"
                )
                bitmap
            }
        } catch (e: Exception) {
            logger.error("captureFromUri failed, uri=$uri", e)
            null
        }
    }

    @JvmStatic
    fun captureWebView(webView: WebViewCompat): Bitmap? {
        if (webView.width <= 0 || webView.height <= 0) {
            logger.info("captureWebView skipped, webView size is zero")
            return null
        }

        return try {
            // This is the same draw-to-canvas capture as captureActivityView, sized to the
            // WebView's current bounds.
            val bitmap = Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
            webView.draw(Canvas(bitmap))
            logger.info("captureWebView success, size=${bitmap.width}x${bitmap.height}")
            bitmap
        } catch (e: Exception) {
            logger.error("captureWebView failed", e)
            null
        }
    }

    // Largest power of two that keeps the sampled width at or above minWidth.
    fun calculateSampleSize(originalWidth: Int, minWidth: Int): Int {
        // Zero or negative widths, such as bounds that could not be read, fall back to no
        // sampling.
        if (originalWidth <= 0) {
            return 1
        }
        var sampleSize = 1
        // For example, with width 4000 and minWidth 1080, 4000/2=2000 passes and 4000/4=1000
        // fails, so 2 is returned and the decoded width is 2000.
        while (originalWidth / (sampleSize * 2) >= minWidth) {
            sampleSize *= 2
        }
        return sampleSize
    }

    fun decodeBounds(context: Context, uri: Uri): BitmapFactory.Options {
        val options = BitmapFactory.Options().apply {
            // Only outWidth and outHeight are filled; no pixel memory is allocated.
            inJustDecodeBounds = true
        }
        context.contentResolver.openInputStream(uri)?.use { input ->
            BitmapFactory.decodeStream(input, null, options)
        }
        return options
    }
}
