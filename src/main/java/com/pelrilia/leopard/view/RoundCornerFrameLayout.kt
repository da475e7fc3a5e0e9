package com.pelrilia.leopard.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import com.alipay.mobile.commonui.widget.APFrameLayout
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
class RoundCornerFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0): APFrameLayout(context, attrs, defStyleAttr){
    private var mPath = Path()
    private var mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mRectF = RectF()
    private var mRadius: Float = 0.0f

    init {
        // DST_OUT clears the layer content covered by the inverse of the rounded path
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Content rect inside the padding, e.g. w=200, h=100, padding 10 gives (10, 10, 190, 90);
        // both drawing paths use it.
        mRectF[this.paddingLeft.toFloat(), this.paddingTop.toFloat(), (w - this.paddingRight).toFloat()] = (h - this.paddingBottom)
            .toFloat()
    }

    public override fun dispatchDraw(canvas: Canvas) {
        // API 28 and above clips directly; older levels mask through an offscreen layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dispatchDraw28(canvas)
        } else {
            dispatchDraw27(canvas)
        }
    }

    override fun draw(canvas: Canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            draw28(canvas)
        } else {
            draw27(canvas)
        }
    }

    /**
     * Takes effect on the next draw, because genPath rebuilds the path every time.
     */
    fun setRadius(radius: Float) {
        mRadius = radius
    }

    private fun genPath(): Path {
        mPath.reset()
        // The same radius applies to all four corners; zero gives a plain rectangle.
        mPath.addRoundRect(mRectF, mRadius, mRadius, Path.Direction.CW)
        return mPath
    }

    // Below API 28: draw into an offscreen layer and mask it with the rounded path
    private fun dispatchDraw27(canvas: Canvas) {
        // The layer is bounded to the padded rect, so the DST_OUT mask affects only that area;
        // restore composites it back.
        canvas.saveLayer(mRectF, null, Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)
        // Must follow the children's drawing: DST_OUT clears what is already in the layer outside
        // the path.
        drawMask(canvas)
        canvas.restore()
    }

    // API 28 and above: clip the canvas to the rounded path
    private fun dispatchDraw28(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(genPath())
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    private fun draw27(canvas: Canvas) {
        canvas.saveLayer(mRectF, null, Canvas.ALL_SAVE_FLAG)
        super.draw(canvas)
        drawMask(canvas)
        canvas.restore()
    }

    private fun draw28(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(genPath())
        super.draw(canvas)
        canvas.restore()
    }

    private fun drawMask(canvas: Canvas) {
        val path = genPath()
        path.fillType = Path.FillType.INVERSE_WINDING
        canvas.drawPath(path, mPaint)
        path.fillType = Path.FillType.WINDING
    }

}
