/*
 * Draws a rounded pill behind a floating bottom bar in three layers: an optional pre-rendered
 * shadow bitmap, a filled rounded rect and an optional stroked border. onSizeChanged fixes the
 * geometry by centring bgRect and borderRect vertically, then builds the border shader and shadow
 * for the current mode. updateTheme, applyDarkTheme and disableGradient change the mode flags and
 * rebuild those pieces only when the view has a size, reusing bgRect from the last layout. onDraw
 * only paints the cached pieces, with the shadow below the fill and the fill below the border.
 */
package com.pelrilia.leopard.bottomnavi

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.token.ColorToken

/**
 * 底部浮层容器背景 View。
 *
 * **浅色模式**：纯色 fill + 白色 border + 模糊 shadow
 *
 * **深色模式**：纯色 fill + SweepGradient 渐变 border
 *   - 默认启用首尾 10% 颜色缓冲；调用 {@link #disableGradient()} 关闭
 *   - 调用 {@link #applyDarkTheme()} 或 {@link #updateTheme()} 重新启用渐变
 *
 * 背景高度固定为 {@link #NAV_HEIGHT_DP}，在 View 中垂直居中。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard" , ExportJarName = "api" , Level = "product" , Product = "默认业务")
class BottomNavBlurBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    companion object {
        private const val CORNER_RADIUS_DP = 31f
        private const val BORDER_WIDTH_DP = 1f
        private const val NAV_HEIGHT_DP = 62f
        /** 阴影模糊半径（dp） */
        private const val BLUR_RADIUS_DP = 10f
        /** 阴影 Y 方向偏移（dp） */
        private const val SHADOW_OFFSET_Y_DP = 2f
    }

    /**
     * These pixel sizes are fixed at construction from the dp constants via dp2px.
     */
    private val cornerRadius = dp2px(CORNER_RADIUS_DP)
    private val borderWidth = dp2px(BORDER_WIDTH_DP)
    private val navHeight = dp2px(NAV_HEIGHT_DP)
    private val blurRadius = dp2px(BLUR_RADIUS_DP)
    private val shadowOffsetY = dp2px(SHADOW_OFFSET_Y_DP)

    /** whether dark mode */
    private var darkMode = AppCompatDelegate.getUiMode() === UiMode.DARK

    private var borderVisible = true

    /**
     * This is a translucent black in ARGB, with alpha 0x1A out of 0xFF and all colour channels
     * zero.
     */
    private val shadowColor = 0x1A000000
    /**
     * Every method that sets darkMode also sets this flag to its negation, and buildShadow reads
     * this flag rather than darkMode.
     */
    private var lightMode = !darkMode

    /** 是否启用首尾颜色缓冲 */
    private var gradientEnabled = true

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ColorToken.COLOR_BOTTOM_NAV_BG.getColor()
        style = Paint.Style.FILL
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
    }

    private val bgRect = RectF()
    private val borderRect = RectF()
    /**
     * The bitmap stays null before the first layout and in dark mode, and onDraw skips it then.
     */
    private var shadowBitmap: Bitmap? = null
    private var shadowX: Float = 0f
    private var shadowY: Float = 0f

    /**
     * The outline covers the whole view bounds, not just the pill, and clipToOutline is off in
     * init, so children are not clipped to it.
     */
    private val roundedOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
        }
    }

    init {
        clipToOutline = false
        outlineProvider = roundedOutlineProvider
    }

    fun updateTheme() {
        darkMode =
            AppCompatDelegate.getUiMode() === UiMode.DARK
        lightMode = !darkMode
        gradientEnabled = true
        bgPaint.color =
            ColorToken.COLOR_BOTTOM_NAV_BG.getColor()
        // Before layout bgRect is empty, so the shader and shadow wait for onSizeChanged, which
        // builds them from the new flags.
        if (width > 0 && height > 0) {
            // The pill height is passed here instead of the view height, so the sweep angles match
            // the shape actually drawn.
            if (darkMode) buildDarkBorderShader(width, bgRect.height().toInt())
            else buildLightBorderShader(width, bgRect.height().toInt())
            // 重建阴影 bitmap（深色模式下仅回收旧 bitmap）
            buildShadow()
        }
        invalidate()
    }

    /**
     * 关闭首尾颜色缓冲渐变。
     * 调用 {@link #applyDarkTheme()} 或 {@link #updateTheme()} 会重新启用渐变。
     */
    fun disableGradient() {
        // In light mode nothing is rebuilt here, and both updateTheme and applyDarkTheme set the
        // flag back to true on the way into dark mode.
        gradientEnabled = false
        if (width > 0 && height > 0 && darkMode) {
            buildDarkBorderShader(width, bgRect.height().toInt())
            invalidate()
        }
    }

    /**
     * dark mode
     */
    fun applyDarkTheme() {
        darkMode = true
        lightMode = false
        gradientEnabled = true
        // This takes the token's dark colour directly, whatever the global UI mode is.
        bgPaint.color =
            ColorToken.COLOR_BOTTOM_NAV_BG.getDarkColor()
        // The light-mode shadow bitmap is freed at once, because dark mode draws no shadow.
        recycleShadow()
        if (width > 0 && height > 0) {
            // 用 bgRect 高度重建 shader
            val w = width
            val h = bgRect.height().toInt()
            buildDarkBorderShader(w, h)
        }
        invalidate()
    }

    private fun recycleShadow() {
        shadowBitmap?.recycle()
        shadowBitmap = null
    }

    /** dark mode border SweepGradient */
    private fun buildDarkBorderShader(w: Int, h: Int) {
        // The sweep is centred on the pill, so each position is a fraction of a full turn starting
        // at the positive x axis.
        val cx = bgRect.centerX()
        val cy = bgRect.centerY()

        val accentStart =
            ColorToken.COLOR_BOTTOM_NAV_BORDER_START.getDarkColor()
        val accentCenter =
            ColorToken.COLOR_BOTTOM_NAV_BORDER_CENTER.getDarkColor()
        val accentEnd =
            ColorToken.COLOR_BOTTOM_NAV_BORDER_END.getDarkColor()

        // 长宽比决定顶部/底部区域占圆周的比例
        val halfPi = Math.atan2(h / 2.0, w / 2.0).toFloat() / (2 * Math.PI).toFloat()
        // With y growing downward, 0.25 of a turn points straight down. Example: w=300 and h=62
        // give atan2(31,150)≈0.204 rad, so halfPi≈0.0324, topEnd≈0.468, bottomStart≈0.532 and
        // bottomEnd≈0.968. The span halfPi..topEnd runs along the lower long edge,
        // bottomStart..bottomEnd along the upper one, and the remaining spans cover the rounded
        // ends.
        val topEnd = 0.5f - halfPi
        val bottomStart = 0.5f + halfPi
        val bottomEnd = 1.0f - halfPi

        if (gradientEnabled) {
            // 正常模式：首尾各10%颜色缓冲
            val bufferR = 0.1f
            // The colour stays accentStart until 10% of the edge span before topEnd, then blends
            // to accentEnd. In the example that gives 0.468−0.1×(0.468−0.032)≈0.424.
            val jointStart = topEnd - bufferR * (topEnd - halfPi)
            // The same rule applies on the other long edge, e.g. 0.968−0.1×(0.968−0.532)≈0.924,
            // where the blend runs toward accentCenter.
            val jointEnd = bottomEnd - bufferR * (bottomEnd - bottomStart)
            // Colours pair index for index with the positions below. Both arrays must keep the
            // same length, eight here and six in the other branch, or SweepGradient throws.
            val colors = intArrayOf(
                accentStart,
                accentStart,
                accentStart,
                accentEnd,
                accentStart,
                accentStart,
                accentCenter,
                accentStart
            )
            val positions =
                floatArrayOf(0f, halfPi, jointStart, topEnd, bottomStart, jointEnd, bottomEnd, 1f)
            val shader =
                SweepGradient(cx, cy, colors, positions)
            borderPaint.shader = shader
        } else {
            // 禁用缓冲模式
            val colors = intArrayOf(
                accentStart,
                accentStart,
                accentEnd,
                accentStart,
                accentCenter,
                accentStart
            )
            // Without the joint stops, each blend stretches across a whole long edge: accentStart
            // to accentEnd over halfPi..topEnd, and accentStart to accentCenter over
            // bottomStart..bottomEnd.
            val positions = floatArrayOf(0f, halfPi, topEnd, bottomStart, bottomEnd, 1f)
            val shader =
                SweepGradient(cx, cy, colors, positions)
            borderPaint.shader = shader
        }
    }

    /**
     * 浅色模式边框：纯白色，无渐变。
     */
    private fun buildLightBorderShader(w: Int, h: Int) {
        // The shader must be cleared because a Paint with a shader ignores its colour; -0x1 is
        // opaque white, 0xFFFFFFFF.
        borderPaint.shader = null
        borderPaint.color = -0x1
    }

    // ──────────────────────────────────────────────────────────────────────
    // Bg Color Interface
    // ──────────────────────────────────────────────────────────────────────

    fun getBgColor(): Int = bgPaint.color

    /**
     * This colour lasts only until updateTheme or applyDarkTheme sets it again from ColorToken.
     */
    fun setBgColor(color: Int) {
        bgPaint.color = color
        invalidate()
    }

    // ──────────────────────────────────────────────────────────────────────
    // Shadow Builder
    // ──────────────────────────────────────────────────────────────────────

    private fun buildShadow() {
        recycleShadow()
        // In dark mode the method stops here, with the old bitmap already freed.
        if (!lightMode || bgRect.isEmpty()) return

        val blurR = blurRadius
        // The bitmap is padded by blurR on every side so the blur halo is not cut off, e.g. a
        // 300×62 px pill with blurR 30 px gives 360×122.
        val w = (bgRect.width() + blurR * 2).toInt()
        val h = (bgRect.height() + blurR * 2).toInt()
        if (w <= 0 || h <= 0) return

        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)

        // 直接模糊有形状的 alpha mask（半透明黑色圆角矩形，自带阴影形状）
        val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = shadowColor
            style = Paint.Style.FILL
            maskFilter = BlurMaskFilter(blurR, BlurMaskFilter.Blur.NORMAL)
        }
        // The shape is drawn at the pill's own size, inset by blurR, which leaves the padding free
        // for the blur to spread into.
        val drawRect = RectF(blurR, blurR, (w - blurR), (h - blurR))
        canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, shadowPaint)

        shadowBitmap = bmp
        // Y 轴向下偏移 shadowOffsetY
        shadowX = bgRect.left - blurR
        shadowY = bgRect.top - blurR + shadowOffsetY
    }

    // ──────────────────────────────────────────────────────────────────────
    // Border Visibility
    // ──────────────────────────────────────────────────────────────────────

    fun isBorderVisible(): Boolean = borderVisible

    fun setBorderVisible(visible: Boolean) {
        if (borderVisible == visible) return
        borderVisible = visible
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The shadow is drawn first, so the fill and border cover its centre.
        shadowBitmap?.let { bmp -> canvas.drawBitmap(bmp, shadowX, shadowY, null) }
        val r = cornerRadius
        canvas.drawRoundRect(bgRect, r, r, bgPaint)
        if (borderVisible) canvas.drawRoundRect(borderRect, r, r, borderPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val halfBorder = borderWidth / 2f
        // This centres a band navHeight tall and insets it by half the stroke, so the border stays
        // inside the band. For example, h=100, navHeight=62 and a 1 px stroke give top 19.5 and
        // bottom 80.5. If h is smaller than navHeight, the band reaches past the view edges.
        val top = (h - navHeight) / 2f + halfBorder
        val bottom = h - (h - navHeight) / 2f - halfBorder
        bgRect.set(halfBorder, top, w - halfBorder, bottom)
        borderRect.set(halfBorder, top, w - halfBorder, bottom)
        // The inset pill height is passed here, the same value that updateTheme and
        // disableGradient read back from bgRect.
        if (darkMode) buildDarkBorderShader(w, (bottom - top).toInt()) else buildLightBorderShader(
            w,
            (bottom - top).toInt()
        )
        // This must run after bgRect.set, because buildShadow sizes and places the bitmap from
        // bgRect.
        buildShadow()
    }
}
