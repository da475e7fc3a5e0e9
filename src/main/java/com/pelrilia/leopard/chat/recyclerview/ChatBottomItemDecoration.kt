/*
 * Pads below the final list item so that, scrolled to the end, the items from the nearest
 * UserTextItem to the end can start at the parent's top edge. getItemOffsets does this only for
 * the last data position. It walks the adapter data backward and asks getItemHeight for each item,
 * which tries a view holder, then the layout manager, and falls back to 0. Every method first
 * offers its call to PatchProxy through the shared instantRunRedirect and returns early when that
 * is supported.
 */
package com.pelrilia.leopard.chat.recyclerview

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 计算最后一个元素的底部间距：父容器高度减去从末尾到最近一条用户消息的高度之和
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class ChatBottomItemDecoration : RecyclerView.ItemDecoration {
    companion object {
        @JvmField
        var instantRunRedirect: ChangeQuickRedirect? = null
    }

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag(
        "ChatBottomItemDecoration"
    )

    /**
     * Gates log(). It is set true only when the constructor runs its own body, so logging stays
     * off when PatchProxy supplies constructor code.
     */
    private var isOutLogger = false

    constructor() : super() {
        val redirect = instantRunRedirect
        val patchProxy = if (redirect != null) PatchProxy.proxy(redirect, "0") else null
        if (patchProxy != null) {
            patchProxy.afterSuper(this)
            return
        }
        isOutLogger = true
    }

    /**
     * Returns the item's pixel height or 0. A holder with a laid-out height wins; a holder still
     * at height 0 is rebound and measured at the RecyclerView's exact width with unbounded height.
     * Without a holder it asks the layout manager, then borrows the view at position % childCount,
     * e.g. position 25 with 8 children reads position 1.
     */
    fun getItemHeight(recyclerView: RecyclerView, position: Int): Int {
        val redirect = instantRunRedirect
        if (redirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf(
                    recyclerView,
                    position,
                    RecyclerView::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                ), this, redirect, "1"
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
        }
        val viewHolder: RecyclerView.ViewHolder? = recyclerView.findViewHolderForAdapterPosition(position)
        if (viewHolder != null) {
            if (viewHolder.itemView.height > 0) {
                log("getItemHeight findViewHolderForAdapterPosition: $position, height: ${viewHolder.itemView.height}")
                return viewHolder.itemView.height
            }
            (recyclerView.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(viewHolder, position)
            viewHolder.itemView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    recyclerView.width,
                    View.MeasureSpec.EXACTLY
                ), View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            // 未经布局时 height 仍为 0，取测量后的高度
            log("getItemHeight findViewHolderForAdapterPosition: $position, measure height: ${viewHolder.itemView.measuredHeight}")
            return viewHolder.itemView.measuredHeight
        }
        val layoutManager = recyclerView.layoutManager
        var view: View? = layoutManager?.findViewByPosition(position)
        if (view != null && view.height > 0) {
            log("getItemHeight position: $position, height: ${view.height}")
            return view.height
        }
        if (recyclerView.childCount > 0) {
            view = layoutManager?.findViewByPosition(position % recyclerView.childCount)
            if (view != null && view.height > 0) {
                log("getItemHeight %position: $position, height: ${view.height}")
                return view.height
            }
        }
        return 0
    }

    /**
     * The summed heights include the UserTextItem itself, and the floor keeps bottom non-negative.
     * With a 1000px parent and last items of 300, 150 and 200px, the 200px one a UserTextItem, the
     * sum is 650 and bottom is 350. With no UserTextItem and heights passing 1000, the loop stops
     * early and bottom is 0. Every other item gets 0 explicitly.
     */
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
        super.getItemOffsets(outRect, view, parent, state)
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val multiTypeAdapter = parent.adapter as MultiTypeAdapter
        val data = multiTypeAdapter.data
        val itemCount = data.size
        log("getItemOffsets position: $childAdapterPosition, itemCount: $itemCount, data: ${data.size}")
        log("parent.height: ${parent.height}")
        // For empty data this is -1, equal to RecyclerView.NO_POSITION, so a view without an
        // adapter position lands here, skips the loop and gets the full parent height.
        if (childAdapterPosition == itemCount - 1) {
            var position = itemCount - 1
            var height = 0
            // 从末尾往前累加高度，直到遇到用户消息或填满父容器
            while (-1 < position) {
                val itemHeight = getItemHeight(parent, position)
                log("getItemOffsets height: $itemHeight position: $position")
                height += itemHeight
                if (data.get(position) is UserTextItem || height >= parent.height) {
                    break
                }
                position--
            }
            outRect.bottom = (parent.height - height).coerceAtLeast(0)
        } else {
            outRect.bottom = 0
        }
        log("getItemOffsets outRect.bottom: ${outRect.bottom}")
    }

   /**
    * A null message is logged as an empty string.
    */
   fun log(str: String?) {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(str, this, redirect, "3", String::class.java, Void.TYPE).isSupported) {
            return
        }
        if (!isOutLogger) {
            return
        }
        logger.info( str ?: "")
    }
}
