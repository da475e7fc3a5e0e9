/*
 * Shows an image clipped to a rounded rectangle with a radius for each corner, and can force a
 * width-to-height ratio during measurement. The radii and ratio are read from XML attributes at
 * construction. The outline provider with clipToOutline shapes the view's outline, while
 * onSizeChanged builds the path that onDraw clips to. onMeasure lets the default measurement run
 * first, then replaces one dimension using the parsed ratio. setCornerRadius writes into the same
 * radii array that both the outline and the path read.
 */
package com.pelrilia.leopard.view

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
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.titlebar2.OutlineUtils

@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product",
    Product = "默认业务"
)
class RoundImageView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defAttr: Int = 0) :
    ImageView(ctx, attrs, defAttr) {

    /**
     * -1 means no ratio is set; otherwise this holds height divided by width, which onMeasure
     * multiplies a width by or divides a height by.
     */
    private var aspectRatio: Float = -1f
    private var aspectRatioBase: String = "W"

    /**
     * Eight values, an x and a y radius per corner in Path.addRoundRect order: top-left,
     * top-right, bottom-right, bottom-left. Both values of each pair are set equal, so corners are
     * circular.
     */
    var radii: FloatArray = FloatArray(8).apply {
        fill(0f)
    }
        set(value) {
            field = value
        }

    private var path: Path = Path()

    init {
        attrs?.let {
            val typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.RoundImageView)

            // Format: "<base>,<width>:<height>", e.g. "W,16:9"
            val aspectRatioString = typedArray.getString(R.styleable.RoundImageView_aspectRatio)
            aspectRatioString?.let {
                val strArr = it.split(",")
                aspectRatioBase = strArr[0]
                val ar = strArr[1].split(":")
                // For "W,16:9" this gives 9 / 16 = 0.5625.
                aspectRatio = ar[1].toFloat() / ar[0].toFloat()
            }

            // Used for any corner whose own attribute is not set.
            val defaultRadii =
                typedArray.getDimension(R.styleable.RoundImageView_cornerRadius, 0f)
            radii[0] = typedArray.getDimension(
                R.styleable.RoundImageView_topLeftRadius,
                defaultRadii
            )
            radii[1] = radii[0]
            radii[2] = typedArray.getDimension(
                R.styleable.RoundImageView_topRightRadius,
                defaultRadii
            )
            radii[3] = radii[2]
            radii[4] = typedArray.getDimension(
                R.styleable.RoundImageView_bottomRightRadius,
                defaultRadii
            )
            radii[5] = radii[4]
            radii[6] = typedArray.getDimension(
                R.styleable.RoundImageView_bottomLeftRadius,
                defaultRadii
            )
            radii[7] = radii[6]

            typedArray.recycle()
        }

        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val path = Path().apply {
                    addRoundRect(RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()), radii, Path.Direction.CW)
                }

                // From API 30 the outline can follow the full per-corner path. Older versions take
                // a single radius here, so the largest of the eight values is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    OutlineUtils.setOutlinePath(outline, path)
                } else {
                    val minRadius = radii.maxOrNull() ?: 0f
                    outline.setRoundRect(0, 0, view.width, view.height, minRadius)
                }

                path.addRoundRect(RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()), radii, Path.Direction.CW)
            }
        }

        // Makes the outline also clip the view's rendered content.
        clipToOutline = true
    }

    /**
     * Returns false when there is no drawable, the drawable is not a BitmapDrawable, or it has no
     * bitmap.
     */
    fun isBitmapRecycled(): Boolean {
        drawable?.apply {
            if (this is BitmapDrawable) {
                bitmap?.let {
                    return it.isRecycled
                }
            }
        }
        return false
    }

    public override fun onDraw(canvas: Canvas) {
        // Skips drawing at zero size, where no clip path has been built, and for a recycled
        // bitmap, which Canvas refuses to draw.
        if (width == 0 || height == 0 || isBitmapRecycled()) {
            return
        }

        canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (aspectRatio != -1f) {
            // Base "W" keeps the measured width, so 320 px wide at 0.5625 gives 180 px tall. Any
            // other base keeps the height and divides, so 180 / 0.5625 gives 320.
            if (aspectRatioBase == "W") {
                val newWidth = measuredWidth
                val newHeight = (newWidth * aspectRatio).toInt()
                setMeasuredDimension(newWidth, newHeight)
            } else {
                val newHeight = measuredHeight
                val newWidth = (newHeight / aspectRatio).toInt()
                setMeasuredDimension(newWidth, newHeight)
            }
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The clip path is rebuilt only for positive sizes, using the radii as they are at that
        // moment.
        if (w > 0 && h > 0) {
            path.reset()
            path.addRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), radii, Path.Direction.CW)
        }
    }

    /**
     * Sets all eight values in the shared array to one radius, in place, so the outline provider
     * reads the new value whenever it next builds the outline.
     */
    fun setCornerRadius(radii: Float) {
        this.radii[0] = radii
        this.radii[1] = radii
        this.radii[2] = radii
        this.radii[3] = radii
        this.radii[4] = radii
        this.radii[5] = radii
        this.radii[6] = radii
        this.radii[7] = radii
        invalidate()
    }
}
