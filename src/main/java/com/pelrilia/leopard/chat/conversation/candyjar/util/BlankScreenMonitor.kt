package com.pelrilia.leopard.chat.conversation.candyjar.util

import android.graphics.Bitmap
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 白屏监控
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object BlankScreenMonitor {

    private var logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("BlankScreenMonitor")

    /**
     * Checks if the bottom part of the given bitmap is blank.
     *
     * @param bitmap The input bitmap to be checked.
     * @param ratio The ratio of the bottom part to be checked. Default value is 0.5.
     * @param samplingPixel The value for sampling pixels. Default value is 3.
     * @return True if the bottom part of the bitmap is blank, false otherwise.
     */
    fun checkBitmap(
        bitmap: Bitmap?,
        ratio: Float = 0.5f,
        samplingPixel: Int = 3
    ): Boolean {
        // A missing, recycled or empty bitmap counts as not blank, so no blank screen is reported
        // for it.
        if (bitmap == null || bitmap.isRecycled || bitmap.width <= 0 || bitmap.height <= 0) {
            logger.error("isBlankAtBottom: bitmap is recycled or width or height is 0")
            return false
        }
        val currentTime = System.currentTimeMillis()
        // 只取底部 ratio 部分
        val width = bitmap.width
        val height = bitmap.height
        // Example: height 1000 with ratio 0.5 gives bottomHeight 500 and startY 500. bottomHeight
        // and width must be at least 2, since the scaled size halves them and Bitmap rejects a
        // zero size.
        val bottomHeight = (height * ratio).toInt()
        val startY = height - bottomHeight
        val croppedBitmap = Bitmap.createBitmap(bitmap, 0, startY, width, bottomHeight)
        // 缩小为 1/4 大小，减少计算量
        val scaledBitmap =
            Bitmap.createScaledBitmap(croppedBitmap, width / 2, bottomHeight / 2, false)
        // 采样法：每 samplingPixel 像素取一个
        val colorSet = HashSet<Int>()
        outer@ for (y in 0 until scaledBitmap.height step samplingPixel) {
            for (x in 0 until scaledBitmap.width step samplingPixel) {
                val color = scaledBitmap.getPixel(x, y)
                colorSet.add(color)
                // More than two distinct colors means content is present; the result only depends
                // on whether the count exceeds two.
                if (colorSet.size > 2) { // 提前退出
                    break@outer
                }
            }
        }
        scaledBitmap.recycle()
        val elapsedTime = System.currentTimeMillis() - currentTime
        logger.info("isBlank: ${colorSet.size <= 2}, colorSet size=${colorSet.size} cost=$elapsedTime" + "ms")
        return colorSet.size <= 2
    }
}
