/*
 * Draws a filled circle with centered text into a square ARGB bitmap and wraps that bitmap as a
 * drawable. create paints the background circle first and the text over it, so the text stays on
 * top. createDefault fixes white text on a blue fill and uses the radius as the text size.
 */
package com.pelrilia.leopard.lpmarkdown.internal.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 创建一个圆形文字的Drawable
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class CircleTextDrawable(bitmap: Bitmap) : BitmapDrawable(bitmap) {

    companion object {
        @JvmStatic
        fun create(
            text: String,
            textSize: Int,
            textColor: Int,
            bgColor: Int,
            radius: Int,
        ): CircleTextDrawable {
            // The bitmap side is twice the radius. A zero or negative radius gives a side of zero
            // or less, which Bitmap.createBitmap rejects with IllegalArgumentException.
            val size = radius * 2
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // 1. 绘制背景圆
            val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = bgColor
            }
            canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius.toFloat(), bgPaint)

            // 2. 绘制文字
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = textColor
                this.textSize = textSize.toFloat()
                // With CENTER alignment, the x passed to drawText (radius) is the horizontal
                // middle of the text. Text wider than the bitmap is clipped at both edges.
                textAlign = Paint.Align.CENTER
            }
            val fontMetrics: Paint.FontMetrics = textPaint.fontMetrics
            // top is negative and bottom positive, so (top + bottom) / 2 is the glyph box's center
            // measured from the baseline; subtracting it from radius centers the text vertically.
            // For example, radius 20, top -18 and bottom 5 give 20 - (-13 / 2) = 26.5.
            val baseLine = radius - (fontMetrics.top + fontMetrics.bottom) / 2

            canvas.drawText(text, radius.toFloat(), baseLine, textPaint)
            return CircleTextDrawable(bitmap)
        }

        /**
         * 默认
         */
        @JvmStatic
        fun createDefault(text: String, radius: Int): CircleTextDrawable {
            return create(
                text = text,
                textSize = radius,
                textColor = Color.WHITE,
                bgColor = Color.parseColor("#1677ff"),
                radius = radius
            )
        }
    }
}
