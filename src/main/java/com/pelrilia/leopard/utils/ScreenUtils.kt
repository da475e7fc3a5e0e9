/*
 * Checks off the main thread whether an image at a content URI can be decoded, and reports true or
 * false through a nullable callback. checkImagePrepared rejects a null URI at once, then queues a
 * ScreenUtilsTask on the IO executor. The timed check retries decoding through waitForImageReady
 * and decodeOnce, and posts a ScreenTask carrying the result on the UI executor.
 */
package com.pelrilia.leopard.utils

import com.pelrilia.leopard.callbacks10.ScreenTask
import com.pelrilia.leopard.callbacks10.ScreenUtilsTask
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object ScreenUtils {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ScreenUtils")
    fun checkImagePrepared(
        context: Context,
        uri: Uri?,
        onImagePrepared: ((Boolean) -> Unit)?
    ) {
        // A null URI reports false on the calling thread, and no task is queued.
        if (uri == null) {
            logger.error("checkImagePrepared uri is null")
            onImagePrepared?.invoke(false)
            return
        }

        // Captured before the IO hand-off, so the logged cost includes queue wait as well as
        // decode time.
        val startTime = System.currentTimeMillis()

        logger.info("checkImagePrepared start, uri=$uri")

        ServiceLoader
            .findGlobalService(TaskExecutor::class)
            .with(TaskType.IO)
            .execute(ScreenUtilsTask(context, uri, startTime, onImagePrepared))
    }

    /** The IO task of checkImagePrepared (ScreenUtilsTask). */
    @JvmStatic
    fun checkImagePreparedTimed(context: Context, uri: Uri, startTime: Long, onImagePrepared: ((Boolean) -> Unit)?) {
                // Any exception, including an interrupted sleep, becomes false, so the callback
                // still receives a result.
                val prepared = try {
                    waitForImageReady(context, uri, startTime)
                } catch (e: Exception) {
                    logger.error(
                        "checkImagePrepared exception: ${e.message}, cost=${System.currentTimeMillis() - startTime}ms",
                        e
                    )
                    false
                }

                // Posting through the UI executor makes the callback run there instead of on the
                // IO thread.
                ServiceLoader
                    .findGlobalService(TaskExecutor::class)
                    .with(TaskType.UI)
                    .execute(ScreenTask(onImagePrepared, prepared))
    }

    /** The UI task of checkImagePrepared (ScreenTask). */
    @JvmStatic
    fun notifyScreenState(onImagePrepared: ((Boolean) -> Unit)?, prepared: Boolean) {
                        onImagePrepared?.invoke(prepared)
    }

    /**
     * Example: attempt 1 yields null with no error, and attempt 2 succeeds after a 300 ms sleep;
     * retry ends at 2 and is logged as retryCount=2, so the count means attempts made. The worst
     * case is three attempts and 600 ms of sleep. The bitmap is only tested for null.
     */
    fun waitForImageReady(context: Context, uri: Uri, startTime: Long): Boolean {
        var bitmap: Bitmap? = null
        var retry = 0
        // Up to 3 decode attempts, 300 ms apart; an access error stops the retries
        while (bitmap == null && retry < 3) {
            if (retry > 0) {
                Thread.sleep(300)
            }
            val result = decodeOnce(context, uri)
            if (result.fatal) {
                logger.warn("checkImagePrepared fatal, skip retry: ${result.error}")
                // Returning here skips logImageReadyResult, so only this warning records the fatal
                // path.
                return false
            }
            bitmap = result.bitmap
            // A null stream or an undecodable image gives a null bitmap with no error, so it is
            // retried without a warning.
            if (bitmap == null && result.error != null) {
                logger.warn("checkImagePrepared attempt ${retry + 1} failed: ${result.error}")
            }
            retry++
        }
        logImageReadyResult(bitmap != null, retry, startTime)
        return bitmap != null
    }

    fun decodeOnce(context: Context, uri: Uri): DecodeResult {
        return try {
            val stream = context.contentResolver.openInputStream(uri)
            if (stream != null) {
                val bitmap = stream.use { BitmapFactory.decodeStream(it) }
                DecodeResult(bitmap, false, null)
            } else {
                DecodeResult(null, false, null)
            }
        } catch (e: Exception) {
            // Exceptions become a result instead of propagating; only isFatalAccessError decides
            // whether retries stop.
            DecodeResult(null, isFatalAccessError(e), e.message)
        }
    }

    fun isFatalAccessError(e: Exception): Boolean {
        val message = e.message
        // Only an IllegalArgumentException with this text is fatal; any other exception stays
        // retryable.
        return message != null && e is IllegalArgumentException && message.contains("no access to ")
    }

    /**
     * A smallest width of 599 dp counts as folded; 600 dp does not.
     */
    fun isScreenFolded(configuration: Configuration): Boolean =
        configuration.smallestScreenWidthDp < 600

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    data class DecodeResult(val bitmap: Bitmap?, val fatal: Boolean, val error: String?)

    fun logImageReadyResult(success: Boolean, retryCount: Int, startTime: Long) {
        val cost = System.currentTimeMillis() - startTime
        if (success) {
            logger.info("checkImagePrepared success, retryCount=$retryCount, cost=${cost}ms")
        } else {
            logger.warn("checkImagePrepared failed, retryCount=$retryCount, cost=${cost}ms")
        }
    }
}
