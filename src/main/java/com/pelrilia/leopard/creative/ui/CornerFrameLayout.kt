/*
 * Clips everything this FrameLayout draws, children included, to a rounded rectangle covering its
 * bounds. The clip path depends on both the radius and the current size, so setting cornerRadius
 * and onSizeChanged each rebuild it before the next draw uses it.
 */
package com.pelrilia.leopard.creative.ui

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
class CornerFrameLayout protected constructor() : FrameLayout(null) {

    private var contentRect: RectF = RectF()
    private var clipPath: Path = Path()
    var cornerRadius = 0f
        set(dpRadius) {
            field = dpRadius
            updateClipPath()
            postInvalidate()
        }

    // Rebuilds the rounded clip outline for the current size and radius
    private fun updateClipPath() {
        contentRect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(contentRect, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        // Save and restore keep the clip limited to this view's drawing, so later drawing on the
        // same canvas isn't clipped.
        canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restore()
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateClipPath()
    }
}
