/*
 * Frame layout that rounds only its two bottom corners, using a path rebuilt from the padded
 * bounds and the radius on every draw. On API 28 and up, draw and dispatchDraw clip to that path.
 * Below 28 they draw into an offscreen layer and erase the area outside the path with a DST_OUT
 * paint. onSizeChanged sets the bounds, so the bounds stay empty until it has run.
 */
package com.pelrilia.leopard.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.support.annotation.Keep
import android.util.AttributeSet
import com.alipay.mobile.commonui.widget.APFrameLayout

@Keep
class BottomRoundCornerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : APFrameLayout(
    context, attrs, defStyle
) {
    /**
     * Radius of the bottom corners; setRadius does not invalidate, so a new value only shows on
     * the next draw.
     */
    private var mRadius = 0f
    private val mPath: Path = Path()
    private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mRectF: RectF = RectF()
    override fun dispatchDraw(canvas: Canvas) {
        // API 28 and up clip with clipPath; older versions draw into an offscreen layer and mask
        // it with the DST_OUT paint.
        if (Build.VERSION.SDK_INT >= 28) {
            dispatchDraw28(canvas)
        } else {
            dispatchDraw27(canvas)
        }
    }

    fun dispatchDraw27(canvas: Canvas) {
        canvas.saveLayer(mRectF, null, Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)
        drawMask(canvas)
        canvas.restore()
    }

    fun dispatchDraw28(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(genPath())
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    override fun draw(canvas: Canvas) {
        if (Build.VERSION.SDK_INT >= 28) {
            draw28(canvas)
        } else {
            draw27(canvas)
        }
    }

    fun draw27(canvas: Canvas) {
        canvas.saveLayer(mRectF, null, Canvas.ALL_SAVE_FLAG)
        super.draw(canvas)
        drawMask(canvas)
        canvas.restore()
    }

    fun draw28(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(genPath())
        super.draw(canvas)
        canvas.restore()
    }

    private fun drawMask(canvas: Canvas) {
        val path = genPath()
        // The inverse fill covers everything outside the rounded rectangle; the fill type is put
        // back afterwards because reset in genPath keeps it and the same Path object is reused.
        path.fillType = Path.FillType.INVERSE_WINDING
        canvas.drawPath(path, mPaint)
        path.fillType = Path.FillType.WINDING
    }

    // 只有底部两个角为圆角
    fun genPath(): Path {
        mPath.reset()
        // Entries are x,y radius pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the last four entries are nonzero.
        val radiusArray = floatArrayOf(
            0f, 0f, 0f, 0f, mRadius, mRadius, mRadius, mRadius
        )
        mPath.addRoundRect(mRectF, radiusArray, Path.Direction.CW)
        return mPath
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bounds exclude padding: a 200 by 100 view with padding 10 on every side gives the
        // rectangle from 10,10 to 190,90.
        mRectF[paddingLeft.toFloat(), paddingTop.toFloat(), (w - paddingRight).toFloat()] =
            (h - paddingBottom).toFloat()
    }

    fun setRadius(radius: Float) {
        mRadius = radius
    }

    init {
        // DST_OUT clears the pixels already drawn where the inverse of the path covers them, which
        // cuts the bottom corners.
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }
}
