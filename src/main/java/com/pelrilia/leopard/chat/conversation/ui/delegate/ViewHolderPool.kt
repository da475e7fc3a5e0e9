/*
 * Keeps one ViewHolder per viewType inside a single parent ViewGroup, so a view is built once and
 * then hidden or shown again instead of being rebuilt. getView builds a missing holder through the
 * caller's creator, caches it and inserts its itemView at the slot chosen by getViewPosition. That
 * slot comes from the shared viewSort ranks: the new view goes before the first child whose rank
 * is higher. recycleView only sets views to GONE, and the next getView for that type makes them
 * VISIBLE again.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.ui.AICreateDividerItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreateWorldItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeImageItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMultiImageItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMusicItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeVideoItem
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem
import com.pelrilia.leopard.chat.conversation.ui.CreativeInteractiveItem
import com.pelrilia.leopard.chat.conversation.ui.FlashAppFooterItem
import com.pelrilia.leopard.chat.conversation.ui.FlashAppHistoryDividerItem
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.conversation.ui.HistoryDividerItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.LbsItem
import com.pelrilia.leopard.chat.conversation.ui.LoadingItem
import com.pelrilia.leopard.chat.conversation.ui.NormalListItem
import com.pelrilia.leopard.chat.conversation.ui.NormalTextListItem
import com.pelrilia.leopard.chat.conversation.ui.SuggestedQuestionItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 *  视图持有池，避免重复的创建
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class ViewHolderPool(private val parent: ViewGroup) {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ViewHolderPool")

    companion object {
        /**
         * viewType 在 parent 中的大致顺序，key 为 item 类的 hashCode，值越大位置越靠下
         */
        val viewSort = mutableMapOf<Int, Int>()
    }

    // view缓存池
    private val viewCache = mutableMapOf<Int, RecyclerView.ViewHolder>()

    init {
        viewSort[AICreateDividerItem::class.java.hashCode()] = 0
        viewSort[HistoryDividerItem::class.java.hashCode()] = 5
        viewSort[FlashAppHistoryDividerItem::class.java.hashCode()] = 6
        viewSort[UserImageItem::class.java.hashCode()] = 10
        viewSort[CreativeInteractiveItem::class.java.hashCode()] = 11
        viewSort[UserTextItem::class.java.hashCode()] = 20
        viewSort[LoadingItem::class.java.hashCode()] = 30
        viewSort[LbsItem::class.java.hashCode()] = 35
        viewSort[ThinkTextListItem::class.java.hashCode()] = 40
        viewSort[ChatListCreativeImageItem::class.java.hashCode()] = 41
        viewSort[ChatListCreativeVideoItem::class.java.hashCode()] = 42
        viewSort[ChatListCreativeMusicItem::class.java.hashCode()] = 43
        viewSort[ChatListCreateWorldItem::class.java.hashCode()] = 44
        viewSort[ChatListCreativeMultiImageItem::class.java.hashCode()] = 45
        viewSort[HtmlItem::class.java.hashCode()] = 50
        viewSort[ChatTextListItem::class.java.hashCode()] = 60
        viewSort[SuggestedQuestionItem::class.java.hashCode()] = 65
        viewSort[NormalListItem::class.java.hashCode()] = 70
        viewSort[NormalTextListItem::class.java.hashCode()] = 80
        viewSort[FlashAppFooterItem::class.java.hashCode()] = 95
        viewSort[FooterListItem::class.java.hashCode()] = 100
    }

    fun getParent(): ViewGroup {
        return parent
    }

    /**
     * Only drops the cache: views already added stay in parent, getViewPosition then skips them,
     * and a later getView for the same type creates and adds a second view.
     */
    fun clear() {
        viewCache.clear()
    }

    val viewHolders: Collection<RecyclerView.ViewHolder> @JvmName("viewHolders") get() = getViewHolders()
    fun getViewHolders(): Collection<RecyclerView.ViewHolder> {
        return viewCache.values
    }

    /**
     * Linear scan that compares itemView by identity; returns null for children this pool did not
     * add.
     */
    fun findKeyByValue(view: View): Int? {
        return viewCache.entries.find { it.value.itemView === view }?.key
    }

    /**
     *  获取ViewHolder
     *  @param viewType 用于标识ViewHolder的类型
     *  @param creator ViewHolder的创建方法，为空时直接通过viewCache获取
     * */
    fun getView(
        viewType: Int,
        creator: (() -> RecyclerView.ViewHolder?)? = null
    ): RecyclerView.ViewHolder? {
        // On a cache hit the creator is never called, so a holder is built at most once per
        // viewType until clear.
        val viewHolder = viewCache[viewType]
        return if (viewHolder == null) {
            // A null creator or a null result caches and adds nothing, and getView returns null.
            val holder = creator?.invoke() // 回调创建ViewHolder
            if (holder != null) {
                viewCache[viewType] = holder
            }
            val position = getViewPosition(viewType)
            if (holder != null) {
                parent.addView(holder.itemView, position)
            }
            logger.info("new view holder, viewType: $viewType, position: $position")
            holder
        } else {
            logger.info("recycle view holder, viewType: $viewType")
            viewHolder
        }?.apply {
            // Undoes the GONE set by recycleView, on cache hits and new holders alike.
            if (this.itemView?.visibility == View.GONE) {
                this.itemView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     *  根据viewType，获取view在parent中的合适的位置
     * */
    fun getViewPosition(viewType: Int): Int {
        val order = viewSort[viewType]
        if (parent.childCount < 1) {
            logger.info("child count is 0, return 0")
            return 0
        }
        // Example: children ranked 20 (UserTextItem) then 100 (FooterListItem); for LoadingItem
        // (30), i=0 fails 20>30, i=1 passes 100>30, so it returns 1.
        for (i in 0 until parent.childCount) {
            val childView = parent.getChildAt(i)
            // Skips children not in the cache, for example views added by other code or left after
            // clear.
            val childViewType = findKeyByValue(childView) ?: continue
            try {
                val childOrder = viewSort[childViewType]!!
                // If this viewType or the child's type has no rank, the !! throws and the catch
                // logs it and moves to the next child. A type with no rank therefore falls through
                // and is appended at the end.
                if (childOrder > order!!) {
                    return i
                }
            } catch (e: Exception) {
                logger.error("findKeyByValue error, viewType: $viewType, childView: $childView", e)
            }
        }
        // Reached when no child outranks this type, so the view is appended after the last child.
        return if (parent.childCount != 0) {
            parent.childCount
        } else {
            0
        }
    }

    /**
     *  回收View
     *  @param viewType 为-1时，回收全部View
     * */
    fun recycleView(viewType: Int = -1) {
        // -1 means every cached view, so no single viewType of -1 can be hidden on its own; views
        // are only hidden, not removed from parent.
        if (viewType == -1) {
            for (entity in viewCache) {
                entity.value.itemView?.visibility = View.GONE
            }
        } else {
            viewCache[viewType]?.itemView?.visibility = View.GONE
        }
    }
}
