/*
 * Draws a duration slider: min and max labels at the bottom edges, a track with a filled active
 * part, and a shadowed thumb with the current integer value above it. setRange sets the bounds and
 * value. Touch x goes through setValueFromX to a discrete value, and onDraw maps the value back
 * with valueToX. Both use the same track, from trackLeft to width minus getLabelWidth, so the
 * thumb sits where the finger maps. A value change updates contentDescription, notifies the
 * listener and redraws.
 */
package com.pelrilia.leopard.creative.aigc.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import kotlin.math.roundToInt

/**
 * 时长滑块：动态区间、实时数值与两端标签。
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
class AigcDurationSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density

    // 尺寸参数（dp 转 px）
    private val trackHeight = density * 6f
    private val trackRadius = density * 3f
    /**
     * This is also the minimum that getLabelWidth returns, so the right margin is never narrower
     * than the left one.
     */
    private val trackLeft = density * 40f
    private val labelPadding = density * 12f
    private val thumbWidth = density * 36f
    private val thumbHeight = density * 20f
    private val thumbRadius = density * 10f
    private val bottomMargin = density * 18f
    /**
     * This is the height above the track centre at which the value text is vertically centred.
     */
    private val valueLabelOffset = density * 30f

    // 画笔
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = resources.getColor(R.color.aigc_settings_seekbar_track)
    }
    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = resources.getColor(R.color.aigc_settings_seekbar_active)
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = resources.getColor(R.color.color_white1)
        setShadowLayer(4f * density, 0f, 2f * density, 0x4D000000)
    }
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resources.getColor(R.color.color_text_body)
        textAlign = Paint.Align.CENTER
        // Text sizes use scaledDensity, so they follow the user's font scale.
        textSize = 13f * resources.displayMetrics.scaledDensity
    }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resources.getColor(R.color.color_text_secondary)
        textSize = 13f * resources.displayMetrics.scaledDensity
    }

    // 缓存绘制区域
    private val rect = RectF()

    // 动态区间属性
    private var minValue: Int = 1
    private var maxValue: Int = 8
    /**
     * These defaults apply until setRange is called.
     */
    private var currentValue: Int = 5
    private var unit: String = "秒"
    /**
     * The listener receives the new value and whether it came from touch; setRange never calls it.
     */
    private var onValueChangedListener: ((Int, Boolean) -> Unit)? = null

    /**
     * 动态设置时长区间和当前值
     */
    fun setRange(min: Int, max: Int, value: Int, unit: String) {
        this.minValue = min
        // An inverted range collapses to one value: setRange(5, 3, 9, "秒") gives min 5, max 5 and
        // value 5.
        this.maxValue = max.coerceAtLeast(min)
        this.currentValue = value.coerceIn(minValue, maxValue)
        this.unit = unit
        contentDescription = "${currentValue}${unit}"
        invalidate()
    }

    fun setOnValueChangedListener(listener: (Int, Boolean) -> Unit) {
        onValueChangedListener = listener
    }

    init {
        // The software layer is needed so that thumbPaint's shadow layer is drawn around the
        // rounded rect.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Scrolling parents cannot steal the drag once the slider is pressed, and
                // interception is allowed again on up or cancel.
                parent?.requestDisallowInterceptTouchEvent(true)
                setValueFromX(event.x, true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                setValueFromX(event.x, true)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                // Cancel only restores interception, while up also applies the final x.
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    setValueFromX(event.x, true)
                }
                return true
            }
        }
        // Other actions are consumed as well, so the gesture keeps being delivered to this view.
        return true
    }

    /** 根据 X 坐标映射到 [minValue, maxValue] 的离散值 */
    private fun setValueFromX(x: Float, fromUser: Boolean) {
        val left = trackLeft
        val right = width - getLabelWidth()
        // Nothing happens when there is no room for a track, for example when width is 0 before
        // layout.
        if (right <= left) return
        // The span is at least 1, so a one-value range rounds to minValue and the clamp keeps it
        // there.
        val span = (maxValue - minValue).coerceAtLeast(1)
        val clampedX = x.coerceIn(left, right)
        val fraction = ((clampedX - left) / (right - left)).coerceIn(0f, 1f)
        // For example, with min 1, max 8 and a track from 40 to 240 px, x 150 gives fraction 0.55,
        // then 3.85, which rounds to 4, so the value is 5.
        val derived = (minValue + (fraction * span).roundToInt()).coerceIn(minValue, maxValue)
        // The listener and the redraw fire only when the discrete value changes, not on every
        // move.
        if (derived != currentValue) {
            currentValue = derived
            contentDescription = "${currentValue}${unit}"
            onValueChangedListener?.invoke(currentValue, fromUser)
            invalidate()
        }
    }

    // ── 绘制 ──

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val left = trackLeft
        val right = width - getLabelWidth()
        // The track centre sits bottomMargin above the bottom edge, and the end labels are centred
        // on the same y.
        val centerY = height - bottomMargin
        val thumbX = valueToX(currentValue, left, right)

        // 底部刻度
        drawLabels(canvas, centerY)

        // The full track is drawn first, then the active part up to the thumb, then the thumb, so
        // each layer covers the one before.
        rect.set(left, centerY - trackHeight / 2f, right, centerY + trackHeight / 2f)
        canvas.drawRoundRect(rect, trackRadius, trackRadius, trackPaint)

        rect.set(left, centerY - trackHeight / 2f, thumbX, centerY + trackHeight / 2f)
        canvas.drawRoundRect(rect, trackRadius, trackRadius, activePaint)

        rect.set(
            thumbX - thumbWidth / 2f, centerY - thumbHeight / 2f,
            thumbX + thumbWidth / 2f, centerY + thumbHeight / 2f
        )
        canvas.drawRoundRect(rect, thumbRadius, thumbRadius, thumbPaint)

        // 滑块上方实时数值
        val vx = thumbX
        // Subtracting half of descent plus ascent centres the glyphs on the target y instead of
        // putting the baseline there.
        val vy = centerY - valueLabelOffset - (valuePaint.descent() + valuePaint.ascent()) / 2f
        canvas.drawText("$currentValue", vx, vy, valuePaint)
    }

    private fun valueToX(value: Int, startX: Float, endX: Float): Float {
        val span = maxValue - minValue
        // A one-value range puts the thumb at the track start and avoids dividing by zero.
        if (span <= 0) return startX
        // For example, min 1, max 8, value 5 and a track from 40 to 240 give 40 + 200 × 4 / 7,
        // which is about 154.3.
        return startX + (endX - startX) * (value - minValue) / span
    }

    /** 底部最小值/最大值标签 */
    private fun drawLabels(canvas: Canvas, centerY: Float) {
        val ty = centerY - (labelPaint.descent() + labelPaint.ascent()) / 2f
        // Alignment is set before each draw: the min label starts at x 0, and the max label ends
        // at the view's right edge.
        labelPaint.textAlign = Paint.Align.LEFT
        canvas.drawText("$minValue$unit", 0f, ty, labelPaint)
        labelPaint.textAlign = Paint.Align.RIGHT
        canvas.drawText("$maxValue$unit", width.toFloat(), ty, labelPaint)
    }

    /** 最大值标签区域的宽度，留出位置给底部右侧刻度，防止滑块覆盖 */
    private fun getLabelWidth(): Float =
        (labelPaint.measureText("$maxValue$unit") + thumbWidth / 2f + labelPadding).coerceAtLeast(trackLeft)
}
