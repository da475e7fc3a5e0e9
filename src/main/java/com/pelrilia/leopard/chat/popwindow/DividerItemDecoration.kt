/*
 * Draws a one-pixel horizontal divider in the light line color below every RecyclerView item
 * except the last. getItemOffsets reserves that space under each item, and onDraw paints a
 * rectangle into the same space. Both methods must keep the same position test and use
 * dividerHeight so the drawn line matches the gap.
 */
package com.pelrilia.leopard.chat.popwindow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.token.ColorToken

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class DividerItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {
    private var context: Context? = null
    /**
     * Divider thickness in pixels; both the offset and the drawn rectangle read it, so changing it
     * here adjusts both.
     */
    private var dividerHeight = 0
    private var dividerColor = 0
    private var paint: Paint

    init {
        this.context = context
        dividerHeight = 1
        dividerColor = ColorToken.COLOR_LINE_LIGHT.getColor()
        paint = Paint()
        paint.color = dividerColor
        paint.style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // With 5 items, positions 0 to 3 get a bottom offset of 1 and position 4, the last, gets
        // none.
        if (childAdapterPosition < state.itemCount - 1) {
            outRect.bottom = dividerHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        // Only attached children are visited, so dividers are drawn just for rows currently laid
        // out.
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            if (childAdapterPosition < state.itemCount - 1) {
                val left = parent.paddingLeft
                // The divider spans the parent's width inside its horizontal padding, not the
                // child's own bounds.
                val right = parent.width - parent.paddingRight
                // The rectangle starts at the child's bottom edge and fills the offset reserved in
                // getItemOffsets; a child ending at y=120 gets a divider from 120 to 121.
                val top = view.bottom
                val bottom = dividerHeight + top
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
        }
    }
}
