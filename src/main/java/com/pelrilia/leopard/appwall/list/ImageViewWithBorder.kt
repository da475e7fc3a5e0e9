/*
 * An AspectImageView that draws a one-pixel stroke rectangle over the image after the image itself
 * is drawn, using a color token read on every draw.
 */
package com.pelrilia.leopard.appwall.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.view.AspectImageView

/**
 * 带描边的封面图：按高宽比测量（见 [AspectImageView]），内容之上画一圈 1px 的浅色描边。
 */
class ImageViewWithBorder @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AspectImageView(context, attrs, defStyleAttr) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        borderPaint.color = ColorToken.COLOR_LINE_LIGHT.color
        // The half-pixel inset centers the 1px stroke on the outermost pixel rows, so the view
        // bounds do not cut it in half.
        canvas.drawRect(0.5f, 0.5f, width - 0.5f, height - 0.5f, borderPaint)
    }
}
