/*
 * Paints a translucent white diagonal band that sweeps left to right across a rounded rectangle,
 * inset vertically from the bounds. onBoundsChange must first run with non-empty bounds, because
 * it builds the shader, clip path, rotation center and band size; until then draw paints nothing.
 * A repeating animator, or updateProgress called from an outside listener, sets progress in 0..1
 * and invalidates. draw then turns that progress into a shader translation on a canvas rotated 45
 * degrees.
 */
package com.pelrilia.leopard.flashApp.fragment.square.view

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
)
class SweepLightDrawable(
    private val verticalInsetPx: Int,
    private val cornerRadiusPx: Float,
) : Drawable() {

    private var gradient: LinearGradient? = null
    private var progress = 0f
    private var centerX = 0f
    private var centerY = 0f
    private var bandHalfWidth = 0f
    private var clipTop = 0f
    private var clipBottom = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val matrix = Matrix()
    private val clipPath = Path()

    /**
     * One pass takes 1400 ms and repeats forever, and each frame stores the new value and requests
     * a redraw.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1400
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { va ->
            progress = va.animatedValue as Float
            invalidateSelf()
        }
    }

    fun startAnimation() {
        // The check keeps a second call from restarting a sweep that is already running back at 0.
        if (!animator.isRunning) {
            animator.start()
        }
    }

    fun stopAnimation() {
        animator.cancel()
        progress = 0f
    }

    override fun draw(canvas: Canvas) {
        val shader = gradient ?: return
        if (bounds.isEmpty) {
            return
        }

        // The band travels 1.5 widths, from half a width left of the bounds to the right edge:
        // with width 200, progress 0 gives -100 and progress 1 gives 200.
        val travelWidth = bounds.width() + (bounds.width() * 0.5f)
        val translateX = (progress * travelWidth) - (bounds.width() * 0.5f)
        matrix.setTranslate(translateX + bounds.left, 0f)
        shader.setLocalMatrix(matrix)

        canvas.save()
        // Clipping before rotating keeps the visible area an upright rounded rectangle while the
        // band itself is drawn slanted.
        canvas.clipPath(clipPath)
        canvas.rotate(45f, centerX, centerY)
        // Widening the rect by half the width on each side keeps it covering the whole clip area
        // after the 45 degree rotation.
        canvas.drawRect(
            bounds.left - bandHalfWidth,
            clipTop - bandHalfWidth,
            bounds.right + bandHalfWidth,
            clipBottom + bandHalfWidth,
            paint,
        )
        canvas.restore()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        if (bounds.isEmpty) {
            return
        }

        // The band is 40% of the width and transparent at both ends, so CLAMP leaves everything
        // outside the band transparent.
        val bandWidth = bounds.width() * 0.4f
        gradient = LinearGradient(
            0f,
            0f,
            bandWidth,
            0f,
            intArrayOf(
                0x00000000,
                0x60ffffff.toInt(),
                0x00000000,
            ),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP,
        )
        paint.shader = gradient

        // With top 0, bottom 100 and an inset of 10, the clip spans 10 to 90 and the rotation
        // center's y is 50.
        clipTop = bounds.top + verticalInsetPx.toFloat()
        clipBottom = bounds.bottom - verticalInsetPx.toFloat()
        centerX = bounds.exactCenterX()
        centerY = (clipTop + clipBottom) / 2f
        bandHalfWidth = bounds.width() * 0.5f
        clipPath.reset()
        clipPath.addRoundRect(
            RectF(bounds.left.toFloat(), clipTop, bounds.right.toFloat(), clipBottom),
            cornerRadiusPx,
            cornerRadiusPx,
            Path.Direction.CW,
        )
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    companion object {
        /** One animation frame (squareview/SweepLightAnimatorListener): the sweep moves and is redrawn. */
        @JvmStatic
        fun updateProgress(drawable: SweepLightDrawable, animator: ValueAnimator) {
            drawable.progress = animator.animatedValue as Float
            drawable.invalidateSelf()
        }
    }
}
