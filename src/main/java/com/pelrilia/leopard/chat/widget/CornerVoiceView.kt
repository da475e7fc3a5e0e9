/*
 * Draws an ImageView's content clipped to a rounded rectangle with one 26 dp radius on all four
 * corners. The shared Path is built in onSizeChanged and rebuilt in onDraw after the canvas is
 * clipped to it, using the same size and radius each time.
 */
package com.pelrilia.leopard.chat.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.dp2px

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CornerVoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    val path: Path = Path()
    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Radius in pixels; dp2px converts 26 dp, so the value scales with screen density.
     */
    private var radius: Float = 26f.dp2px()

    init {
        paint.style = Paint.Style.FILL
    }

    @SuppressLint("DrawAllocation")
    public override fun onDraw(canvas: Canvas) {
        val mWidth = width
        val mHeight = height
        if (mWidth == 0 || mHeight == 0) return
        canvas.save()
        canvas.clipPath(path)
        // rebuild the outline instead of appending another round rect on every draw
        path.reset()
        // A single radius pair gives every corner equal x and y radii, which makes the corners
        // circular.
        path.addRoundRect(RectF(0f, 0f, mWidth.toFloat(), mHeight.toFloat()), radius, radius, Path.Direction.CW)
        super.onDraw(canvas)
        canvas.restore()
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            // Calling reset before addRoundRect keeps only one outline in the path.
            path.reset()
            path.addRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), radius, radius, Path.Direction.CW)
        }
    }
}
