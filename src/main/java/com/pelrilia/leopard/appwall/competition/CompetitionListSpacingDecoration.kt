/*
 * Sets the spacing around each item of the competition grid from one pixel value passed in as dp8.
 * Every item gets dp8 on its left and right. The top and bottom spacing depend on the adapter
 * position.
 */
package com.pelrilia.leopard.appwall.competition

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
class CompetitionListSpacingDecoration(private val dp8: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // -1 is RecyclerView.NO_POSITION, which marks a view with no adapter position; its offsets
        // are left unchanged.
        if (childAdapterPosition == -1) {
            return
        }
        // The first item only gets side spacing, the next two get no top spacing
        when (childAdapterPosition) {
            0 -> {
                outRect.left = dp8
                outRect.right = dp8
                outRect.top = 0
                outRect.bottom = 0
            }
            // Positions 1 and 2 keep their bottom spacing.
            1, 2 -> {
                outRect.left = dp8
                outRect.right = dp8
                outRect.top = 0
                outRect.bottom = dp8
            }
            else -> {
                // From position 3 on, each side gets dp8, so two items stacked in one column end
                // up 2 × dp8 apart.
                outRect.left = dp8
                outRect.right = dp8
                outRect.top = dp8
                outRect.bottom = dp8
            }
        }
    }
}
