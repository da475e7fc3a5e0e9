/*
 * Scroll listener that drives two loading paths for the post detail list. On every scroll event it
 * first loads more comments when the component reports more exist and none are loading. For
 * downward scrolls only, it then requests the next page when the last visible row is within two of
 * the end. That request is skipped while a refresh runs or when canLoadNextPage is false. The page
 * check only works with a CustomLinearLayoutManager; any other layout manager skips it.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post

import android.support.v7.widget.RecyclerView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.render.CustomLinearLayoutManager

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ScrollLoadListener(component: FeedPostDetailContentComponent) : RecyclerView.OnScrollListener() {

    private val component = component;

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy);

        // This check runs for any scroll direction, including horizontal-only events. The
        // isLoadingComments check is what stops repeated calls while scroll events keep firing.
        if (FeedPostDetailContentComponent.hasMoreComments(component) && !FeedPostDetailContentComponent.isLoadingComments(component)) {
            FeedPostDetailContentComponent.loadMoreComments(component)
        }

        // 判断是否在滚动中，不滚动时不请求数据
        if (dy > 0 && !FeedPostDetailContentComponent.isRefreshing(component) && FeedPostDetailContentComponent.canLoadNextPage(component)) {
            var layoutManager = recyclerView!!.layoutManager
            if (layoutManager is CustomLinearLayoutManager) {
                var linearLayoutManagerWrapper = layoutManager as CustomLinearLayoutManager
                val totalItemCount = linearLayoutManagerWrapper!!.itemCount
                // An empty adapter logs and returns before the visible-position lookup.
                if (totalItemCount <= 0) {
                    FeedPostDetailContentComponent.getLogger(component).info("onScrolled, totalItemCount <= 0")
                    return
                }

                //获取最后一个可见条目的位置
                var lastVisibleItem: Int = linearLayoutManagerWrapper!!.findLastVisibleItemPosition()

                //如果最后可见位置大于等于总数减2则进行数据的加载
                val preloadIndex = 2
                // Example: with 20 items, a last visible position of 18 or 19 requests the next
                // page, while 17 does not.
                if (lastVisibleItem >= totalItemCount - preloadIndex) {
                    FeedPostDetailContentComponent.requestNextPage(component)
                }
            }
        }
    }
}
