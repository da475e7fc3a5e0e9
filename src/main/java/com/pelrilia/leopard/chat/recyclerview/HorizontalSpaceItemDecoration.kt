/*
 * Adds horizontal gaps between RecyclerView items by setting left and right offsets, leaving top
 * and bottom alone. Take spacing 8 and three items. Without includeEdge, items 0 and 1 get right 8
 * and item 2 nothing, giving only inner gaps. With includeEdge, item 0 also gets left 8 and item 2
 * right 8, so both outer edges match the inner gaps.
 */
package com.pelrilia.leopard.chat.recyclerview

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class HorizontalSpaceItemDecoration : RecyclerView.ItemDecoration {
    companion object {
        @JvmField
        var instantRunRedirect: ChangeQuickRedirect? = null
    }

    private var spacing = 0
    private var includeEdge = false

    /**
     * The fields are set only when PatchProxy returns no constructor code; otherwise they keep 0
     * and false. The Kotlin default for includeEdge is not visible to Java callers, who must pass
     * both arguments.
     */
    constructor(spacing: Int, includeEdge: Boolean = false) {
        val redirect = instantRunRedirect
        val patchProxy = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any>(spacing, includeEdge)) else null
        if (patchProxy != null) {
            patchProxy.afterSuper(this)
        } else {
            this.spacing = spacing
            this.includeEdge = includeEdge
        }
    }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf(
                    outRect,
                    view,
                    parent,
                    state,
                    Rect::class.java,
                    View::class.java,
                    RecyclerView::class.java,
                    RecyclerView.State::class.java,
                    Void.TYPE
                ), this, redirect, "2"
            ).isSupported
        ) {
            return
        }
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // A null adapter counts as zero items.
        val itemCount = parent.adapter?.itemCount ?: 0
        if (includeEdge && childAdapterPosition == 0) {
            outRect.left = spacing
        }
        // Every item but the last gets spacing on its right; with includeEdge, the last one too.
        if (includeEdge || childAdapterPosition != itemCount - 1) {
            outRect.right = spacing
        }
    }
}
