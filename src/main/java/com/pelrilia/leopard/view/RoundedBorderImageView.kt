/*
 * Draws an ImageView's content inside a rounded rectangle, with an optional border around it and
 * an optional tinted overlay on top. Corner radii, stroke width and colour, and overlay colour and
 * alpha come from two attribute sets at construction, and the stroke setters keep strokePaint in
 * step with the fields onDraw reads. onDraw works inside the padding: it strokes the border first,
 * then clips to a content shape pulled in by the stroke width and draws the image and overlay into
 * that clip. Every canvas change is undone before onDraw returns.
 */
package com.pelrilia.leopard.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class RoundedBorderImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    // 属性（可通过 XML 设置）
    private var strokeWidth = 0f
    /**
     * An ARGB int; Color.TRANSPARENT (0) turns the border off, just as a zero width does.
     */
    private var strokeColor = 0


    private var overlayShadowColor = 0
    /**
     * A fraction from 0 to 1, multiplied by 255 to give the overlay paint's alpha.
     */
    private var overlayShadowAlpha = 0f

    // 遮罩画笔（复用对象，避免 onDraw 中分配）
    private val overlayPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }


    // 按视图尺寸计算的圆角路径
    private val path = Path()
    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    private val rectF = RectF()
    /**
     * Same layout as the Path.addRoundRect radii: x then y for top-left, top-right, bottom-right,
     * bottom-left.
     */
    private var cornerRadii: FloatArray = FloatArray(8)

    /**
     * Reused across frames and reset before each use, because addRoundRect appends to whatever the
     * path already holds.
     */
    private val contentPath = Path()
    private val borderPath = Path()
    private val contentRect = RectF()
    private val borderRect = RectF()

    init {
        cornerRadii.fill(0f)
        attrs?.let { extractAttributes(it) }
    }

    fun extractAttributes(attrs: AttributeSet) {
        // Corner attributes come from the RoundImageView set; each corner falls back to
        // cornerRadius, then to 0.
        context.obtainStyledAttributes(attrs, R.styleable.RoundImageView).apply {
            val commonRadius = getDimension(R.styleable.RoundImageView_cornerRadius, 0f)
            cornerRadii[0] = getDimension(R.styleable.RoundImageView_topLeftRadius, commonRadius)
            cornerRadii[1] = cornerRadii[0] // Y方向也使用X方向的半径
            cornerRadii[2] = getDimension(R.styleable.RoundImageView_topRightRadius, commonRadius)
            cornerRadii[3] = cornerRadii[2] // Y方向也使用X方向的半径
            cornerRadii[4] = getDimension(R.styleable.RoundImageView_bottomRightRadius, commonRadius)
            cornerRadii[5] = cornerRadii[4] // Y方向也使用X方向的半径
            cornerRadii[6] = getDimension(R.styleable.RoundImageView_bottomLeftRadius, commonRadius)
            cornerRadii[7] = cornerRadii[6] // Y方向也使用X方向的半径
            recycle()
        }
        context.obtainStyledAttributes(attrs, R.styleable.RoundedBorderImageView).apply {
            strokeWidth = getDimension(R.styleable.RoundedBorderImageView_strokeWidth, 0f)
            strokeColor = getColor(R.styleable.RoundedBorderImageView_strokeColor, 0)
            overlayShadowColor = getColor(R.styleable.RoundedBorderImageView_overlayShadowColor, 0)
            overlayShadowAlpha = getFloat(R.styleable.RoundedBorderImageView_overlayShadowAlpha, 0f)
            // Copied into the paint here because onDraw only checks the fields and never reapplies
            // them to strokePaint.
            strokePaint.strokeWidth = strokeWidth
            strokePaint.color = strokeColor
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        val paddingRight = paddingRight
        val paddingBottom = paddingBottom
        val innerWidth = width - paddingLeft - paddingRight
        val innerHeight = height - paddingTop - paddingBottom


        // 内容区（按 padding 计算），四边再内缩一个描边宽度
        val innerLeft = paddingLeft + strokeWidth
        val innerTop = paddingTop + strokeWidth
        val innerRight = paddingLeft + innerWidth - strokeWidth
        val innerBottom = paddingTop + innerHeight - strokeWidth

        val saveCount = canvas.save()
        try {
            // 1) 先绘制边框（描边居中在内缩后的边框处）
            if (strokeWidth > 0f && strokeColor != Color.TRANSPARENT) {
                borderPath.reset()
                // Growing the inner rect by half the stroke centres the line on it: with the
                // numbers above, the rect runs 2 to 98 and the 4px stroke covers 0 to 4 and 96 to
                // 100, reaching the padding edge without crossing it.
                borderRect.set(
                    innerLeft - (strokeWidth / 2), innerTop - (strokeWidth / 2),
                    innerRight + (strokeWidth / 2), innerBottom + (strokeWidth / 2)
                )
                borderPath.addRoundRect(
                    borderRect, cornerRadii, Path.Direction.CW
                )
                canvas.drawPath(borderPath, strokePaint)
            }

            // 2) 构造内容裁剪 Path（按内容区域扣半径）
            contentPath.reset()
            contentRect.set(innerLeft, innerTop, innerRight, innerBottom)
            // 按半径缩小，避免压到描边

            val cornerRadiiArr = FloatArray(8)

            if (strokeWidth > 0) {
                for (i in cornerRadiiArr.indices) {
                    // Shrinking each radius by half the stroke keeps the content corner following
                    // the border's inner curve: a 12px corner with a 4px stroke becomes 10, and a
                    // radius smaller than half the stroke clamps to 0.
                    cornerRadiiArr[i] = (cornerRadii[i] - (strokeWidth / 2)).coerceAtLeast(0f)
                }
            } else {
                cornerRadii.copyInto(cornerRadiiArr)
            }

            contentPath.addRoundRect(
                contentRect, cornerRadiiArr, Path.Direction.CW
            )

            // 3) 裁剪画布为内容区后调用 super.onDraw 绘制内容
            canvas.clipPath(contentPath)
            // The clip is set before super.onDraw, so the image, including any scaled overflow, is
            // cut to the rounded content shape.
            super.onDraw(canvas)

            // 4) 可选：在裁剪内画 overlay 遮罩
            if (overlayShadowAlpha > 0f && overlayShadowColor != Color.TRANSPARENT) {
                val overlayPath = Path().apply {
                    addRoundRect(
                        contentRect, cornerRadiiArr, Path.Direction.CW
                    )
                }
                overlayPaint.color = overlayShadowColor
                // Set after the colour, so this alpha replaces the alpha carried in
                // overlayShadowColor; 0.5 gives 127.
                overlayPaint.alpha = (overlayShadowAlpha * 255).toInt()
                canvas.drawPath(overlayPath, overlayPaint)
            }
        } finally {
            // Restores to the count taken before any drawing, so the clip is undone even if
            // drawing throws.
            canvas.restoreToCount(saveCount)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePath()
    }

    /**
     * 支持运行时设置圆角（统一半径）
     */
    fun setCornerRadius(radius: Float) {
        // Overwrites every per-corner value from XML with one radius for both axes.
        for (i in cornerRadii.indices) cornerRadii[i] = radius
        updatePath()
        invalidate()
    }

    /**
     * 运行时设置边框颜色
     */
    fun setStrokeColor(color: Int) {
        strokeColor = color
        strokePaint.color = color
        invalidate()
    }

    /**
     * 运行时设置边框宽度
     */
    fun setStrokeWidth(width: Float) {
        // On the next draw this changes both the inset of the content area and the thickness of
        // the border.
        strokeWidth = width
        strokePaint.strokeWidth = width

        invalidate()
    }

    /**
     * 根据大小更新圆角矩形路径
     */
    fun updatePath() {
        // Spans the full view bounds, ignoring padding and the stroke inset.
        path.reset()
        rectF.set(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rectF, cornerRadii, Path.Direction.CW)
    }

}
