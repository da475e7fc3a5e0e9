/*
 * Blends a possibly translucent color over a background into one fully opaque color. It works
 * either from two raw ARGB ints or from a color resource laid over the primary background token.
 * The resource variant resolves both colors and then delegates to the plain blend.
 */
package com.pelrilia.leopard.utils

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.token.ColorToken

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object ColorUtil {

    /**
     * 混合颜色
     * @param foregroundColor 叠加颜色
     * @param backgroundColor 背景色
     * @return 混合颜色
     */
    fun blendColors(foregroundColor: Int, backgroundColor: Int): Int {
        val foregroundAlpha = Color.alpha(foregroundColor)
        val foregroundRed = Color.red(foregroundColor)
        val foregroundGreen = Color.green(foregroundColor)
        val foregroundBlue = Color.blue(foregroundColor)

        val backgroundRed = Color.red(backgroundColor)
        val backgroundGreen = Color.green(backgroundColor)
        val backgroundBlue = Color.blue(backgroundColor)

        // An opaque foreground hides the background completely, so it is returned without any
        // arithmetic. The background's own alpha is never read, so every result is opaque.
        if (foregroundAlpha == 255) return Color.rgb(foregroundRed, foregroundGreen, foregroundBlue)

        val alpha1 = foregroundAlpha / 255f
        val alpha2 = 1 - alpha1
        // Each channel is a weighted mix that is truncated toward zero. For example, foreground
        // red 200 at alpha 100 (alpha1 ≈ 0.392) over background red 50 gives 78.43 + 30.39 =
        // 108.82, which becomes 108.
        val blendedRed = (foregroundRed * alpha1 + backgroundRed * alpha2).toInt()
        val blendedGreen = (foregroundGreen * alpha1 + backgroundGreen * alpha2).toInt()
        val blendedBlue = (foregroundBlue * alpha1 + backgroundBlue * alpha2).toInt()

        return Color.rgb(blendedRed, blendedGreen, blendedBlue)
    }

    /**
     * 与默认背景色混合颜色
     * @param context 上下文
     * @param foregroundColorResId 叠加颜色资源id
     * @return 混合颜色
     */
    fun blendWithBackground(context: Context, foregroundColorResId: Int): Int {
        // The background is taken from the color token, not from the given context; only the
        // foreground is resolved through the context.
        val backgroundColor = ColorToken.COLOR_BG_PRIMARY.color
        val foregroundColor = ContextCompat.getColor(context, foregroundColorResId)
        return blendColors(foregroundColor, backgroundColor)
    }
}
