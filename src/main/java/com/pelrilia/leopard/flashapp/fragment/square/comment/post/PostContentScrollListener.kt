/*
 * Pages in more post content as the user scrolls toward the end of the list. onScrolled returns
 * early unless every check passes, in this order: a downward scroll, no load already running, more
 * entries available, a CustomLinearLayoutManager, a non-empty list, and the last visible row near
 * the end. Only then does it call loadMoreStatic.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post

import android.support.v7.widget.RecyclerView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.render.CustomLinearLayoutManager

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PostContentScrollListener(private val component: PostContentComponent) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0) {
            // 未向列表底部滚动时不需要判断
            return
        }
        if (PostContentComponent.isLoadingMoreEntry(component)) {
            // 正在加载更多，则不再触发加载
            return
        }
        if (!PostContentComponent.hasMoreEntry(component)) {
            // 已经没有更多
            return
        }

        val layoutManager = recyclerView.layoutManager
        // Any other layout manager turns paging off, because the position checks below need this
        // type.
        val customLayoutManager = if (layoutManager is CustomLinearLayoutManager) layoutManager else null
        if (customLayoutManager == null) {
            return
        }
        val totalItemCount = customLayoutManager.itemCount
        if (totalItemCount <= 0) {
            PostContentComponent.getLoggerOf(component).info("onScrolled, totalItemCount <= 0")
            return
        }
        val lastPosition = customLayoutManager.findLastVisibleItemPosition()
        // With 10 items, the load fires only once the last visible position is 8 or 9, that is,
        // the second-to-last or last row.
        if (lastPosition < totalItemCount - 2) {
            // 尚未滚动到倒数第二项，不加载更多
            return
        }
        PostContentComponent.loadMoreStatic(component)
    }
}
