package com.pelrilia.leopard.flashApp.fragment.square

import android.graphics.Rect
import android.text.TextUtils
import com.pelrilia.leopard.flashApp.fragment.square.model.DataItem
import com.pelrilia.leopard.flashApp.fragment.square.model.MenuItem
import com.pelrilia.leopard.flashApp.fragment.square.model.PagerSnapLoadingItem
import com.pelrilia.leopard.flashApp.fragment.square.view.CompatPagerSnapHelper

/**
 * The square list in pager-snap mode: one section per page. Adds the retry of a failed load-more
 * and the item checks the section pieces use.
 */
open class PagerSnapSquareListComponent(trackVisitId: String) : SquareListComponent(trackVisitId) {
    private val snapHelper = CompatPagerSnapHelper()

    fun getSnapHelper(): CompatPagerSnapHelper = snapHelper

    fun snapCurrentSection() {
        snapHelper.snapToCurrentSection()
    }

    /** Drops the loading placeholders from the list; true when any was removed. */
    fun removeLoadingItems(): Boolean {
        val data = adapter.data
        var removed = false
        for (i in data.indices.reversed()) {
            if (data[i] is PagerSnapLoadingItem) {
                data.removeAt(i)
                adapter.notifyItemRemoved(i)
                removed = true
            }
        }
        return removed
    }

    /** Retries a failed load-more: the same flag the scroll listener sets, then the load. */
    fun requestRetryLoadMore() {
        if (isLoadingMore || !hasMore) return
        logger.info("requestRetryLoadMore category: $pageCategory")
        isLoadingMore = true
        onLoadMore()
    }

    companion object {
        /** Items carry their instance id in tag. */
        @JvmStatic
        fun matchesKey(key: String?, item: DataItem): Boolean = TextUtils.equals(item.tag, key)

        @JvmStatic
        fun matchesMenuItem(instanceId: String?, item: DataItem): Boolean =
            item is MenuItem && TextUtils.equals(item.tag, instanceId)

        @JvmStatic
        fun isLoadingItemCheck(item: DataItem): Boolean = item is PagerSnapLoadingItem

        @JvmStatic
        fun isMenuAtPosition(position: Int, item: MenuItem): Boolean = item.index == position

        @JvmStatic
        fun updateMenuLikeState(liked: Boolean, item: MenuItem): Any {
            item.liked = liked
            return Unit
        }

        @JvmStatic
        fun copyTargetRect(rect: Rect): Rect = Rect(rect)
    }
}
