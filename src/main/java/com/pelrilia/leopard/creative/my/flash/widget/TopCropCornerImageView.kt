/*
 * Shows an image scaled to cover the view and cropped from the top-left, and clips it to a rounded
 * rectangle with per-corner radii. The scale is recomputed into the image matrix on every frame
 * change and layout. The clip path is rebuilt when the size or the radii change. onDraw draws the
 * parent image through that path.
 */
package com.pelrilia.leopard.creative.my.flash.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.view.AspectImageView

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class TopCropCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AspectImageView(context, attrs, defStyleAttr) {

    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var clipPath = Path()

    /**
     * Radii are kept in pixels. By default the top corners are rounded by 12dp and the bottom
     * corners are square.
     */
    private var topLeftRadius = dp2px(12f)
    private var topRightRadius = dp2px(12f)
    private var bottomRightRadius = dp2px(0f)
    private var bottomLeftRadius = dp2px(0f)

    init {
        scaleType = ScaleType.MATRIX
    }

    /**
     * The path spans the whole view bounds, padding included. Before the view has a size the
     * method returns and keeps the old path; onSizeChanged builds it once a size exists.
     */
    private fun updatePath(width: Int, height: Int) {
        if (width <= 0 || height <= 0) {
            return
        }

        clipPath.reset()
        // The array holds an x,y radius pair for each corner, clockwise from top-left, so each
        // corner gets a circular arc.
        clipPath.addRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()), floatArrayOf(
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
            ), Path.Direction.CW
        )
    }


    /**
     * The matrix scales only and never translates, so the image keeps its top and left edges and
     * any excess is cropped off the bottom or right. It returns early when there is no drawable,
     * no content area or no intrinsic size (for example, a plain colour drawable).
     */
    private fun updateMatrix() {
        val drawable = drawable ?: return

        val vWidth = width - paddingLeft - paddingRight
        val vHeight = height - paddingTop - paddingBottom
        if (vWidth <= 0 || vHeight <= 0) {
            return
        }

        val dWidth = drawable.intrinsicWidth
        val dHeight = drawable.intrinsicHeight
        if (dWidth <= 0 || dHeight <= 0) {
            return
        }

        // This picks the larger of the two ratios so the image covers the area. For a 400x200
        // drawable in a 300x300 area, 120000 > 60000 gives 300/200 = 1.5 (600x300). A 100x200
        // drawable gives 30000 < 60000, so 300/100 = 3 (300x600).
        val scale = if (dWidth * vHeight > vWidth * dHeight) {
            (vHeight.toFloat() / dHeight)
        } else {
            (vWidth.toFloat() / dWidth)
        }

        val matrix = imageMatrix
        matrix.reset()
        matrix.setScale(scale, scale)

        imageMatrix = matrix
    }

    /**
     * Arguments are in dp and converted to pixels here.
     */
    fun setCornerRadii(
        topLeftRadius: Float,
        topRightRadius: Float,
        bottomRightRadius: Float,
        bottomLeftRadius: Float
    ) {
        this.topLeftRadius = dp2px(topLeftRadius)
        this.topRightRadius = dp2px(topRightRadius)
        this.bottomRightRadius = dp2px(bottomRightRadius)
        this.bottomLeftRadius = dp2px(bottomLeftRadius)

        updatePath(width, height)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (width == 0 || height == 0) {
            return
        }

        try {
            canvas.save()
            canvas.clipPath(clipPath)
            super.onDraw(canvas)
            canvas.restore()
        } catch (e: Throwable) {
            // Fall back to drawing without the rounded clip
            super.onDraw(canvas)
        }
    }

    /**
     * setFrame runs updateMatrix before the new bounds are applied. This call repeats it with the
     * final width and height.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (scaleType == ScaleType.MATRIX) {
            updateMatrix()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePath(w, h)
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        if (scaleType == ScaleType.MATRIX) {
            updateMatrix()
        }
        return super.setFrame(l, t, r, b)
    }

}
