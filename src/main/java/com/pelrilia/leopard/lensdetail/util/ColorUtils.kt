/*
 * Limits a color's HSV saturation and brightness, sets its alpha, and picks a background color for
 * a bitmap. getBitmapEnvColor asks the lens API service for a palette, but it returns the fixed
 * default color whether or not a palette arrives. The palette is only logged.
 */
package com.pelrilia.leopard.lensdetail.util

import android.graphics.Bitmap
import android.graphics.Color
import com.alipay.android.phone.scancode.apibundle.ILensApiService
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
object ColorUtils {

    private const val TAG = "ColorUtils"

    private val LOGGER_K_CLASS: KClass<Logger> = Logger::class

    /**
     * The logger is looked up once, when the object is first initialized, and is tagged
     * "ColorUtils".
     */
    private val logger: Logger = ServiceLoader.findGlobalService(LOGGER_K_CLASS, null).tag(TAG)

    private const val MAX_COLOR_COUNT = 5

    private const val ENV_COLOR_QUALITY = 1

    private val DEFAULT_BG_COLOR = Color.parseColor("#191A1C")

    fun adjustColor(
        color: Int,
        alphaPercent: Float,
        dstSaturation: Float,
        dstBrightness: Float
    ): Int {
        //rgb转换HSV
        logger.info("adjustColor, before, color=$color, alpha=${Color.alpha(color)}, red=${Color.red(color)}, green=${Color.green(color)}, blue=${Color.blue(color)}")
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        logger.info("adjustColor, hsv=${hsv.contentToString()}")

        val dstHue = hsv[0]
        var dstSat = hsv[1]
        var dstValue = hsv[2]

        // These caps only lower values and never raise them. Example: HSV [200, 0.9, 0.8] with
        // dstSaturation 0.5 and dstBrightness 1.0 becomes [200, 0.5, 0.8], and the hue is kept.
        dstSat = if (dstSat > dstSaturation) dstSaturation else dstSat
        dstValue = if (dstValue > dstBrightness) dstBrightness else dstValue

        // Alpha is 255 times alphaPercent, truncated. For example, 0.6 gives 153.
        val newColor = Color.HSVToColor(
            (255 * alphaPercent).toInt(),
            floatArrayOf(
                dstHue,
                dstSat,
                dstValue
            )
        )

        logger.info("adjustColor, after, color=${newColor}, alpha=${Color.alpha(newColor)}, red=${Color.red(newColor)}, green=${Color.green(newColor)}, blue=${Color.blue(newColor)}")

        return newColor
    }

    fun getBitmapEnvColor(bitmap: Bitmap): Int {
        val lensService = ComponentService.get(ILensApiService::class.java)
        // A missing service and a null palette both make colors null, which leads to the error
        // branch.
        val colors = lensService?.getPalette(bitmap, MAX_COLOR_COUNT, ENV_COLOR_QUALITY)
        // This is true only when colors is non-null and has at least one entry.
        return if (colors?.let { it.size >= 1 } == true) {
            logger.info("getBitmapEnvColor, before, colors=${colors.contentToString()}")

            //使用固定的颜色：#191A1C
            DEFAULT_BG_COLOR
        } else {
            logger.error("getBitmapEnvColor, colors is invalid")
            DEFAULT_BG_COLOR
        }
    }
}
