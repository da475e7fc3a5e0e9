/*
 * Draws a translucent black overlay across its whole area with one rounded hole around a highlight
 * target, and consumes every touch. setHighlightTarget stores the rectangle and invalidates;
 * onDraw rebuilds the path from the current size and the stored rectangle on each draw. Even-odd
 * fill turns the inner rounded rect into a cutout instead of a second fill.
 */
package com.pelrilia.leopard.flashApp.fragment.square.guide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PageModeOnboardingMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Alpha 179 of 255 is about 70% opacity.
        color = Color.argb(179, 0, 0, 0)
        style = Paint.Style.FILL
    }
    private val path = Path().apply {
        fillType = Path.FillType.EVEN_ODD
    }
    private val highlightRect = RectF()

    // Consumes all touches so nothing beneath the mask reacts.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    fun setHighlightTarget(target: Rect) {
        highlightRect.set(target)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Clearing first keeps shapes from earlier draws from piling up in the path.
        path.reset()
        path.fillType = Path.FillType.EVEN_ODD
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        // Before any target is set the rect is empty, so the whole view is dimmed with no hole.
        if (!highlightRect.isEmpty) {
            // A 16dp corner radius, e.g. 48px at density 3.
            val radius = 16f * resources.displayMetrics.density
            path.addRoundRect(highlightRect, radius, radius, Path.Direction.CW)
        }
        canvas.drawPath(path, paint)
    }
}
