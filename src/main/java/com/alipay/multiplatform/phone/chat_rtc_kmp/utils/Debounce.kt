/*
 * Guards an action behind a countdown: the first call disables it, waits the full delay in a
 * coroutine, runs the action, then re-enables it. The flag and remaining time are Compose state,
 * so UI bound to them recomposes as they change. rememberDebounceState ties one instance to a key
 * and to the composition's coroutine scope.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *类描述：防抖点击事件
 * 使用例子：
 * /** 使用防抖状态 */
 *         val debouncedState = rememberDebounceState(
 *          delay = 2000, // 2秒防抖
 *          block = {
 *              // 执行耗时操作
 *              println("执行操作...")
 *          }
 *         )
 *
 * /** 在按钮中使用 */
 *         Button(
 *          modifier = Modifier.padding(top = 20.dp),
 *          onClick = {
 *              debouncedState.executeAction()
 *              },
 *              enabled = debouncedState.isActionEnabled,) {
 *              Text("测试")
 *          }
 *
 */

class DebounceState(
    private val scope: CoroutineScope,
    private val delay: Long,
    private val action: () -> Unit
) {
    /**
     * Goes false on the first executeAction and back to true only after the action runs or cancel
     * is called.
     */
    private var _isActionEnabled by mutableStateOf(true)
    /**
     * Milliseconds left, refreshed about every 100 ms during the countdown and reset to 0
     * afterwards.
     */
    private var _remainingDelay by mutableStateOf(0L)
    private var job: Job? = null

    /// 是否允许执行操作
    val isActionEnabled: Boolean get() = _isActionEnabled

    /// 剩余延迟时间（毫秒）
    val remainingDelay: Long get() = _remainingDelay

    /// 执行操作 带防抖
    fun executeAction() {
        // Calls made during the countdown are dropped, not queued.
        if (!_isActionEnabled) {
            return
        }

        // 立即禁用按钮
        _isActionEnabled = false

        // 启动协程处理延迟
        job?.cancel()
        // The action runs after the delay, not at click time. With delay 2000, remainingDelay
        // starts near 2000 and drops by about 100 per tick.
        job = scope.launch {
            // 开始延迟倒计时
            val startTime = System.currentTimeMillis()
            // Elapsed time comes from the wall clock rather than from counting ticks, so slow
            // ticks do not lengthen the total wait.
            while (System.currentTimeMillis() - startTime < delay) {
                _remainingDelay = delay - (System.currentTimeMillis() - startTime)
                delay(100) // 每100ms更新一次
            }
            _remainingDelay = 0

            // 执行操作
            action()

            // 操作完成后启用按钮
            _isActionEnabled = true
        }
    }

    /// 取消操作
    fun cancel() {
        // Cancelling skips the pending action. The state is reset here because the cancelled
        // coroutine does not reach its own reset lines.
        job?.cancel()
        _isActionEnabled = true
        _remainingDelay = 0
    }
}

/// 防抖状态管理器 Composable
///
/// - Parameters:
///   - delay: 延迟时间（毫秒）
///   - block: 要执行的操作
/// - Returns: 防抖状态对象
@Composable
fun rememberDebounceState(
    key: Any,
    delay: Long,
    block: () -> Unit
): DebounceState {
    // Jobs launched in this scope are cancelled when the composable leaves the composition.
    val scope = rememberCoroutineScope()
    // Keyed only on key, so a new delay or block passed with the same key is ignored and the old
    // instance is kept.
    return remember(key) {
        DebounceState(
            scope = scope,
            delay = delay,
            action = block
        )
    }
}
