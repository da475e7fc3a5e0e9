/*
 * Gives every list item 8dp left, right and bottom offsets, and a top offset that the owning
 * component returns for the item's adapter position. This lets subclasses vary only the top gap.
 * With the RecyclerView's own padding, the side offsets set the spacing at the edges and between
 * columns.
 */
package com.pelrilia.leopard.flashApp.fragment.record.base

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.dp2px

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
class ItemOffsetDecoration(private val component: BaseRefreshListComponent) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound have no adapter position. They keep the rect
        // RecyclerView passes in, and the case is logged.
        if (position == RecyclerView.NO_POSITION) {
            val logger = component.getLogger()
            logger.error("getItemOffsets, invalid position=$position")
            return
        }

        val sidePadding = dp2px( 8)
        outRect.left = sidePadding
        outRect.right = sidePadding

        // Delegated per position. The default is 8dp, so by default every side gets the same gap.
        val topPadding = component.getItemTopOffset(position)
        outRect.top = topPadding

        val bottomPadding = sidePadding
        outRect.bottom = bottomPadding
    }

}
