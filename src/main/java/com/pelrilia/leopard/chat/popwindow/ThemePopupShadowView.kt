/*
 * Draws a soft rounded-rectangle shadow in light mode and nothing in dark mode. Each size change
 * renders the blurred shape once into an offscreen bitmap, onDraw only copies that bitmap, and
 * detaching releases it. Dark mode is read once at construction, so a later theme switch does not
 * affect an existing view.
 */
package com.pelrilia.leopard.chat.popwindow

import android.content.Context
import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode

/**
 * 弹窗阴影视图
 * 支持浅色模式下显示阴影，深色模式下不显示阴影
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ThemePopupShadowView(context: Context) : View(context) {

    private var shadowColor: Int
    private var shadowBlurRadius = dp2px(10f)
    private var shadowOffsetY = dp2px(2f)
    private var cornerRadius = dp2px(12f)
    private var isDarkMode = false
    init {
        shadowColor = 0x1A000000
        // Checked only here and never refreshed.
        isDarkMode = AppCompatDelegate.getUiMode() == UiMode.DARK
    }

    private var shadowBitmap: android.graphics.Bitmap? = null
    private var drawX = 0f
    private var drawY = 0f

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Nulled after recycling so onDraw never draws a recycled bitmap; the next size change
        // rebuilds it.
        shadowBitmap?.recycle()
        shadowBitmap = null
    }

    public override fun onDraw(canvas: android.graphics.Canvas) {
        // No bitmap (dark mode or empty size) means nothing is drawn.
        shadowBitmap?.let { bitmap ->
            canvas.drawBitmap(bitmap, drawX, drawY, null)
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShadowBitmap(w, h)
    }

    fun updateShadowBitmap(w: Int, h: Int) {
        shadowBitmap?.recycle()
        shadowBitmap = null

        // Dark mode and empty sizes return after the old bitmap is cleared, leaving none.
        if (isDarkMode || w <= 0 || h <= 0) return

        // The bitmap is padded by the blur radius on every side so the blur isn't clipped
        val extra = shadowBlurRadius * 2
        val bitmapWidth = (w + extra).toInt()
        val bitmapHeight = (h + extra).toInt()

        if (bitmapWidth <= 0 || bitmapHeight <= 0) return

        shadowBitmap = android.graphics.Bitmap.createBitmap(bitmapWidth, bitmapHeight, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(shadowBitmap!!)

        val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
        paint.color = shadowColor
        paint.style = android.graphics.Paint.Style.FILL
        paint.maskFilter = android.graphics.BlurMaskFilter(shadowBlurRadius, android.graphics.BlurMaskFilter.Blur.NORMAL)

        // Inset by the blur radius, so the rectangle is about w by h and the blur fills the
        // padding.
        val shadowRect = android.graphics.RectF(
            shadowBlurRadius,
            shadowBlurRadius,
            bitmapWidth - shadowBlurRadius,
            bitmapHeight - shadowBlurRadius
        )

        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, paint)

        // Shifting back by the blur radius lines the rectangle up with the view's bounds. For
        // example, a radius of 30px and an offset of 6px draw the bitmap at (-30, -24).
        drawX = -shadowBlurRadius
        drawY = drawX + shadowOffsetY
    }
}
