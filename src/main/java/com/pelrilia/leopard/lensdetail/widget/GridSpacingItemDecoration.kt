/*
 * Adds gaps between the cells of a grid RecyclerView. Each inner column edge gets half the
 * spacing, every row except the first gets a full spacing above it, and outer edges stay flush.
 */
package com.pelrilia.leopard.lensdetail.widget

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class GridSpacingItemDecoration(
    private val spanCount: Int, private val spacingPx: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Treats every item as taking one span, so position modulo spanCount is its column; e.g.
        // with spanCount 3, position 7 gives column 1, a middle column.
        val column = position % spanCount

        // Column 0 is checked first, so with spanCount 1 every item gets only a right gap. An odd
        // spacing rounds down: spacingPx 5 gives 2 per side, a gap of 4.
        if (column == 0) {
            outRect.left = 0
            outRect.right = spacingPx / 2
        } else if (column == spanCount - 1) {
            outRect.left = spacingPx / 2
            outRect.right = 0
        } else {
            outRect.left = spacingPx / 2
            outRect.right = spacingPx / 2
        }

        // Positions below spanCount form the first row, e.g. 0 to 2 with three columns.
        if (position < spanCount) {
            outRect.top = 0
        } else {
            outRect.top = spacingPx
        }
    }

}
