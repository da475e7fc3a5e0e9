/*
 * Sweeps a light band across the text by giving the TextView's paint a LinearGradient shader and
 * shifting that shader with a translation matrix on each draw. setShine turns the effect on or
 * off, and turning it on resets the pass count and start offset before processShine builds the
 * gradient. onSizeChanged rebuilds the gradient for the new width. onDraw advances the offset and
 * schedules the next frame until the pass limit is reached, and setText sets the sweep duration
 * from the text length.
 */
package com.pelrilia.leopard.chat.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class FleetingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TextView(context, attrs, defStyleAttr){
    private var translate = 0
    private val gradientMatrix: Matrix
    private var viewWidth = 0
    private var shineType = 0
    private var isShine = false
    private var linearGradient: LinearGradient? = null
    private var shineDuration = if (text != null && text.length > 6) 600 else 700
    private var startColor: Int = Color.BLACK
    private var shineColor: Int = Color.parseColor("#4dffffff")
    private var shineColorEnd: Int = Color.parseColor("#00ffffff")
    private var endColor: Int = Color.BLACK
    private var count = 0
    private var shineCount = 10000 //动画次数
    private val logger: Logger
    init{
        logger = ServiceLoader
            .findGlobalService(Logger::class).tag("FleetingTextView")
        gradientMatrix = Matrix()
        // The band starts one text width to the left of the view, measured with a default Paint
        // rather than this view's paint.
        translate = (0 - Paint().measureText(text.toString())).toInt()
    }

    fun convertDpToSp(dp: Float): Float {
        val displayMetrics = context.resources.displayMetrics
        return dp * (displayMetrics.scaledDensity / displayMetrics.density)
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isShine) {
            return
        }

        // Each frame moves the band by viewWidth divided by shineDuration/50: at 600 ms in a 240
        // px view, 600/50 = 12, so the band moves 20 px per frame.
        translate += viewWidth / (shineDuration / 50)
        // Once the band is past 1.2 widths (288 px for a 240 px view), it wraps to -width/5 (-48
        // px) and one more pass is counted.
        if (translate > viewWidth * 1.2) {
            translate = -viewWidth / 5
            count += 1
        }
        gradientMatrix.setTranslate(translate.toFloat(), 0f)
        if (linearGradient != null)
        linearGradient!!.setLocalMatrix(gradientMatrix)
        // Type 0 keeps scheduling frames 60 ms apart until count reaches shineCount, and type 1
        // stops after one pass. When it stops, the band is parked at 1.2 widths, past the right
        // edge.
        if ((shineType == 0 && count < shineCount) || (shineType == 1 && count < 1)) {
            postInvalidateDelayed(60)
        } else {
            gradientMatrix.setTranslate((viewWidth * 1.2).toFloat(), 0f)
            if (linearGradient != null) {
                linearGradient!!.setLocalMatrix(gradientMatrix)
            }
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        processShine()
    }

    fun processShine() {
        logger.info("processShine isShine = $isShine  shineType = $shineType ")
        // The band colours follow the current UI mode and are set again on every call, so each
        // rebuilt gradient uses the current mode.
        if (AppCompatDelegate.uiMode == UiMode.LIGHT) {
            shineColor = Color.parseColor("#7a7a7a")
            shineColorEnd = Color.parseColor("#5E5E5E")
        } else {
            shineColor =  Color.parseColor("#B6C6F0")
            shineColorEnd =  Color.parseColor("#C4CCE2")
        }
        if (isShine) {
            // Before the first layout measuredWidth is 0, so the gradient has zero length until
            // onSizeChanged calls this method again.
            viewWidth = measuredWidth
            when (shineType) {
                0 -> {
                    // The gradient spans 7/10 of the width and clamps beyond its ends, so outside
                    // the band its edge colour fills the text.
                    linearGradient = LinearGradient(0f, 0f, (viewWidth * 7 / 10).toFloat(), 0f,
                        intArrayOf(currentTextColor, shineColor, shineColorEnd, currentTextColor),
                        floatArrayOf(0.0f, 0.4f, 0.7f, 1.0f), Shader.TileMode.CLAMP)
                }
                1 -> {
                    linearGradient = LinearGradient(0f, 0f, (viewWidth * 7 / 10).toFloat(), 0f,
                        intArrayOf(endColor, shineColor, shineColor, startColor),
                        floatArrayOf(0.0f, 0.4f, 0.7f, 1.0f), Shader.TileMode.CLAMP)
                }
            }
            gradientMatrix.setTranslate(translate.toFloat(), 0f)
            if (linearGradient != null) {
                linearGradient!!.setLocalMatrix(gradientMatrix)
            }
            paint.shader = linearGradient
        } else {
            paint.shader = null
            setTextColor(resources.getColor(R.color.color_cot_shine_complete))
        }

        // Every call sets the text size to 15 dp.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f)
    }

    fun reset() {
        count = 0
        translate = (0 - paint.measureText(text.toString())).toInt()
        if (isShine) {
            setTextColor(resources.getColor(R.color.color_text_body))
        } else {
            setTextColor(resources.getColor(R.color.color_cot_shine_complete))
        }
    }

    fun setShine(isShine: Boolean) {
        logger.info("setShine isShine = $isShine")
        if (isShine) {
            setTextColor(resources.getColor(R.color.color_text_body))
        } else {
            setTextColor(resources.getColor(R.color.color_cot_shine_complete))
        }
        // Setting the same state only schedules a redraw. Turning the effect on resets count and
        // offset and rebuilds the gradient, and turning it off removes the shader.
        if ((this.isShine == isShine)) {
            logger.info("setShine isShine == $isShine")
            postInvalidateDelayed(50)
        } else {
            logger.info("setShine isShine != now is $isShine")
            this.isShine = isShine

            if (!isShine) {
                paint.shader = null
            } else {
                reset()
                processShine()
            }
            postInvalidateDelayed(50)
        }
    }


    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        // Text longer than 6 characters gives 600 ms, a faster sweep, and anything else gives 700
        // ms, including empty or null text.
        if (text == null || text.isEmpty()) {
            shineDuration = 700
            return
        }
        if (text.length > 6) {
            shineDuration = 600
        } else {
            shineDuration = 700
        }
    }
}
