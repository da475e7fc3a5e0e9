/*
 * Arranges child views left to right in rows, starting a new row when the current row already
 * holds maxItemsPerLine views or when the next view plus horizontal spacing would not fit the
 * width inside the padding. onMeasure measures every non-GONE child, groups the children into
 * lineViews and adds up the row heights. onLayout then reads that same lineViews, so it depends on
 * a measure pass having run first. Children in a row share the row's top edge, and verticalSpacing
 * separates the rows. The remove methods and the setters request a new layout, so the rows are
 * rebuilt on the next measure.
 */
package com.pelrilia.leopard.chat.input.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.creative.ui.process.ConfigHelper

/**
 * 图片流式布局容器
 *
 * 每行最多显示 maxItemsPerLine 个子View，数量或宽度溢出后自动换行
 *
 * 设计要点：
 * - 支持动态添加/移除子View
 * - 自动换行排列，每行子View顶部对齐
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
class ImageFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    // 每行最大项目数（可运行时调整）
    private var maxItemsPerLine = ConfigHelper.getSelectImageMaxLength()

    // 水平间距（可运行时调整）
    private var horizontalSpacing = dp2px(6)

    // 垂直间距（可运行时调整）
    private var verticalSpacing = dp2px(6)

    // 每行的子View列表
    private val lineViews = mutableListOf<MutableList<View>>()

    /**
     * Children can draw outside this view and its padding, so drawing beyond the bounds set in
     * onLayout is not cut off.
     */
    init {
        // 关闭裁剪，子View可绘制到自身及padding区域之外
        clipChildren = false
        clipToPadding = false
    }

    /**
     * 添加子View
     */
    fun addChildView(view: View) {
        addView(view)
    }

    /**
     * 添加子View到指定位置
     */
    fun addChildView(view: View, index: Int) {
        addView(view, index)
    }

    /**
     * 获取子View数量
     */
    fun getChildViewCount(): Int {
        return childCount
    }

    /**
     * 获取指定View的索引
     */
    fun getChildViewIndex(view: View): Int {
        return indexOfChild(view)
    }

    /**
     * The reported width is always the resolved spec width, not the width of the widest row; only
     * the height follows the content.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // 可用宽度（减去padding）
        val availableWidth = widthSize - paddingLeft - paddingRight

        // 清空行列表
        lineViews.clear()

        // With no children the view is only as large as its padding, and lineViews stays empty, so
        // onLayout places nothing.
        if (childCount == 0) {
            setMeasuredDimension(
                resolveSize(paddingLeft + paddingRight, widthMeasureSpec),
                resolveSize(paddingTop + paddingBottom, heightMeasureSpec)
            )
            return
        }

        // 计算每行的子View
        var currentLine = mutableListOf<View>()
        var totalHeight = paddingTop + paddingBottom
        var maxLineHeight = 0
        var lineWidth = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // GONE children join no row, so they take up neither width nor spacing.
            if (child.visibility == View.GONE) continue

            // 测量子View
            val childWidthSpec = MeasureSpec.makeMeasureSpec(
                widthSize,
                if (widthMode == MeasureSpec.EXACTLY) MeasureSpec.AT_MOST else widthMode
            )
            // An EXACTLY parent spec is loosened to AT_MOST so that a child may be smaller than
            // the parent; the limit is the full spec size, with the padding included.
            val childHeightSpec = MeasureSpec.makeMeasureSpec(
                heightSize,
                if (heightMode == MeasureSpec.EXACTLY) MeasureSpec.AT_MOST else heightMode
            )

            // 测量子View
            measureChild(child, childWidthSpec, childHeightSpec)

            // 获取子View的测量尺寸
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight

            // 判断是否需要换行
            val needNewLine = currentLine.size >= maxItemsPerLine ||
                (lineWidth + childWidth + (if (currentLine.isNotEmpty()) horizontalSpacing else 0) > availableWidth)

            // A child wider than availableWidth still goes into a row, because a break only
            // happens when the current row is non-empty; a maxItemsPerLine of zero or less
            // therefore gives one child per row.
            if (needNewLine && currentLine.isNotEmpty()) {
                // 保存当前行
                lineViews.add(currentLine)
                // The finished row has already been added, so spacing is counted only from the
                // second row on, giving exactly one gap between each pair of rows.
                totalHeight += maxLineHeight + if (lineViews.size > 1) verticalSpacing else 0

                // 开始新行
                currentLine = mutableListOf()
                maxLineHeight = 0
                lineWidth = 0
            }

            // 添加到当前行
            currentLine.add(child)
            // For example, with availableWidth 300, spacing 6 and children 100 wide, lineWidth
            // goes to 100 and then to 206. A third child would need 206 + 6 + 100 = 312 > 300, so
            // it starts a new row.
            lineWidth += childWidth + if (currentLine.size > 1) horizontalSpacing else 0
            maxLineHeight = maxOf(maxLineHeight, childHeight)
        }

        // 保存最后一行
        if (currentLine.isNotEmpty()) {
            lineViews.add(currentLine)
            // The last row is saved here because the loop only saves a row when the next child
            // forces a break.
            totalHeight += maxLineHeight + if (lineViews.size > 1) verticalSpacing else 0
        }

        // 设置测量尺寸
        setMeasuredDimension(
            resolveSize(widthSize, widthMeasureSpec),
            resolveSize(totalHeight, heightMeasureSpec)
        )
    }

    /**
     * Positions come from lineViews and from the measured sizes of the latest onMeasure; wrapping
     * is not worked out again here.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var currentTop = paddingTop

        lineViews.forEachIndexed { lineIndex, line ->
            if (line.isEmpty()) return@forEachIndexed

            // 计算当前行的最大高度
            var lineMaxHeight = 0
            // Row height is the tallest child's measured height, the same value that onMeasure
            // added to totalHeight.
            line.forEach { child ->
                if (child.visibility != View.GONE) {
                    lineMaxHeight = maxOf(lineMaxHeight, child.measuredHeight)
                }
            }

            // 布局当前行的每个子View
            var currentLeft = paddingLeft
            line.forEach { child ->
                if (child.visibility != View.GONE) {
                    val childWidth = child.measuredWidth
                    val childHeight = child.measuredHeight

                    // 顶部对齐
                    val childTop = currentTop

                    child.layout(
                        currentLeft,
                        childTop,
                        currentLeft + childWidth,
                        childTop + childHeight
                    )

                    // Spacing is also added after the last child of a row, but it has no effect,
                    // since the next row starts again from paddingLeft.
                    currentLeft += childWidth + horizontalSpacing
                }
            }

            // 移动到下一行
            currentTop += lineMaxHeight + if (lineIndex < lineViews.size - 1) verticalSpacing else 0
        }
    }

    /**
     * 移除所有子View
     */
    fun removeAllChildViews() {
        removeAllViews()
        requestLayout()
        invalidate()
    }

    /**
     * 移除指定View
     */
    fun removeChildView(view: View) {
        removeView(view)
        requestLayout()
        invalidate()
    }

    /**
     * 移除指定位置的子View
     */
    fun removeChildViewAt(index: Int) {
        // Indexes outside the child range are ignored and never reach removeViewAt.
        if (index >= 0 && index < childCount) {
            removeViewAt(index)
            requestLayout()
            invalidate()
        }
    }

    /**
     * 设置每行最大项目数（支持运行时调整）
     */
    fun setMaxItemsPerLine(maxItems: Int) {
        // Setting the same value does nothing; a new value only requests a layout, and the rows
        // are rebuilt on the next measure.
        if (maxItemsPerLine != maxItems) {
            maxItemsPerLine = maxItems
            requestLayout()
        }
    }

    /**
     * 设置水平间距（支持运行时调整）
     */
    fun setHorizontalSpacing(spacing: Int) {
        if (horizontalSpacing != spacing) {
            horizontalSpacing = spacing
            requestLayout()
        }
    }

    /**
     * 设置垂直间距（支持运行时调整）
     */
    fun setVerticalSpacing(spacing: Int) {
        if (verticalSpacing != spacing) {
            verticalSpacing = spacing
            requestLayout()
        }
    }
}
