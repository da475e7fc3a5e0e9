/*
 * Turns the pull-to-refresh state's refreshing flag into onRefresh calls. run suspends while it
 * collects, so it must be launched in a coroutine, and it keeps collecting until that coroutine is
 * cancelled.
 */
package com.alipay.multiplatform.kmp.widgets.antui.load

import androidx.compose.runtime.snapshotFlow
import com.alipay.multiplatform.kmp.widgets.antui.load.internal.PullToRefreshState
import kotlinx.coroutines.flow.filter

/**
 * 收集 [pullToRefreshState] 的下拉刷新事件流并同步至外部回调。
 */
internal class PullRefreshInternalCollector(
    private val pullToRefreshState: PullToRefreshState,
    private val onRefresh: (Boolean) -> Unit
) {
    /**
     * 启动状态收集。
     * 在 isRefreshing 变为 true 时调用 [onRefresh]。
     */
    suspend fun run() {
        // snapshotFlow emits the current value and then only changes, and the filter drops false,
        // so onRefresh always receives true, once each time the flag becomes true.
        snapshotFlow { pullToRefreshState.isRefreshing }
            .filter { it }
            .collect { onRefresh(it) }
    }
}
