/*
 * Spaces RecyclerView items vertically by setting each item's bottom offset, with optional top and
 * bottom margins around the list.
 */
package com.pelrilia.leopard.chat.recyclerview

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",
        Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class VerticalSpaceItemDecoration(private val spacing: Int, private val includeEdge: Boolean = false, private val bottomSpacing: Int = 0) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0

        if (includeEdge && position == 0) {
            outRect.top = spacing
        }

        // The last item gets no gap below it unless includeEdge or bottomSpacing supplies one.
        if (position == itemCount - 1) {
            if (includeEdge) {
                outRect.bottom = spacing
            }

            // bottomSpacing overrides the edge gap: spacing 8 with bottomSpacing 24 leaves 24
            // below the last item.
            if(bottomSpacing > 0) {
                outRect.bottom = bottomSpacing
            }
        } else {
            // Each non-last item gets spacing below it, so n items have n-1 gaps between them.
            outRect.bottom = spacing
        }
    }
}
