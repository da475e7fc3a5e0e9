/*
 * Rounds the corners of an image view and can fix its measured size to an aspect ratio. XML
 * attributes fill radii and the ratio at construction. onMeasure applies the ratio, onSizeChanged
 * and setCornerRadius rebuild the shared clip path from radii, and onDraw clips to that path. The
 * outline provider reads radii again each time the outline is invalidated.
 */
package com.pelrilia.leopard.livecall.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

import com.alipay.android.phone.lens.obfuscated.WindowUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.R

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class RoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /**
     * Holds an x and y radius for each corner, in Path.addRoundRect order: top-left, top-right,
     * bottom-right, bottom-left.
     */
    var radii: FloatArray = FloatArray(8)
    /**
     * Height divided by width; -1 means no ratio, and onMeasure then leaves the size alone.
     */
    private var aspectRatio =-1f
    private var aspectRatioBase ="W"
    private val path = Path()

    init {
        radii.fill(0f)
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.RoundImageView)
            try {
                applyAspectRatio(array.getString(R.styleable.RoundImageView_aspectRatio))

                // when only cornerRadius
                val cornerRadius = array.getDimension(R.styleable.RoundImageView_cornerRadius,0f)
                // Each corner falls back to cornerRadius, and its value fills both the x and y
                // slot, so the corner stays circular.
                radii[0] = array.getDimension(R.styleable.RoundImageView_topLeftRadius, cornerRadius)
                radii[1] = radii[0]
                radii[2] = array.getDimension(R.styleable.RoundImageView_topRightRadius,cornerRadius)
                radii[3] = radii[2]
                radii[4] = array.getDimension(R.styleable.RoundImageView_bottomRightRadius,cornerRadius)
                radii[5] = radii[4]
                radii[6] = array.getDimension(R.styleable.RoundImageView_bottomLeftRadius,cornerRadius)
                radii[7] = radii[6]
            } finally {
                array.recycle()
            }
        }


        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val roundPath = Path()
                roundPath.addRoundRect(
                    RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()),
                    radii,
                    Path.Direction.CW
                )
                if (Build.VERSION.SDK_INT >= 30) {
                    WindowUtils.setOutlinePath(outline, roundPath)
                } else {
                    // Here the outline takes a single radius, so the largest of the eight is used
                    // for every corner; with radii 12,12,0,0,0,0,0,0 all four corners round by 12.
                    outline.setRoundRect(0, 0, view.width, view.height, radii.maxOrNull() ?: 0f)
                }
            }
        }
        clipToOutline = true

    }

    /**
     * Expects "base,w:h". For "W,16:9", a is 16 and b is 9, so aspectRatio becomes 0.5625. A null,
     * malformed, non-finite or non-positive input leaves the previous values unchanged.
     */
    fun applyAspectRatio (aspectRatioStr:String?){
        if (aspectRatioStr == null) return
        val split = aspectRatioStr.split(",", limit = 2)
        if (split.size == 2) {
            val s = split[0].trim().toString()
            val split1 = split[1].split(":", limit = 2)
            val a = split1.getOrNull(0)?.trim()?.toString()?.toFloatOrNull()
            val b = split1.getOrNull(1)?.trim()?.toString()?.toFloatOrNull()
            if ((s == "W" || s == "H") && a != null && b != null && !a.isInfinite() && !a.isNaN() && !b.isInfinite() && !b.isNaN() && a > 0f && b > 0f){
                aspectRatioBase = s
                aspectRatio = b / a
            }
        }
    }

    fun isBitmapRecycled(): Boolean {
        val drawable = drawable
        if (drawable != null && drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            return bitmap?.isRecycled == true
        }
        return false
    }

    public override fun onDraw(canvas: Canvas) {
        // A zero size means the path may still be empty, and a recycled bitmap cannot be drawn.
        if (width == 0 || height == 0 || isBitmapRecycled()) return
        canvas.save()
        // 裁剪路径
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (aspectRatio == -1f) return
        // With ratio 0.5625, base "W" turns a measured width of 320 into a height of 180; base "H"
        // turns a height of 180 back into a width of 320.
        if (aspectRatioBase=="W"){
            val width = measuredWidth
            setMeasuredDimension(width,(width * aspectRatio).toInt())
        } else {
            val height = measuredHeight
            setMeasuredDimension((height / aspectRatio).toInt(), height)
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Empty sizes skip the rebuild, so the path keeps its last shape.
        if (w > 0 && h > 0) {
            path.reset()
            path.addRoundRect(
                RectF(0f, 0f, w.toFloat(), h.toFloat()),
                radii,
                Path.Direction.CW
            )
        }
    }

    /**
     * Gives all four corners the same radius and rebuilds the path at the current size.
     * invalidateOutline makes the provider rebuild the outline from the new radii.
     */
    fun setCornerRadius(cornerRadius: Float) {
        radii.fill(cornerRadius)
        path.reset()
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
        invalidateOutline()
        invalidate()
    }
}
