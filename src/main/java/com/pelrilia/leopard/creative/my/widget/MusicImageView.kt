package com.pelrilia.leopard.creative.my.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Square image of a music card (disc, cover, play button; MusicCreationHolder): its side is widthRatio of the
 * width it is offered, and its corners are clipped to the radii set in dp.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MusicImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    var widthRatio = 1f
        set(value) {
            field = value
            requestLayout()
        }

    private val radii = FloatArray(8)
    private val clipPath = Path()
    private val rect = RectF()

    /** Top-left, top-right, bottom-right, bottom-left, in dp. */
    fun setCornerRadiiDp(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        val d = resources.displayMetrics.density
        listOf(topLeft, topRight, bottomRight, bottomLeft).forEachIndexed { i, r ->
            radii[i * 2] = r * d
            radii[i * 2 + 1] = r * d
        }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val side = (View.MeasureSpec.getSize(widthMeasureSpec) * widthRatio).toInt()
        val spec = View.MeasureSpec.makeMeasureSpec(side, View.MeasureSpec.EXACTLY)
        super.onMeasure(spec, spec)
    }

    override fun onDraw(canvas: Canvas) {
        if (radii.all { it == 0f }) {
            super.onDraw(canvas)
            return
        }
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, radii, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
