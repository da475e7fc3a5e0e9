/*
 * Masks the content beneath it into a rounded shape. The corner areas outside a rounded rectangle
 * are painted in the nearest ancestor's solid background color, then a thin rounded outline is
 * drawn. Each onDraw rebuilds the shape from the view's current size.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.layer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.utils.DisplayUtils

/**
 * 底层圆角
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
class CornerOverlayView(context: Context) : View(context) {
    private val cornerRadius = DisplayUtils.dpToPx(16f).toFloat()
    private val strokeWidth = 2f
    private val fallbackColor = context.getColor(R.color.color_bg_primary)

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        this.strokeWidth = this@CornerOverlayView.strokeWidth
        color = context.getColor(R.color.color_bg_loading)
    }

    private val path = Path().apply {
        // With even-odd filling, the area where the full rectangle and the rounded one overlap is
        // left empty, so only the corner slivers get painted.
        fillType = Path.FillType.EVEN_ODD
    }

    private val rect = RectF()

    init {
        isClickable = false
        isFocusable = false
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * Returns the color of the first ancestor whose background is a ColorDrawable with non-zero
     * alpha. Other drawables and fully transparent colors are skipped, and the resource fallback
     * is used if no ancestor matches.
     */
    fun resolveBackgroundColor(): Int {
        var current = parent
        while (current is View) {
            val bg = current.background
            if (bg is ColorDrawable && Color.alpha(bg.color) > 0) {
                return bg.color
            }
            current = current.parent
        }
        return fallbackColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) {
            return
        }

        rect.set(0f, 0f, width.toFloat(), height.toFloat())

        fillPaint.color = resolveBackgroundColor()

        path.rewind()
        path.addRect(rect, Path.Direction.CW)
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CCW)

        canvas.drawPath(path, fillPaint)

        val halfStroke = strokeWidth / 2f
        // Pulls the outline in by half the stroke width so it stays inside the view; for example,
        // a 100 px wide view gets its stroke from 1 to 99.
        rect.inset(halfStroke, halfStroke)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)
    }
}
