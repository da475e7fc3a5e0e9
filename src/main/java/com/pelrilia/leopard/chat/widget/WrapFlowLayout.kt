/*
 * Places child views in rows that wrap by available width and by a per-row item cap, with each row
 * aligned to the right edge. onMeasure groups the visible children into lineViews and sums the row
 * heights, and the layout pass later reads those same groups to position them, so placement
 * depends on a prior measure over the current children. Adding, removing and spacing changes
 * request a new layout so the rows are rebuilt. Each method first offers its call to PatchProxy
 * and skips its own body when that reports the call supported.
 */
package com.pelrilia.leopard.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.view.`ViewGroup_onLayout_boolean$int$int$int$int_stub`
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.creative.ui.process.ConfigHelper

import kotlin.math.max

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
)
class WrapFlowLayout @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr), `ViewGroup_onLayout_boolean$int$int$int$int_stub` {
    /**
     * Shared by every instance; when null, each method runs its own body directly.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }


    // 水平和垂直间距
    private var horizontalSpacing = dp2px(8)
    /**
     * Both spacings start at 8 dp converted to pixels; the row cap comes from ConfigHelper's
     * select-image limit.
     */
    private var verticalSpacing = dp2px(8)
    // 每行最大子View数量
    private var maxItemsPerLine = ConfigHelper.getSelectImageMaxLength()
    // 存储每行的View
    private val lineViews = mutableListOf<MutableList<View>>()

    /**
     * A ViewGroup skips its own drawing by default; this turns drawing on for this view.
     */
    init {
        setWillNotDraw(false)
    }

    /**
     * Rebuilds lineViews from scratch on each pass. The reported width is always the spec size
     * resolved against the spec, while the height is the summed row heights plus vertical padding.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(widthMeasureSpec, heightMeasureSpec, Integer.TYPE, Integer.TYPE, Void.TYPE), this, redirect, "10").isSupported) {
            return
        }
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // 可用宽度(减去Padding)
        val availableWidth = widthSize - paddingLeft - paddingRight
        val childCount = childCount
        // 清空之前的行数据
        lineViews.clear()
        // With no children, the view measures to its padding alone and lineViews stays empty, so
        // layout places nothing.
        if (childCount == 0) {
            setMeasuredDimension(
                resolveSize(paddingLeft + paddingRight, widthMeasureSpec),
                resolveSize(paddingTop + paddingBottom, heightMeasureSpec)
            )
            return
        }
        // 当前行已使用的宽度和高度
        var currentLineWidth = 0
        var currentLineHeight = 0
        // 控件总高度(包含Padding)
        var totalHeight = paddingTop + paddingBottom
        // 存储当前行的控件
        var currentLine = mutableListOf<View>()
        // GONE children are neither measured nor added to any row, so layout never positions them.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // 测量子View
            measureChild(
                child,
                MeasureSpec.makeMeasureSpec(
                    widthSize,
                    if (widthMode == MeasureSpec.EXACTLY) MeasureSpec.AT_MOST else widthMode
                ),
                MeasureSpec.makeMeasureSpec(
                    heightSize,
                    if (heightMode == MeasureSpec.EXACTLY) MeasureSpec.AT_MOST else heightMode
                )
            )
            // An EXACTLY parent spec is loosened to AT_MOST of the same size, so a child can be
            // narrower than the whole width.
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // 判断是否需要换行
            val needNewLine = currentLine.size >= maxItemsPerLine ||
                    (currentLineWidth + childWidth + (if (currentLine.isNotEmpty()) horizontalSpacing else 0) > availableWidth)
            // A row breaks when it already holds maxItemsPerLine views or the next child plus one
            // spacing would overflow. Example: width 300, children 100 wide, spacing 8 gives 100,
            // then 208, then 316 > 300, so the third child starts a new row. The isNotEmpty check
            // makes a child wider than the row still take a row on its own. A cap of zero or less
            // puts each child on its own row.
            if (needNewLine && currentLine.isNotEmpty()) {
                // 当前行已满，换行
                lineViews.add(currentLine)
                // Vertical spacing is added only before the second and later rows. Two rows 100
                // tall with no padding give 100, then 100 + 100 + 8 = 208.
                totalHeight += currentLineHeight + if (lineViews.size > 1) verticalSpacing else 0
                currentLine = mutableListOf()
                currentLineWidth = 0
                currentLineHeight = 0
            }
            // 添加到当前行
            currentLine.add(child)
            // Spacing counts only between items, so the first item in a row adds just its own
            // width.
            currentLineWidth += childWidth + if (currentLine.size > 1) horizontalSpacing else 0
            currentLineHeight = max(currentLineHeight, childHeight)
        }
        // 添加最后一行
        if (currentLine.isNotEmpty()) {
            // The last row is still open when the loop ends, so it is added here with the same
            // height and spacing rule.
            lineViews.add(currentLine)
            totalHeight += currentLineHeight + if (lineViews.size > 1) verticalSpacing else 0
        }
        // 测量控件自身
        setMeasuredDimension(
            resolveSize(widthSize, widthMeasureSpec),
            resolveSize(totalHeight, heightMeasureSpec)
        )
    }

    /**
     * Hands layout to DexAOPEntry with this class; the placement code itself is in
     * __onLayout_stub_private, reached through __onLayout_stub.
     */
    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(changed, l, t, r, b, Boolean::class.java, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE), this, redirect, "9").isSupported) {
            return
        }
        // 交由 DexAOP 代理执行布局
        DexAOPEntry.android_view_ViewGroup_onLayout_proxy(WrapFlowLayout::class.java, this, changed, l, t, r, b)
    }

    override fun __onLayout_stub(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(changed, l, t, r, b, Boolean::class.java, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE), this, redirect, "4").isSupported) {
            return
        }
        __onLayout_stub_private(changed, l, t, r, b)
    }

    private fun __onLayout_stub_private(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(changed, l, t, r, b, Boolean::class.java, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE), this, redirect, "5").isSupported) {
            return
        }
        // Coordinates are relative to this view: the right edge is its width r - l minus
        // paddingRight. Each row is filled from its last child backwards. Example: width 300, two
        // children 100 wide, spacing 8: the second spans 200..300 and the first spans 92..192.
        var currentTop = paddingTop
        val contentWidth = r - l
        // Rows follow the order built by onMeasure, and vertical spacing goes after every row
        // except the last.
        for ((lineIndex, line) in lineViews.withIndex()) {
            // A row's height is its tallest child; each child is top-aligned at currentTop and
            // keeps its measured height.
            if (line.isEmpty()) continue
            // 计算当前行高度
            val lineHeight = line.maxOfOrNull { if (it.visibility == GONE) 0 else it.measuredHeight } ?: 0
            // 从右向左布局控件
            var currentLeft = contentWidth - paddingRight
            // 遍历当前行的所有View，从最后一个开始向前布局
            for (i in line.size - 1 downTo 0) {
                val child = line[i]
                if (child.visibility == GONE) continue
                // 计算子View的布局
                // 从右向左：currentLeft是右边界，计算左边界
                val childLeft = currentLeft - child.measuredWidth
                val childTop = currentTop
                val childRight = currentLeft
                val childBottom = childTop + child.measuredHeight
                // 布局子View
                child.layout(childLeft, childTop, childRight, childBottom)
                // 更新下一个子View的右边界
                currentLeft = childLeft - horizontalSpacing
            }
            // 更新到下一行的顶部
            currentTop += lineHeight + if (lineIndex < lineViews.size - 1) verticalSpacing else 0
        }
    }
    /**
     * Goes through the overridden addView, so a new layout is requested.
     */
    fun addChildView(view: View) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "6", View::class.java, Void.TYPE).isSupported) {
            return
        }
        addView(view)
    }
    /**
     * removeView alone would also relayout; the explicit requestLayout and invalidate make the
     * refresh certain.
     */
    fun removeChildView(view: View) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "12", View::class.java, Void.TYPE).isSupported) {
            return
        }
        removeView(view)
        requestLayout()
        invalidate()
    }
    /**
     * An index outside 0 until childCount, such as -1 or childCount itself, is ignored.
     */
    fun removeChildViewAt(index: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(index), this, redirect, "13", Integer.TYPE, Void.TYPE).isSupported) {
            return
        }
        if (index in 0 until childCount) {
            removeViewAt(index)
            requestLayout()
            invalidate()
        }
    }

    /**
     * Only the one-argument overload is overridden here, so the other addView overloads do not
     * reach this code.
     */
    override fun addView(child: View?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(child, this, redirect, "7", View::class.java, Void.TYPE).isSupported) {
            return
        }
        super.addView(child)
        // 重新请求布局以应用新添加的子View
        requestLayout()
        // 触发重绘
        invalidate()
    }

    /**
     * When the proxy handles the call, its result is cast to Int and returned in place of
     * childCount.
     */
    fun getChildViewCount(): Int {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "8", Integer.TYPE)
            if (result.isSupported) {
                return result.result as Int
            }
        }
        return childCount
    }
    /**
     * Clears all children; the next measure then takes the empty branch and sizes the view to its
     * padding.
     */
    fun removeAllChildViews() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "11", Void.TYPE).isSupported) {
            return
        }
        removeAllViews()
        // 重新请求布局
        requestLayout()
        // 触发重绘
        invalidate()
    }
    /**
     * Each setter requests layout only when the value changes, so setting the same value costs
     * nothing.
     */
    fun setHorizontalSpacing(spacing: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(spacing), this, redirect, "14", Integer.TYPE, Void.TYPE).isSupported) {
            return
        }
        if (horizontalSpacing != spacing) {
            horizontalSpacing = spacing
            requestLayout()
        }
    }

    fun setVerticalSpacing(spacing: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(spacing), this, redirect, "16", Integer.TYPE, Void.TYPE).isSupported) {
            return
        }
        if (verticalSpacing != spacing) {
            verticalSpacing = spacing
            requestLayout()
        }
    }

    /**
     * The cap is checked when rows are built in onMeasure, so a new value takes effect on the next
     * measure.
     */
    fun setMaxItemsPerLine(maxItems: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(maxItems), this, redirect, "15", Integer.TYPE, Void.TYPE).isSupported) {
            return
        }
        if (maxItemsPerLine != maxItems) {
            maxItemsPerLine = maxItems
            requestLayout()
        }
    }

}
