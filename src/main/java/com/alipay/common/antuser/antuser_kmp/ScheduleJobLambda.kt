/*
 * Schedules a delayed loading job: when disabled it resets the holder and the pressed state at
 * once, and when enabled and not visible it waits delayMillis before starting work.
 */
package com.alipay.common.antuser.antuser_kmp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class `ScheduleJobLambda`(
    private val enabled: Boolean,
    private val holder: LoadingStateHolder,
    private val delayMillis: Long,
    private val scope: CoroutineScope,
    private val tag: String,
    private val action: () -> Unit,
) {
    public suspend fun invoke() {
        if (!enabled) {
            holder.reset()
            resetPressed()
            return
        }
        if (holder.isVisible()) return
        delay(delayMillis)
        // Checked again after the delay, so if loading began during the wait, no second job is
        // launched.
        if (!holder.isLoading()) {
            holder.setLoading(true)
            val newJob = scope.launch { LoadingJobLambda(holder, tag, action).invoke() }
            holder.setJob(newJob)
        }
    }
}
