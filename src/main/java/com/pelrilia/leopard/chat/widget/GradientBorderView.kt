/*
 * Draws a rounded border behind a LinearLayout's children. It uses either an angled gradient (a
 * filled interior plus a stroked outline) or a flat stroke in a resource color. onSizeChanged
 * rebuilds both gradient shaders from the current size. useGradientColor(false) fades the fill
 * over repeated posted passes before switching to the flat border, and useGradientColor(true)
 * cancels that fade. While attached, a pre-draw listener reports the second child's measured
 * height to listener.
 */
package com.pelrilia.leopard.chat.widget

import com.pelrilia.leopard.async.GradientBorderPreDrawListener
import com.pelrilia.leopard.async.GradientBorderRunnable
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.LinearLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class GradientBorderView : LinearLayout {

    constructor(context: Context?) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("GradientBorderView")
    private var paint: Paint
    private var paintNormal: Paint
    /**
     * Interior fill; the fade lowers its alpha, which is reset to 255 whenever a fade ends or is
     * cancelled.
     */
    private var paintContent: Paint
    private var gradient: LinearGradient? = null
    private var gradientContent: LinearGradient? = null

    // 参数配置
    private var cornerRadius = dpToPx(20f)
    private var startColor = Color.parseColor("#728099")
    private var endColor = Color.parseColor("#262E4A")
    /**
     * With y pointing down, 45 runs the gradient from top-left to bottom-right.
     */
    private var angle = 45f // 渐变角度（度）
    private var endGradientColor = Color.parseColor("#262E4A")

    /**
     * Flips to false only when a fade finishes, or at once when there is no handler.
     */
    private var isUseGradient: Boolean = true

    private val preDrawListener = GradientBorderPreDrawListener(this)

    /**
     * Non-null only while a fade pass is pending, so useGradientColor(true) can cancel it.
     */
    private var fadeRunnable: GradientBorderRunnable? = null

    /**
     * 监听器接口
     */
    var listener: GradientBorderViewListener? = null

    init {
        // 初始化画笔
        paint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(strokeWidth)
            isAntiAlias = true
        }

        // 初始化画笔
        paintNormal = Paint().apply {
            color = context.resources.getColor(R.color.color_bg_chat_ai_loading)
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(strokeWidth)
            isAntiAlias = false
        }
        paintContent = Paint().apply {
            style = Paint.Style.FILL
            strokeWidth = dpToPx(strokeWidth)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 有两个子视图时，把第二个子视图的测量高度通知给监听器
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    override fun onDetachedFromWindow() {
        // Paired with the add on attach so repeated attach and detach cycles don't stack
        // listeners.
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        super.onDetachedFromWindow()
    }

    /**
     * 计算渐变方向（根据角度）
     */
    fun calculateGradientDirection(width: Int, height: Int, angleDegrees: Float): FloatArray {
        // Runs a line as long as the diagonal through the center along the angle, so the gradient
        // spans the view at any angle; e.g. 200×100 at 0° gives a diagonal of about 223.6, start
        // (−11.8, 50) and end (211.8, 50).
        val radian = Math.toRadians(angleDegrees.toDouble()).toFloat()
        val cosA = cos(radian)
        val sinA = sin(radian)

        val diagonal = sqrt((width * width + height * height).toDouble()).toFloat()
        val centerX = width / 2f
        val centerY = height / 2f

        // 计算渐变起点和终点（基于角度）
        val x0 = centerX - diagonal * cosA / 2
        val y0 = centerY - diagonal * sinA / 2
        val x1 = centerX + diagonal * cosA / 2
        val y1 = centerY + diagonal * sinA / 2

        return floatArrayOf(x0, y0, x1, y1)
    }

    /**
     * dp转px
     */
    fun dpToPx(dp: Float): Float {
        // E.g. at density 3, 20dp becomes 60px.
        return dp * resources.displayMetrics.density
    }

    /**
     * RectFs are allocated on every draw.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!isUseGradient) {
            // 绘制普通边框
            val rectF = RectF(
                0.5f,
                0.5f,
                width.toFloat() - 0.5f,
                height.toFloat() - 0.5f
            )
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paintNormal)
            return
        } else {
            // Fill inset by half the stroke width so it sits inside the outline drawn after it.
            val rectF = RectF(
                paint.strokeWidth / 2,
                paint.strokeWidth / 2,
                width.toFloat() - paint.strokeWidth / 2,
                height.toFloat() - paint.strokeWidth / 2
            )
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paintContent)
            // 绘制渐变边框
            val rect = RectF(
                0.5f,
                0.5f,
                width.toFloat() - paint.strokeWidth / 2,
                height.toFloat() - paint.strokeWidth / 2
            )
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 根据实际宽高重新计算渐变方向
        val coords = calculateGradientDirection(w, h, angle)
        // Both shaders use the same endpoints so outline and fill line up; they depend on w and h,
        // hence the rebuild on each size change.
        gradient = LinearGradient(
            coords[0], coords[1],
            coords[2], coords[3],
            startColor, endColor,
            Shader.TileMode.CLAMP
        )
        paint.shader = gradient
        // Stops at 0, 0.5 and 1: the first half is one solid color, then it blends to
        // endGradientColor.
        gradientContent = LinearGradient(
            coords[0], coords[1],
            coords[2], coords[3],
            intArrayOf(Color.parseColor("#1B1D23"), Color.parseColor("#1B1D23"),endGradientColor),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
        paintContent.shader = gradientContent
    }

    /**
     * 切换是否使用渐变
     */

    fun useGradientColor(use: Boolean) {
        // Cancels a fade in progress; isUseGradient is still true then, so the check below
        // returns.
        if (use && fadeRunnable != null) {
            handler?.removeCallbacks(fadeRunnable)
            fadeRunnable = null
            paintContent.alpha = 255
            invalidate()
        }
        // During a fade isUseGradient stays true, so a false call still reaches the posting
        // branch.
        if (isUseGradient == use) return
        if (use && !isUseGradient) {
            logger.info("GradientBorderView useGradientColor2: $use")
            isUseGradient = true
            invalidate()
        } else {
            // Not attached, so nothing can be posted: switch to the flat border at once.
            if (handler == null) {
                isUseGradient = false
                invalidate()
                paintContent.alpha = 255
            } else {
                // 逐步降低内容透明度，足够透明后切换为普通边框
                val runnable = GradientBorderRunnable(this)
                fadeRunnable = runnable
                handler.postDelayed(runnable, 50);
            }
        }
    }

    /**
     * The listener and runnable bodies live here, where they can reach the view's private state.
     */
    companion object {
        /** The pre-draw listener body (GradientBorderPreDrawListener). */
        @JvmStatic
        fun notifyHeightChange(view: GradientBorderView): Boolean = with(view) {
            if (childCount == 2) {
                listener?.heightChange(getChildAt(1).measuredHeight)
            }
            // Returning true lets the draw go ahead.
            true
        }

        /** One fade pass of useGradientColor(false) (GradientBorderRunnable). */
        @JvmStatic
        fun runUseGradientColor(view: GradientBorderView): Unit = with(view) {
                    // From 255 the passes give 205, 155, 105, 55 and 5; the sixth pass sees 5 and
                    // finishes, about 300 ms after useGradientColor(false) was called.
                    if (paintContent.alpha >= 10) {
                        paintContent.alpha -= 50
                        invalidate()
                        // isUseGradient is still true here, so the early return is skipped and
                        // another pass is posted. A call with true during the fade cancels the
                        // pending pass and restores full alpha.
                        useGradientColor(false)
                        logger.info("paintContent.alpha: ${paintContent.alpha}")
                    } else {
                        fadeRunnable = null
                        isUseGradient = false
                        invalidate()
                        // Alpha is reset after the switch so a later return to the gradient draws
                        // an opaque fill.
                        paintContent.alpha = 255
                    }
        }
    }

    fun updateExpanded(isExpanded: Boolean) {
    }
}
