package com.pelrilia.leopard.lensdetail.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Base64
import android.widget.ImageView

/**
 * Top photo of the lens result page. The edges named in [setFadeEdges] (LEFT 1, TOP 2, RIGHT 4,
 * BOTTOM 8, combinable) fade to transparent over [setFadeRatio] of the view's size, so the photo
 * runs into the page below it.
 */
class FadeEdgeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ImageView(context, attrs) {

    private var fadeEdges = 0
    private var fadeRatio = 0f
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    fun setFadeEdges(edges: Int) {
        fadeEdges = edges
        invalidate()
    }

    fun setFadeRatio(ratio: Float) {
        fadeRatio = ratio.coerceIn(0f, 1f)
        invalidate()
    }

    /** Shows a base64 image, with or without a "data:image/...;base64," prefix. */
    fun setImageFromBase64(base64: String) {
        val data = base64.substringAfter("base64,", base64)
        val bytes = try { Base64.decode(data, Base64.DEFAULT) } catch (e: IllegalArgumentException) { return }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { setImageBitmap(it) }
    }

    override fun onDraw(canvas: Canvas) {
        if (fadeEdges == 0 || fadeRatio <= 0f || width == 0 || height == 0) {
            super.onDraw(canvas)
            return
        }
        val w = width.toFloat()
        val h = height.toFloat()
        val layer = canvas.saveLayer(0f, 0f, w, h, null)
        super.onDraw(canvas)
        if (fadeEdges and 1 != 0) mask(canvas, 0f, 0f, w * fadeRatio, 0f, w, h)
        if (fadeEdges and 2 != 0) mask(canvas, 0f, 0f, 0f, h * fadeRatio, w, h)
        if (fadeEdges and 4 != 0) mask(canvas, w, 0f, w - w * fadeRatio, 0f, w, h)
        if (fadeEdges and 8 != 0) mask(canvas, 0f, h, 0f, h - h * fadeRatio, w, h)
        canvas.restoreToCount(layer)
    }

    /** Keeps the image fully at (x1, y1) and lets it fade out towards (x0, y0). */
    private fun mask(canvas: Canvas, x0: Float, y0: Float, x1: Float, y1: Float, w: Float, h: Float) {
        maskPaint.shader = LinearGradient(x0, y0, x1, y1, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, w, h, maskPaint)
    }
}
