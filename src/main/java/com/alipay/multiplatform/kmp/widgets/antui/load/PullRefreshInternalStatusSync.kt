/*
 * Each run call derives the refresh status from the pull state, copies one of two animation values
 * into the indicator alpha, and sets indicatorFinalSuccessState. It then reports the status
 * together with refreshTriggerState's current value. The MutableState fields belong to the caller,
 * and run only writes them.
 */
package com.alipay.multiplatform.kmp.widgets.antui.load

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.alipay.multiplatform.kmp.widgets.antui.load.internal.PullToRefreshState

/**
 * 管理下拉刷新内部状态与指示器属性的同步。
 *
 * 根据当前拖拽位置计算刷新状态，并更新指示器所需的状态值。
 *
 * @param pullToRefreshState 下拉刷新的核心状态实例。
 * @param pullDistance 计算拖拽进度的参考距离，为 null 时使用 [refreshThreshold]。
 * @param refreshThreshold 默认的拖拽进度参考距离。
 * @param isGhostPadding 为 true 时，非拖拽状态下将进度设为 -1。
 * @param onStatusChange 内部状态变化的外部通知回调。
 */
internal class PullRefreshInternalStatusSync(
    private val pullToRefreshState: PullToRefreshState,
    private val pullDistance: Float?,
    private val refreshThreshold: Float,
    private val isGhostPadding: Boolean,
    private val onStatusChange: (RefreshStatus, Int) -> Unit,
    private val indicatorTransformAnimation: MutableState<Float>,
    private val indicatorAlphaAnimation: MutableState<Float>,
    private val indicatorFinalSuccessState: MutableState<Float?>,
    private val throwAnimation: MutableState<Float>,
    private val refreshTriggerState: State<Int>
) {
    /**
     * 执行状态同步。
     */
    fun run() {
        // The status is computed against the state's own positionalThreshold, so pullDistance and
        // refreshThreshold only affect the progress value below.
        val refreshStatus = getRefreshStatus(pullToRefreshState, pullToRefreshState.positionalThreshold)
        when (refreshStatus) {
            RefreshStatus.DRAG, RefreshStatus.OVER_DRAG -> {
                // While dragging, the alpha follows the transform animation.
                indicatorAlphaAnimation.value = indicatorTransformAnimation.value
                // The offset divided by pullDistance, or by refreshThreshold when it is null, is
                // capped at 1 and then passed to mapToRange with 0.6 and 1. For example, offset 40
                // over distance 80 gives 0.5 before mapping.
                indicatorFinalSuccessState.value = mapToRange(
                    minOf(
                        pullToRefreshState.verticalOffset / (pullDistance ?: refreshThreshold),
                        1f
                    ),
                    0.6f,
                    1f
                )
            }
            else -> {
                // Outside the drag states, the alpha follows throwAnimation instead.
                indicatorAlphaAnimation.value = throwAnimation.value
                indicatorFinalSuccessState.value = when {
                    // Ghost padding stores -1; otherwise null clears the value.
                    isGhostPadding -> -1f
                    else -> null
                }
            }
        }
        // The callback fires on every run, even when the status has not changed.
        onStatusChange(
            refreshStatus,
            refreshTriggerState.value
        )
    }
}
