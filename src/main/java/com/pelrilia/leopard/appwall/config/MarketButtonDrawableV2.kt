/*
 * Draws a single-layer rounded button background: a two-color horizontal linear gradient clipped
 * to a round rect. onBoundsChange stores the bounds and calls rebuildShader. That call picks
 * colors from the UI mode, sets the shader, reapplies the stored alpha and rebuilds the clip path.
 * draw then clips and fills. FlashMarketStyleHelper creates it for button backgrounds.
 */
package com.pelrilia.leopard.appwall.config

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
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
class MarketButtonDrawableV2(
    private var cornerRadius: Float,
    alpha: Float = 1.0f
) : Drawable() {

    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Clamped to 0..1 and scaled with truncation, so 1.5 gives 255 and 0.5 gives 127; it reaches
     * the paint only when rebuildShader runs.
     */
    private var drawableAlpha = (alpha.coerceIn(0f, 1f) * 255).toInt()

    private var clipPath = Path()
    private var boundsF = RectF()


    override fun draw(canvas: Canvas) {
        // The clip path exists only after the bounds have a positive size, so nothing is drawn
        // before that.
        if (boundsF.isEmpty) {
            return
        }
        canvas.save()
        canvas.clipPath(clipPath)
        canvas.drawRect(boundsF, paint)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        // An unchanged alpha skips invalidation; the stored value survives shader rebuilds because
        // rebuildShader sets it again.
        if (drawableAlpha == alpha) {
            return
        }
        drawableAlpha = alpha
        this.paint.setAlpha(alpha)
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        boundsF.set(bounds)
        rebuildShader()
    }

    fun rebuildShader() {
        val w = boundsF.width()
        val h = boundsF.height()
        // A non-positive size keeps the previous shader and path.
        if (w <= 0f || h <= 0f) {
            return
        }

        // Read only here, so a theme change appears after the next bounds change.
        val darkMode = AppCompatDelegate.getUiMode() == UiMode.DARK

        // 渐变色
        val originColor = if (darkMode) 0xFFFDE4B1.toInt() else 0xFFFCE6BB.toInt()
        val finalColor = if (darkMode) 0xFFFFD799.toInt() else 0xFFF8D6A1.toInt()

        // Runs right to left, with originColor at the right edge and finalColor at the left; both
        // points share one y, so only x matters.
        val gradient = LinearGradient(
            boundsF.right,
            boundsF.top + h * 0.5f,
            boundsF.left,
            boundsF.top + h * 0.5f,
            originColor,
            finalColor,
            Shader.TileMode.CLAMP
        )
        paint.setShader(gradient)
        paint.setAlpha(drawableAlpha)

        // 圆角
        clipPath.reset()
        // The path is reset just before, so each rebuild leaves one round rect in it instead of
        // adding another.
        clipPath.addRoundRect(boundsF, cornerRadius, cornerRadius, Path.Direction.CW)
    }
}
