/*
 * Draws an ImageView's content clipped to a rounded rectangle whose four corner radii can differ.
 * The radii start at 12 dp each, can be overridden from XML attributes in the constructor, and can
 * be changed later through the two setters. One shared Path holds the clip outline: onSizeChanged
 * and both setters rebuild it from the four radius fields, and onDraw clips the canvas to it
 * before ImageView draws. Changing a radius field alone does not reshape the outline, so the Path
 * must be rebuilt after every radius change.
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
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /**
     * Logger tagged for this view; only used to report failures caught in onDraw.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("CornerImageView")

    /**
     * Outline read by onDraw as the clip and rebuilt by onSizeChanged and the setters; it stays
     * empty until one of them builds it.
     */
    private var path: Path
    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Radii are stored in pixels; 12f.dp2px() converts 12 dp, so the pixel value depends on screen
     * density.
     */
    private var topLeftRadius: Float = 12f.dp2px()
    private var topRightRadius: Float = 12f.dp2px()
    private var bottomRightRadius: Float = 12f.dp2px()
    private var bottomLeftRadius: Float = 12f.dp2px()
    /**
     * Radius used for the three corners that setRightBottomCornerRadiusDp does not take as an
     * argument.
     */
    private var defaultRadius: Float

    init {
        defaultRadius = 12f.dp2px()
        paint.style = Paint.Style.FILL
        if (attrs != null) {
            /**
             * init real corner radius
             */
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CornerImageView, defStyleAttr, 0)
            try {
                // -1 marks an attribute that is not set, so an explicit 0 is still accepted as a
                // square corner. The uniform radius wins, and the per-corner attributes are read
                // only when it is absent.
                val radius = typeArray.getDimensionPixelSize(R.styleable.CornerImageView_corners_radius, -1)
                if (radius >= 0) {
                    topLeftRadius = radius.toFloat()
                    topRightRadius = radius.toFloat()
                    bottomRightRadius = radius.toFloat()
                    bottomLeftRadius = radius.toFloat()
                } else {
                    // Each per-corner attribute applies on its own and an absent one keeps its 12
                    // dp default; for example, setting only left_top to 4dp gives 4dp, 12, 12, 12.
                    val leftTopRadius =
                        typeArray.getDimensionPixelSize(R.styleable.CornerImageView_corners_radius_left_top, -1)
                    val rightTopRadius =
                        typeArray.getDimensionPixelSize(R.styleable.CornerImageView_corners_radius_right_top, -1)
                    val leftBottomRadius =
                        typeArray.getDimensionPixelSize(R.styleable.CornerImageView_corners_radius_left_bottom, -1)
                    val rightBottomRadius =
                        typeArray.getDimensionPixelSize(R.styleable.CornerImageView_corners_radius_right_bottom, -1)
                    if (leftTopRadius >= 0) {
                        topLeftRadius = leftTopRadius.toFloat()
                    }
                    if (rightTopRadius >= 0) {
                        topRightRadius = rightTopRadius.toFloat()
                    }
                    if (leftBottomRadius >= 0) {
                        bottomLeftRadius = leftBottomRadius.toFloat()
                    }
                    if (rightBottomRadius >= 0) {
                        bottomRightRadius = rightBottomRadius.toFloat()
                    }
                }
            } finally {
                // The TypedArray is recycled even if reading an attribute throws, hence finally.
                typeArray.recycle()
            }
        }
        path = Path()
    }

    @SuppressLint("DrawAllocation")
    public override fun onDraw(canvas: Canvas) {
        // There is nothing to draw on a zero-sized view, and the path would have no area to clip
        // to.
        if (width == 0 || height == 0) return
        try {
            // save is paired with restore in finally, so the clip never leaks into later drawing
            // on the same canvas, even when super.onDraw throws.
            canvas.save()
            canvas.clipPath(path)
            super.onDraw(canvas)
        }catch (e: Throwable){
            logger.debug("CornerImageView Failed to draw bitmap: ${e.message}")
        } finally {
            canvas.restore()
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            // Path.addRoundRect takes an x and a y radius per corner in the order top-left,
            // top-right, bottom-right, bottom-left, so each value appears twice to give circular
            // corners.
            val radius: FloatArray =
                floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius)

            // reset drops the old outline; addRoundRect alone would append a second shape.
            path.reset()
            path.addRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), radius, Path.Direction.CW)
        }
    }

    /**
     * Arguments are in dp and are converted here, so calling with no arguments restores 12 dp on
     * every corner. The path uses the current width and height, so before layout it is 0 by 0
     * until onSizeChanged rebuilds it from the stored fields.
     */
    fun setCornerRadius(
        topLeft: Float = 12f,
        topRight: Float = 12f,
        bottomRight: Float = 12f,
        bottomLeft: Float = 12f) {
        this.topLeftRadius = topLeft.dp2px()
        this.topRightRadius = topRight.dp2px()
        this.bottomRightRadius = bottomRight.dp2px()
        this.bottomLeftRadius = bottomLeft.dp2px()
        path.reset()
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()),
            floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius),
            Path.Direction.CW)
        // The clip changed without a size change, so a redraw has to be requested.
        invalidate()
    }

    fun setRightBottomCornerRadiusDp(bottomRight: Float) {
        // The other three corners are reset to defaultRadius, which overwrites any XML values or
        // values from earlier setter calls.
        this.topLeftRadius = defaultRadius
        this.topRightRadius = defaultRadius
        this.bottomRightRadius = bottomRight.dp2px()
        this.bottomLeftRadius = defaultRadius
        path.reset()
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()),
            floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius),
            Path.Direction.CW)
        invalidate()
    }
}
