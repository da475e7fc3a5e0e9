/*
 * Draws a TextView whose text is painted through a horizontal linear gradient that slides left to
 * right to make a moving shine. setShine switches the effect on or off. Switching it on calls
 * reset and processShine, which build the gradient from the current width and UI mode and install
 * it as the paint shader. onDraw then moves the gradient each frame and schedules the next frame
 * 60 ms later until the sweep count runs out. onSizeChanged rebuilds the gradient whenever the
 * width changes.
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

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class InteractiveFleetingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {
    private var logger: Logger = ServiceLoader.findGlobalService(
        Logger::class
    ).tag("FleetingTextView")

    private var linearGradient: LinearGradient? = null
    private var gradientMatrix: Matrix
    private var translate: Int

    /**
     * The JVM setter is renamed so the property does not clash with the setShine method below,
     * which also updates colors and the shader.
     */
    @set:JvmName("assignShine")
    var isShine = false

    private var shineColor: Int = Color.parseColor("#4dffffff")
    private var shineColorEnd: Int = Color.parseColor("#00ffffff")

    private var startColor: Int = Color.parseColor("#000000")
    private var endColor: Int = Color.parseColor("#000000")

    /**
     * Number of full sweeps allowed before the shine parks; count holds the sweeps done so far.
     */
    private var shineCount = 10000

    private var shineDuration = 800

    private var count = 0

    private var viewWidth = 0

    private var shineType = 0

    init {
        gradientMatrix = Matrix()
        // Starts the gradient one text width left of the origin, measured here with a default
        // Paint rather than the view's own paint.
        translate = (0 - Paint().measureText(text.toString())).toInt()
    }


    fun convertDpToSp(dp: Float): Float {
        val displayMetrics = context.resources.displayMetrics
        // scaledDensity divided by density is the user's font scale, so with a scale of 1.3 an
        // input of 10 returns 13.
        return dp * (displayMetrics.scaledDensity / displayMetrics.density)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isShine) {
            // Sweep the gradient across the text; once the sweeps are done, park it past the right edge.
            translate += viewWidth / (shineDuration / 50)
            // Past 1.2 times the width (600 for 500 px), the gradient jumps back to minus a fifth
            // of the width (-100) and one sweep is counted.
            if (translate > viewWidth * (1 + 0.2)) {
                translate = -viewWidth / 5
                count++
            }
            gradientMatrix.setTranslate(translate.toFloat(), 0f)
            // The gradient is null until processShine has built one, so before that only translate
            // and count change.
            linearGradient?.setLocalMatrix(gradientMatrix)
            if (shineType == 0 && count < shineCount) {
                postInvalidateDelayed(60)
            } else if (shineType == 1 && count < 1) {
                postInvalidateDelayed(60)
            } else {
                // When no further frame is scheduled, the gradient is left beyond the right edge
                // so the shine band is off the text.
                gradientMatrix.setTranslate((viewWidth * (1 + 0.2)).toFloat(), 0f)
                linearGradient?.setLocalMatrix(gradientMatrix)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        processShine()
    }

    fun processShine() {
        logger.info("processShine isShine = " + isShine + "  shineType = " + shineType + " ");
        // Shine colors follow the current UI mode and are chosen on every call, whether or not the
        // shine is on.
        if (AppCompatDelegate.getUiMode() == UiMode.LIGHT) {
            shineColor = Color.parseColor("#7a7a7a")
            shineColorEnd = Color.parseColor("#5E5E5E")
        } else {
            shineColor = Color.parseColor("#B6C6F0")
            shineColorEnd = Color.parseColor("#C4CCE2")
        }
        if (isShine) {
            // Uses the measured width, so a call made before measurement builds the gradient over
            // a zero width.
            viewWidth = measuredWidth
            if (shineType == 0) {
                // The gradient spans 70% of the width. It runs from the text color to the two
                // shine colors at 40% and 70% of that span, then back to the text color; CLAMP
                // keeps the edge colors outside the span.
                linearGradient = LinearGradient(
                    0f, 0f, (viewWidth * 7 / 10).toFloat(), 0f,
                    intArrayOf(currentTextColor, shineColor, shineColorEnd, currentTextColor),
                    floatArrayOf(0f, 0.4f, 0.7f, 1f), Shader.TileMode.CLAMP
                )
            } else if (shineType == 1) {
                linearGradient = LinearGradient(
                    0f, 0f, (viewWidth * 7 / 10).toFloat(), 0f,
                    intArrayOf(endColor, shineColor, shineColor, startColor),
                    floatArrayOf(0f, 0.4f, 0.7f, 1f), Shader.TileMode.CLAMP
                )
            }
            // Applies the current translate so that a rebuilt gradient keeps the sweep position.
            gradientMatrix.setTranslate(translate.toFloat(), 0f)
            linearGradient?.setLocalMatrix(gradientMatrix)
            paint.shader = linearGradient
        } else {
            paint.shader = null
            setTextColor(resources.getColor(R.color.color_text_secondary))
        }
        // Text size is forced to 15 dp on every call, overriding any size set earlier.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
    }

    fun reset() {
        count = 0
        // Measures with the view's own paint, so the start offset matches the real text size.
        translate = (0 - paint.measureText(text.toString())).toInt()
        if (isShine) {
            setTextColor(resources.getColor(R.color.color_text_caption))
        } else {
            setTextColor(resources.getColor(R.color.color_text_secondary))
        }
    }

    fun setShine(
        isShine: Boolean
    ) {
        logger.info("setShine isShine = $isShine")
        if (isShine) {
            setTextColor(resources.getColor(R.color.color_text_caption))
        } else {
            setTextColor(resources.getColor(R.color.color_text_secondary))
        }
        // Text color is applied before this check, so repeating the same value still refreshes the
        // color and schedules a redraw.
        if (this.isShine == isShine) {
            logger.info("setShine isShine == $isShine")
            postInvalidateDelayed(50)
            return
        }
        logger.info("setShine isShine != now is $isShine")
        this.isShine = isShine
        if (!isShine) {
            paint.shader = null
        } else {
            // reset runs first so the new gradient is placed at the restarted offset with a zero
            // sweep count.
            reset()
            processShine()
        }
        postInvalidateDelayed(50)
    }


    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        // Texts of six characters or fewer, including null and empty, get 700 ms, which is 14
        // steps per width versus 12 for longer text, so short labels sweep more slowly.
        if (text == null || text.isEmpty() || text.length <= 6) {
            shineDuration = 700
        } else {
            shineDuration = 600
        }
    }
}
