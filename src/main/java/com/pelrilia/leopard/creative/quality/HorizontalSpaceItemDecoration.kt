/*
 * Puts a spacing-wide left gap before every item except the first, so items are spaced evenly with
 * no leading gap.
 */
package com.pelrilia.leopard.creative.quality

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class HorizontalSpaceItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Views that have no adapter position, such as ones being removed, keep the offsets set by
        // super.
        if(position != RecyclerView.NO_POSITION) {
            if(position > 0) {
                outRect.left = spacing
            }
        }
    }
}
