/*
 * Draws a small ratio icon. It shows either a rounded rectangle shaped to a width:height ratio or,
 * in original mode, a centered child ImageView. setRatioAndOriginal stores the ratio and mode,
 * switches the child's visibility, and asks for both layout and redraw. setSelectedState picks the
 * colors, or the child's drawable in original mode. onMeasure sizes the view from the ratio, and
 * onDraw fits the same ratio to the actual width and height.
 */
package com.pelrilia.leopard.creative.aigc.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R

/**
 * 通过自定义绘制，绘制控件应该有的样式
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AspectRatioIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Ratio parts. If either is zero or negative, onMeasure falls back to a square and onDraw
     * skips the rectangle.
     */
    private var ratioWidth = 1
    private var ratioHeight = 1
    private var original = false
    private var selected = false

    /**
     * Corner radius and border width are converted from dp to pixels once, at construction.
     */
    private val cornerRadius = resources.displayMetrics.density * 5f // 5dp
    private val strokeWidth = resources.displayMetrics.density * 1f // 1dp

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@AspectRatioIconView.strokeWidth
    }
    private val previewRect = RectF()

    private val originalIcon: ImageView

    init {
        originalIcon = ImageView(context).apply {
            // The icon gets fixed 21dp by 18dp layout params and is centered by the FrameLayout.
            val size = (21 * resources.displayMetrics.density).toInt()
            val height = (18 * resources.displayMetrics.density).toInt()
            layoutParams = LayoutParams(size, height, android.view.Gravity.CENTER)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        addView(originalIcon)
        originalIcon.visibility = GONE
        // A FrameLayout does not call onDraw by default, so without this the ratio rectangle is
        // never painted.
        setWillNotDraw(false)
    }

    fun setRatioAndOriginal(width: Int, height: Int, original: Boolean) {
        ratioWidth = width
        ratioHeight = height
        this.original = original
        if (original) {
            originalIcon.visibility = VISIBLE
            updateOriginalIcon()
        } else {
            originalIcon.visibility = GONE
        }
        // The measured size depends on both the ratio and the mode, so a new layout is needed as
        // well as a redraw.
        requestLayout()
        invalidate()
    }

    fun updateOriginalIcon() {
        val res = if (selected) R.drawable.icon_select_original_img_selected else R.drawable.icon_select_original_img_unselect
        originalIcon.setImageResource(res)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // In original mode the child icon gives the whole look, so nothing is drawn here.
        if (original) return
        // 非原图时，绘制比例矩形
        val fillColor = if (selected) resources.getColor(R.color.color_icon_caption) else resources.getColor(R.color.color_bg_pre_tertiary)
        val strokeColor = if (selected) resources.getColor(R.color.color_icon_caption) else resources.getColor(R.color.color_line_light)
        fillPaint.color = fillColor
        strokePaint.color = strokeColor
        // 预览矩形
        val padding = resources.displayMetrics.density * 4f
        if (ratioWidth <= 0 || ratioHeight <= 0) return
        val contentWidth = width - padding * 2
        val contentHeight = height - padding * 2
        val ratio = ratioWidth.toFloat() / ratioHeight
        val previewW: Float
        val previewH: Float
        // A wide or square ratio fills the content width and a tall one fills the content height.
        // The rectangle is then centered in the view below.
        if (ratio >= 1) {
            previewW = contentWidth
            previewH = previewW / ratio
        } else {
            previewH = contentHeight
            previewW = previewH * ratio
        }
        val left = (width - previewW) / 2f
        val top = (height - previewH) / 2f
        previewRect.set(left, top, left + previewW, top + previewH)
        // The fill is drawn first and the stroke second, so the border stays on top of the fill.
        canvas.drawRoundRect(previewRect, cornerRadius, cornerRadius, fillPaint)
        canvas.drawRoundRect(previewRect, cornerRadius, cornerRadius, strokePaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        val standardWH = (36 * density).toInt() // 36dp
        val padding = (4 * density).toInt() // 4dp
        if (original) {
            // 原图模式：固定宽高，测量原图icon
            setMeasuredDimension(standardWH, standardWH)
            // The child is measured with the parent's specs, but its fixed layout params decide
            // its size.
            measureChild(originalIcon, widthMeasureSpec, heightMeasureSpec)
            return
        }
        // 非原图，适配比例
        if (ratioWidth > 0 && ratioHeight > 0) {
            val contentW: Int
            val contentH: Int
            val ratio = ratioWidth.toFloat() / ratioHeight
            val maxW = standardWH - padding * 2
            val maxH = standardWH - padding * 2
            // Example at density 1: standard 36, padding 4, max 28. A 16:9 ratio gives 28 by 15
            // (15.75 cut down), so the view measures 36 by 23. A 3:4 ratio gives 21 by 28, so the
            // view measures 29 by 36.
            if (ratio >= 1) {
                contentW = maxW
                contentH = (contentW / ratio).toInt()
            } else {
                contentH = maxH
                contentW = (contentH * ratio).toInt()
            }
            setMeasuredDimension(contentW + padding * 2, contentH + padding * 2)
        } else {
            setMeasuredDimension(standardWH, standardWH)
        }
    }

    fun setSelectedState(selected: Boolean) {
        this.selected = selected
        // Only original mode swaps a drawable. The rectangle colors are read in onDraw when
        // invalidate triggers it.
        if (original) updateOriginalIcon()
        invalidate()
    }
}
