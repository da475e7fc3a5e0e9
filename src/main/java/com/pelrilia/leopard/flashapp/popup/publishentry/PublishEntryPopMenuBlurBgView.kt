/*
 * Draws a soft shadow behind the popup menu: a rounded rectangle inset by blurRadius on every
 * side, painted through a blur mask so its edge fades into that margin. PublishEntryPopMenu sizes
 * this view blurRadius larger than the menu on each side and centers the menu over it, so the
 * rectangle lines up with the menu.
 */
package com.pelrilia.leopard.flashApp.popup.publishentry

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

/**
 * 弹窗模糊背景视图
 */
@SuppressLint("ViewConstructor")
class PublishEntryPopMenuBlurBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("PublishEntryPopMenuBlurBgView")
    private val paint: Paint = Paint()
    private var blurRadius: Float = dp2px(5f).toFloat()
    private var blurColor: Int = Color.parseColor("#1a000000") // 1a ≈ 10% 不透明度
    /**
     * 12dp, the same corner radius PublishEntryPopMenu gives the menu background, so the shadow
     * follows the menu's corners.
     */
    private var bgRadius: Float = 0f

    init {
        bgRadius = dp2px(12f).toFloat()
        logger.debug("constructor, blurColor=$blurColor, blurRadius=$blurRadius, bgRadius=$bgRadius")
        paint.color = blurColor
        // BlurMaskFilter rejects a radius that is not positive, so the filter is only set when the
        // radius is above zero.
        if (blurRadius > 0f) {
            paint.maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
        }
    }

    /**
     * The shadow is drawn before super.dispatchDraw, so any children paint on top of it. For
     * example, a 300x200 view with radius 10 gets a rectangle from (10,10) to (290,190).
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        canvas.drawRoundRect(
            blurRadius,
            blurRadius,
            width - blurRadius,
            height - blurRadius,
            bgRadius,
            bgRadius,
            paint
        )
        canvas.restore()
        super.dispatchDraw(canvas)
    }

    fun getBlurRadius(): Float {
        return blurRadius
    }

    /**
     * Changes only the inset used by dispatchDraw on later draws; the mask filter is built once in
     * init.
     */
    fun setBlurRadius(blurRadius: Float) {
        this.blurRadius = blurRadius
    }
}
