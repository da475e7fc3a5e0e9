/*
 * Draws a blurred, rounded rectangle as a soft shadow, with its child views painted on top of it.
 * The shadow paint is set up once in init from the starting radius and colour. dispatchDraw then
 * paints that rect inset by blurRadius on every side before FrameLayout draws the children.
 */
package com.pelrilia.leopard.appwall.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken

@SuppressLint("ViewConstructor")
class FlashAppDetailMorePopMenuBlurBgView @JvmOverloads constructor(context: Context,
                                                                    attrs: AttributeSet? = null,
                                                                    defStyleAttr: Int = 0) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {
    private val logger =
        ServiceLoader.findGlobalService(Logger::class).tag("FlashAppDetailMorePopMenuBlurBgView")
    private val blurPaint = Paint()
    private val bgPaint = Paint()
    /**
     * 模糊半径，同时也是阴影相对视图边缘的内缩距离
     */
    var blurRadius = dp2px(5f)
        set(value) {
            // Only the stored value changes. The BlurMaskFilter built in init keeps its original
            // radius, so a later value moves the inset in dispatchDraw but not the blur width.
            field = value
        }
    private var blurColor = Color.parseColor("#1a000000")
    private var bgRadius = dp2px(12.0f)
    private var bgColor = ColorToken.COLOR_WHITE1.color
    init {
        logger.debug("constructor, blurColor=${blurColor}, blurRadius=${blurRadius}, bgColor=${bgColor}, bgRadius=${bgRadius}")
        blurPaint.color = blurColor
        // The filter is skipped when the radius is zero or less, so the rect is then drawn with no
        // blur.
        if(blurRadius > 0f) {
            blurPaint.maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
        }
        bgPaint.color = bgColor
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        // The inset keeps the blurred halo inside the view bounds so it is not clipped. For
        // example, on a 100px-wide view with a 5px radius, the rect spans 5 to 95.
        canvas.drawRoundRect(
            blurRadius,
            blurRadius,
            width - blurRadius,
            height - blurRadius,
            bgRadius,
            bgRadius,
            blurPaint
        )
        canvas.restore()
        // This runs after the shadow so that the child views paint over it.
        super.dispatchDraw(canvas)
    }
}
