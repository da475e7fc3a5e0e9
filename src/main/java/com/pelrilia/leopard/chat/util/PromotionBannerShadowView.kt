/*
 * Draws a soft rounded-rectangle shadow behind the promotion banner by rendering it once into an
 * offscreen bitmap and copying that bitmap in onDraw. The bitmap is rebuilt on every size change,
 * or on attach if none exists, and is released on detach. In dark mode or at zero size no bitmap
 * exists, so onDraw draws nothing.
 */
package com.pelrilia.leopard.chat.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode

/**
 * 营销 Banner 的阴影渲染视图。
 *
 * 不依赖 View 自身阴影或硬件加速层，通过 Canvas + BlurMaskFilter 离屏绘制圆角矩形阴影。
 *
 * 阴影规格：blur=10dp, offsetY=2dp, color=#1A000000
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class PromotionBannerShadowView(context: Context) : View(context) {

    private val cornerRadius: Float = dp2px(50f).toFloat()
    private val shadowBlurRadius: Float = dp2px(10f).toFloat()
    private val shadowOffsetY: Float = dp2px(2f).toFloat()
    private val shadowColor: Int = 0x1A000000

    private var shadowBitmap: Bitmap? = null
    private var drawX: Float = 0f
    private var drawY: Float = 0f
    /**
     * This is read once at construction, so a later theme switch does not change it for this
     * instance.
     */
    private var isDarkMode: Boolean = AppCompatDelegate.getUiMode() == UiMode.DARK

    private fun updateShadowBitmap(w: Int, h: Int) {
        shadowBitmap?.recycle()
        shadowBitmap = null

        // 深色模式不显示阴影
        if (isDarkMode) {
            return
        }

        if (w <= 0 || h <= 0) {
            return
        }

        // The bitmap is padded by the blur radius on every side so the blur halo is not cut off;
        // for example, a 300x100 px view with a 10 dp blur at density 3 (30 px) gets a 360x160
        // bitmap.
        val margin = shadowBlurRadius
        val bmpW = (w + margin * 2).toInt()
        val bmpH = (h + margin * 2).toInt()
        if (bmpW <= 0 || bmpH <= 0) {
            return
        }

        val bitmap = Bitmap.createBitmap(bmpW, bmpH, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = shadowColor
        paint.style = Paint.Style.FILL
        paint.maskFilter = BlurMaskFilter(shadowBlurRadius, BlurMaskFilter.Blur.NORMAL)

        // The rectangle inside the padding has exactly the view's own width and height.
        val rect = RectF(margin, margin, bmpW - margin, bmpH - margin)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

        shadowBitmap = bitmap

        // 计算 Bitmap 绘制位置：水平居中，垂直偏移 offsetY
        drawX = -margin
        drawY = -margin + shadowOffsetY
    }

    /**
     * The bitmap is drawn at a negative offset past the view's bounds, so the outer halo shows
     * only where the parent does not clip its children.
     */
    public override fun onDraw(canvas: Canvas) {
        shadowBitmap?.let {
            canvas.drawBitmap(it, drawX, drawY, null)
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShadowBitmap(w, h)
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (shadowBitmap == null) {
            updateShadowBitmap(width, height)
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        shadowBitmap?.recycle()
        // After detach nothing is drawn until re-attach or the next onSizeChanged rebuilds the bitmap.
        shadowBitmap = null
    }
}
