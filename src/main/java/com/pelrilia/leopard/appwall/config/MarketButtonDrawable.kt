/*
 * Draws a rounded button background from two layers: a horizontal linear gradient and a
 * translucent radial glow anchored at the bottom center. onBoundsChange copies the bounds and
 * calls rebuildShaders. That call builds both shaders, reapplies the stored alpha and rebuilds the
 * rounded clip path. draw then clips to that path and paints the base layer before the glow.
 * Colors and stops come from the UI mode only during a rebuild, so a theme change shows after the
 * next bounds change or an explicit rebuildShaders call.
 */
package com.pelrilia.leopard.appwall.config

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
@Keep
class MarketButtonDrawable(
    private var cornerRadius: Float,
    alpha: Float = 1.0f
) : Drawable() {

    private var basePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Clamped to 0..1 and scaled to 0..255 with truncation, so 0.5 gives 127; it reaches the
     * paints in rebuildShaders, not here.
     */
    private var drawableAlpha = (alpha.coerceIn(0f, 1f) * 255).toInt()

    private var clipPath = Path()
    private var boundsF = RectF()

    override fun draw(canvas: Canvas) {
        // Also covers the clip path, which is only built once the bounds have a positive size.
        if (boundsF.isEmpty) {
            return
        }
        canvas.save()
        canvas.clipPath(clipPath)
        // The base goes first so the translucent glow composites over it; drawing the base second
        // would cover the glow.
        canvas.drawRect(boundsF, basePaint)
        canvas.drawRect(boundsF, overlayPaint)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        // An unchanged value skips a needless invalidateSelf; the stored value is what
        // rebuildShaders reapplies after setting new shaders.
        if (drawableAlpha == alpha) {
            return
        }
        drawableAlpha = alpha
        basePaint.setAlpha(alpha)
        overlayPaint.setAlpha(alpha)
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        // Translucent because the corners outside the clip are left unpainted and alpha may be
        // below 255.
        return PixelFormat.TRANSLUCENT
    }

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        boundsF.set(bounds)
        rebuildShaders()
    }

    fun rebuildShaders() {
        val w = boundsF.width()
        val h = boundsF.height()
        // A zero or negative size leaves the previous shaders and path in place.
        if (w <= 0f || h <= 0f) {
            return
        }

        val left = boundsF.left
        val top = boundsF.top

        val darkMode = AppCompatDelegate.getUiMode() == UiMode.DARK
        // 渐变色
        val startColor = if (darkMode) 0xFFF9C969.toInt() else 0xFFF4C76A.toInt()
        val endColor = if (darkMode) 0xFFDBA35A.toInt() else 0xFFF3BC5D.toInt()
        // startColor is solid from 0 to middlePos and then blends to endColor by 0.99, so a
        // 200px-wide light button is flat up to x=100 and blends until x=198.
        val middlePos = if (darkMode) 0.4f else 0.5f

        // Start and end share one y, so the gradient varies only horizontally.
        val baseShader = LinearGradient(
            left,
            top + h * 0.5f,
            left + w,
            top + h * 0.5f,
            intArrayOf(startColor, startColor, endColor, endColor),
            floatArrayOf(0f, middlePos, 0.99f, 1f),
            Shader.TileMode.CLAMP
        )
        basePaint.setShader(baseShader)
        basePaint.setAlpha(drawableAlpha)

        // 叠加底部渐变色
        val overlayColor = if (darkMode) 0x99FFF3D1.toInt() else 0x99FFE7BB.toInt()
        val overlayEndPos = if (darkMode) 0.41f else 0.5f
        // A unit-radius gradient at the origin, which the matrix below sizes and moves into the
        // bounds.
        val overlayShader = RadialGradient(
            0f,
            0f,
            1f,
            intArrayOf(
                overlayColor,
                0x00FFFFFF
            ),
            floatArrayOf(0f, overlayEndPos),
            Shader.TileMode.CLAMP
        )
        val rate = 0.6f
        val matrix = Matrix()
        // The scale puts the fade-out stop at overlayEndPos at 0.6 of the width and height: light
        // mode with 200x80 bounds gives scales 240 and 96, so the glow fades out 120px to each
        // side and 48px upward; scaling comes before the translate so the offset is not scaled
        // too.
        matrix.setScale(w * rate / overlayEndPos, rate * h / overlayEndPos)
        // Centered on the bottom middle, so the lower half of the glow falls outside the bounds;
        // CLAMP keeps the transparent end color past the stop.
        matrix.postTranslate(left + w * 0.5f, top + h)
        overlayShader.setLocalMatrix(matrix)

        overlayPaint.setShader(overlayShader)
        overlayPaint.setAlpha(drawableAlpha)

        // 圆角
        clipPath.reset()
        // The path is reset just before, so repeated bounds changes leave one round rect instead
        // of adding more.
        clipPath.addRoundRect(boundsF, cornerRadius, cornerRadius, Path.Direction.CW)
    }
}
