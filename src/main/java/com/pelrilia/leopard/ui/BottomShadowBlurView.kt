package com.pelrilia.leopard.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * The shadow strip at the bottom of the flash app center: a copy of what lies under it (the pager, then the comment
 * panel and the input panel, in that order) blurred on API 31+, over a gradient that follows the dark/light mode.
 */
class BottomShadowBlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val blurContentView = BlurContentView(context)

    private val redrawListener = ViewTreeObserver.OnPreDrawListener {
        blurContentView.invalidate()
        true
    }

    init {
        addView(blurContentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setup(isDarkMode: Boolean, pagerView: View?, commentView: View?, inputView: View?) {
        val shadowColor = if (isDarkMode) 0x99000000.toInt() else 0x66FFFFFF
        background = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(shadowColor, 0))
        blurContentView.sources = listOfNotNull(pagerView, commentView, inputView)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BlurEffectUtils.applyRenderEffect(blurContentView, RenderEffect.createBlurEffect(BLUR_RADIUS, BLUR_RADIUS, Shader.TileMode.CLAMP))
        }
        blurContentView.invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnPreDrawListener(redrawListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnPreDrawListener(redrawListener)
        super.onDetachedFromWindow()
    }

    /** Draws the part of each visible source view that lies under this view. */
    class BlurContentView(context: Context) : View(context) {
        var sources: List<View> = emptyList()

        private val ownLocation = IntArray(2)
        private val sourceLocation = IntArray(2)

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            getLocationInWindow(ownLocation)
            for (source in sources) {
                if (source.visibility != VISIBLE || source.width == 0) continue
                source.getLocationInWindow(sourceLocation)
                canvas.save()
                canvas.translate((sourceLocation[0] - ownLocation[0]).toFloat(), (sourceLocation[1] - ownLocation[1]).toFloat())
                source.draw(canvas)
                canvas.restore()
            }
        }
    }

    private companion object {
        const val BLUR_RADIUS = 24f
    }
}
