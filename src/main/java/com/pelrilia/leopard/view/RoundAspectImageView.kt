/*
 * An AspectImageView that clips all of its drawing to a rounded rectangle with 16dp corners.
 * onSizeChanged rebuilds the clip path for the new size, and draw applies that path around
 * super.draw. Until a size with a nonzero width and height has been set, the bounds rectangle
 * stays empty and drawing is left unclipped.
 */
package com.pelrilia.leopard.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product", Product = "默认业务"
)
class RoundAspectImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AspectImageView(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Converted once, at construction, with the screen density: at density 3 the radius is 48px.
     */
    private val cornerRadiusPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics
    )

    private var clipPath = Path()
    private var boundsF = RectF()

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // Arguments first, then their types, then the return type
            val args = arrayOf<Any?>(
                w, h, oldw, oldh,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Void.TYPE
            )
            if (PatchProxy.proxy(args, this, redirect, "5").isSupported) {
                return
            }
        }

        super.onSizeChanged(w, h, oldw, oldh)

        // The path covers the whole view in its own coordinates, starting at 0, 0, and padding is
        // not excluded.
        boundsF.set(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(boundsF, cornerRadiusPx, cornerRadiusPx, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(canvas, this, redirect, "4", Canvas::class.java, Void.TYPE).isSupported) {
            return
        }

        // The rectangle is empty before the first onSizeChanged, and also when the width or height
        // is 0.
        if (boundsF.isEmpty) {
            super.draw(canvas)
            return
        }
        canvas.save()
        // Clipping in draw, not in onDraw, rounds the background and foreground as well as the
        // image.
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restore()
    }
}
