/*
 * Decides whether a paged list should request more items, using the item count, the last visible
 * position and a configured trigger window.
 */
package com.pelrilia.leopard.flashApp.fragment.square.helper

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * PagerSnap 列表的 loadMore 触发策略。
 *
 * 最后 N 个 item 可见时触发（N 不超过 item 总数）。
 * 当 N 小于等于 0 时，退化为只在真正到达末尾时触发。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
internal object PagerSnapLoadMoreTriggerPolicy {
    fun shouldTriggerLoadMore(
        totalItemCount: Int,
        lastVisibleItemPosition: Int,
        configuredTriggerCount: Int
    ): Boolean {
        // An empty list, or a position outside 0 to total minus 1, never triggers.
        if (totalItemCount <= 0 || lastVisibleItemPosition < 0 || lastVisibleItemPosition >= totalItemCount) {
            return false
        }

        // With total 10 and configured 3, the start index is 7, so positions 7 to 9 trigger;
        // configured 20 clamps to 10, so every position triggers; configured 0 lets only position
        // 9 trigger.
        val triggerCount = if (configuredTriggerCount <= 0) 1 else minOf(configuredTriggerCount, totalItemCount)
        val triggerStartIndex = totalItemCount - triggerCount
        return lastVisibleItemPosition >= triggerStartIndex
    }
}
