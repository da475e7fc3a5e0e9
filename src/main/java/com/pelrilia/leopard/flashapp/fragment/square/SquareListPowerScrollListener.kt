/*
 * Tracks RecyclerView scrolling for the square list: scroll states switch the component's power
 * mode and dismiss the publish-success banner. onScrolled records the latest delta and adds it to
 * the perf total while a session is active. It also decides when to page in more data. Load-more
 * is guarded by isLoadingMore and hasMore, which processDataResult resets and updates when each
 * result arrives, so at most one load is requested at a time.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import android.support.v7.widget.RecyclerView
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 广场列表电源滚动监听器
 *
 * 功能：
 * - 监听滚动状态变化，控制电源模式
 * - 记录滚动距离，检测滚动到底部，触发加载更多
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product",
        Product = "默认业务")
class SquareListPowerScrollListener(
    private val component: SquareListComponent
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    recyclerView,
                    java.lang.Integer.valueOf(newState),
                    RecyclerView::class.java,
                    Int::class.javaPrimitiveType,
                    Void.TYPE
                ),
                this,
                changeQuickRedirect,
                "1"
            ).isSupported
        ) {
            return
        }
        // The superclass call runs before the state handling, so the power-mode changes follow
        // whatever the base listener does.
        super.onScrollStateChanged(recyclerView, newState)
        // 滚动中激活电源模式，停止后延迟回到空闲
        when (newState) {
            // A drag start both keeps power mode active and dismisses any publish-success banner.
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                // 手指拖动时激活电源模式，并收起发布成功横幅
                component.markPowerScrollActive()
                PublishSuccessBanner.dismissCurrent()
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
                // 惯性滑动中，保持电源模式
                component.markPowerScrollActive()
            }
            // Idle does not turn power mode off directly; it only schedules the switch back to
            // idle on the component.
            RecyclerView.SCROLL_STATE_IDLE -> {
                component.schedulePowerIdle()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    recyclerView,
                    java.lang.Integer.valueOf(dx),
                    java.lang.Integer.valueOf(dy),
                    RecyclerView::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Void.TYPE
                ),
                this,
                changeQuickRedirect,
                "2"
            ).isSupported
        ) {
            return
        }

        super.onScrolled(recyclerView, dx, dy)
        // Besides the dismiss at drag start, the banner is dismissed on every nonzero movement
        // while the finger is still dragging.
        if (dy != 0 && recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            PublishSuccessBanner.dismissCurrent()
        }
        // scrollDy holds only the most recent delta, not a running sum.
        component.scrollDy = dy
        // The total grows only while a perf session is active, and upward scrolls subtract from
        // it.
        if (component.scrollPerfSessionActive) {
            component.scrollPerfTotalDy += dy
        }
        // Upward scrolls, a load already in flight, or no more pages all skip the load check. A dy
        // of 0 still passes, for example on the zero-delta call RecyclerView makes after a layout.
        if (dy < 0 || component.isLoadingMore || !component.hasMore) {
            return
        }
        val layoutManager = recyclerView.layoutManager
        // A missing layout manager counts as zero items, which ends the check early.
        val totalItemCount = layoutManager?.itemCount ?: 0
        if (totalItemCount == 0) {
            component.logger.info("onScrolled totalItemCount == 0 return")
            return
        }
        val lastVisibleItemPosition = component.findLastVisibleItemPosition()
        // isLoadingMore is set before onLoadMore, so any further onScrolled call returns at the
        // guard above until processDataResult clears it.
        if (component.shouldTriggerLoadMore(totalItemCount, lastVisibleItemPosition)) {
            component.isLoadingMore = true
            component.onLoadMore()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
