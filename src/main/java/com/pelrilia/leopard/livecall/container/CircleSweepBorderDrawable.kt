/*
 * Paints a filled circle centred in its bounds, outlined by a stroke shaded with a sweep gradient
 * that fades from translucent tints up to the full stroke colour and back. onBoundsChange must run
 * before draw shows anything: it computes the centre and radius and builds the gradient shader,
 * while radius stays zero until then. Alpha and colour filter are always applied to both paints
 * together.
 */
package com.pelrilia.leopard.livecall.container

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable

import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.math.min

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
class CircleSweepBorderDrawable(
    private val fillColor: Int,
    strokeColor: Int,
    darkColor: Int,
    private val borderWidthPx: Float
) : Drawable() {



    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = fillColor
        style = Paint.Style.FILL
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = borderWidthPx
    }

    /**
     * Keeps the RGB of strokeColor and replaces its alpha with 102, so 0xFF3366CC becomes
     * 0x663366CC.
     */
    private val dimBright = (strokeColor and 0x00FFFFFF) or (DIM_BRIGHT_ALPHA shl 24)
    private val dimDark = (darkColor and 0x00FFFFFF) or (DIM_DARK_ALPHA shl 24)

    // 一圈渐变循环一次：开始时 dim、经 dark → accent 渐入、在 0.6 到 0.75 保持高亮、再经 dark → dim
    private val gradientColors = intArrayOf(dimBright, dimBright, dimDark, strokeColor, strokeColor, dimDark, dimBright)
    /**
     * Must stay the same length as gradientColors, because SweepGradient rejects mismatched
     * arrays.
     */
    private val gradientPositions = floatArrayOf(0f, 0.20f, 0.42f, 0.60f, 0.75f, 0.92f, 1f)

    private var cx = 0f
    private var cy = 0f
    private var radius = 0f

    override fun draw(canvas: Canvas) {
        if (radius <= 0f) return
        canvas.drawCircle(cx, cy, radius, fillPaint)
        canvas.drawCircle(cx, cy, radius, strokePaint)
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    public override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        cx = bounds.exactCenterX()
        cy = bounds.exactCenterY()
        // Insets by half the stroke width so the centred stroke stays inside the bounds; 100x80
        // bounds with a 4px border give 40 - 2 = 38.
        radius = (min(bounds.width(), bounds.height()) / 2f - borderWidthPx / 2f).coerceAtLeast(0f)
        // When the radius is zero the old shader is kept, which is harmless since draw returns
        // early.
        if (radius > 0) {
            strokePaint.shader = SweepGradient(cx, cy, gradientColors, gradientPositions)
        }
    }

    override fun setAlpha(alpha: Int) {
        // Avoids a redundant invalidation when both paints already carry this alpha.
        if (fillPaint.alpha == alpha && strokePaint.alpha == alpha) return
        fillPaint.alpha = alpha
        strokePaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(filter: ColorFilter?) {
        fillPaint.colorFilter = filter
        strokePaint.colorFilter = filter
        invalidateSelf()
    }

    companion object {
        // 暗部透明度：亮处 ~40%、暗处 ~15%
        private const val DIM_BRIGHT_ALPHA = 102  // ~40%
        private const val DIM_DARK_ALPHA = 38     // ~15%
    }
}
