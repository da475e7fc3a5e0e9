/*
 * Reports how visible a component is while its lifecycle is resumed. The latest ratio from the
 * held TorchImpl becomes a percentage and a start or end result. That result is logged and, if it
 * passes the zero-ratio rule, sent to the debug exposure callback and optionally to TorchService.
 * torchExposureConsumedMap records which indices are currently exposed.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import androidx.lifecycle.Lifecycle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class TorchInternalExposure(
    private val torchHolder: MutableState<TorchImpl>,
    private val lifecycleEvent: MutableState<Lifecycle.LifecycleEvent>,
    private val torchIndex: Int,
    private val reportExposure: Boolean,
    private val tracker: State<Torch?>,
    private val valueState: MutableState<Any>,
    private val callbackState: State<TorchDebugEnv?>
) {
    private val torch: TorchImpl
        get() = torchHolder.value

    suspend operator fun invoke() {
        val latestRatio = this.torch.latestRatio
        // In any other lifecycle state nothing is logged or reported, and the map is left
        // unchanged.
        if (lifecycleEvent.value == Lifecycle.LifecycleEvent.ON_RESUME) {
            // Example: latestRatio 0.456 gives ratio 45 and type start. A ratio of 0.004 truncates
            // to 0 but stays start, and it still marks the index as exposed.
            val ratio = (latestRatio * 100).toInt()
            val type = if (latestRatio > 0) "start" else "end"
            val torchResult = TorchResult(
                exposureRatio = if (type == "start") ratio else 0,
                type = type,
                torchIndex = torchIndex.toLong()
            )

            println(
                key = torchKey(tracker),
                log = TorchExposureLogMessage(
                    torchResult,
                    lifecycleEvent,
                    valueState,
                    torchIndex,
                    tracker,
                    0
                )
            )

            // A zero ratio is only reported when an earlier exposure was recorded for this index
            if (ratio > 0 || ratio == 0 && torchExposureConsumedMap.containsKey(torchIndex)) {

                exposureCallback(callbackState)?.invoke(torchKey(tracker), torchResult)
                if (reportExposure) {
                    TorchService.exposure(torchKey(tracker), torchResult)
                }
            }

            if (latestRatio > 0) {
                torchExposureConsumedMap.set(key = torchIndex, value = true)
            } else {
                torchExposureConsumedMap.remove(torchIndex)
            }
        }
    }
}
