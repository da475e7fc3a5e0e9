/*
 * Lays child views out left to right and wraps them onto new rows when the next child would not
 * fit inside the horizontal padding. The number of rows that count toward the height can be
 * capped. onMeasure measures each non-GONE child and groups child indices into LineInfo rows, each
 * holding its tallest height. It also records the total row count and how many children sit in the
 * counted rows. onLayout replays the stored rows, so it depends on a measure pass over the current
 * children.
 */
package com.pelrilia.leopard.flashApp.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "\u9ed8\u8ba4\u4e1a\u52a1", ExportJarName = "api", Level = "product")
class SearchFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    
    /**
     * Rebuilt on every measure pass; layoutLines reads these indices directly, so they must match
     * the current children.
     */
    private var lines = mutableListOf<LineInfo>()
    
    /** 行数限制 */
    var maxLines: Int = 0
        set(value) {
            // Only a real change requests layout; zero or a negative value means no row limit.
            if (field != value) {
                field = value
                requestLayout()
            }
        }
    
    /** 获取总行数 */
    var totalLineCount: Int = 0
        private set
    
    /** 获取实际显示的子控件数量 */
    var visibleChildCount: Int = 0
        private set
    
    /** 水平间距 */
    var horizontalSpacing: Int = 0
        set(value) {
            field = value
            requestLayout()
        
        }
    
    /** 垂直间距 */
    var verticalSpacing: Int = 0
        set(value) {
            field = value
            requestLayout()
        
        }
    
    init {
        // Rows past maxLines are still positioned below the measured height, and clipping keeps
        // them from drawing outside this view.
        this.clipChildren = true
        this.clipToPadding = true
    }
    
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val maxWidth = width - paddingLeft - paddingRight
        
        lines.clear()
        
        // 计算所有可以显示的行
        var currentLine = mutableListOf<Int>()
        var currentLineWidth = 0
        var currentLineHeight = 0
        var totalLines = 0
        
        // 测量所有可能的行
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            val spacing = if (currentLine.isNotEmpty()) horizontalSpacing else 0
            
            // The non-empty check keeps a child wider than maxWidth alone on a row instead of
            // closing an empty row. Example: maxWidth 300, children 100 wide, spacing 10: widths
            // run 100, then 210, and a third child would reach 320, so it starts a new row.
            if (currentLine.isNotEmpty() && currentLineWidth + spacing + childWidth > maxWidth) {
                totalLines++

                
                // 当前行放不下，开始新行
                lines.add(LineInfo(currentLine.toList(), currentLineHeight))
                currentLine = mutableListOf()
                currentLineWidth = 0
                currentLineHeight = 0
            }
            
            currentLine.add(i)
            // Spacing is added only before the second and later children of a row, matching the
            // spacing value used in the fit check.
            currentLineWidth += childWidth + if (currentLine.size > 1) horizontalSpacing else 0
            currentLineHeight = maxOf(currentLineHeight, childHeight)
        }
        
        // 添加最后一行
        if (currentLine.isNotEmpty()) {
            // totalLines always ends equal to lines.size, since each increment pairs with one add.
            totalLines++
            lines.add(LineInfo(currentLine.toList(), currentLineHeight))
        }
        
        totalLineCount = totalLines
        
        // 计算实际显示的行数
        val displayLines = if (maxLines > 0) {
            // Example: 5 rows with maxLines 3 gives 3 counted rows; the rest add no height.
            minOf(lines.size, maxLines)
        } else {
            lines.size
        }
        
        // 计算总高度
        var totalHeight = paddingTop + paddingBottom
        visibleChildCount = 0
        
        for (i in 0 until displayLines) {
            // Example: rows 40 and 50 high, verticalSpacing 8, no padding gives 40 + 50 + 8 = 98.
            totalHeight += lines[i].height + if (i > 0) verticalSpacing else 0
            visibleChildCount += lines[i].children.size
        }
        
        // 设置测量尺寸
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(totalHeight, heightMeasureSpec)
        )
    }
    
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutLines(changed, l, t, r, b)
    }
    
    private fun layoutLines(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var currentTop = paddingTop
        
        // Walks every stored row, not only the first maxLines, so hidden rows still get bounds.
        for (lineInfo in lines) {
            var currentLeft = paddingLeft
            
            for (childIndex in lineInfo.children) {
                val child = getChildAt(childIndex)
                if (child.visibility == GONE) continue
                
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight
                
                child.layout(
                    currentLeft,
                    currentTop,
                    currentLeft + childWidth,
                    currentTop + childHeight
                )
                
                // Each child starts at the previous child's right edge plus horizontalSpacing,
                // mirroring the width sum in onMeasure.
                currentLeft += childWidth + horizontalSpacing
            }
            
            currentTop += lineInfo.height + verticalSpacing
        }
    }
    
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "\u9ed8\u8ba4\u4e1a\u52a1", ExportJarName = "api", Level = "product")
    data class LineInfo(
        val children: List<Int>,
        val height: Int
    )
}
