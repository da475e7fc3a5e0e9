/*
 * Builds one exposure report from the stored visibility ratio, but only while the lifecycle event
 * is ON_RESUME. The ratio becomes a whole percent and a start or end state. The result is logged,
 * then may go to the callback and to TorchService. torchExposureConsumedMap remembers per family
 * whether the last call saw a positive ratio, so an end report is only sent after a start.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.Lifecycle

/*
 *  曝光上报
 */
internal fun reportExposure(
    states: MutableState<Lifecycle.Event>,
    family: Int,
    reportToService: Boolean,
    callback: State<((String, TorchResult) -> Unit)?>,
    coordinateStates: MutableState<LayoutCoordinates?>,
    exposureTagStates: State<String>,
    ratioStates: MutableState<TorchPosition>,
) {
    val layoutCoordinates = ratioStates.value
    val exposurePosition = layoutCoordinates.latestRatio
    val lifeCycleState = states.value
    // Any other lifecycle event does nothing, and torchExposureConsumedMap is left unchanged.
    if (lifeCycleState == Lifecycle.Event.ON_RESUME) {
        // Truncates rather than rounds: 0.456 gives 45, and 0.004 gives 0 even though the state
        // below is start.
        val calculateVisibilityRatio = (100 * exposurePosition).toInt()
        val exposureState =
            if (exposurePosition > 0f) EXPOSURE_START_EVENT else EXPOSURE_END_EVENT
        val torchResult = TorchResult(
            percent = if (exposureState == EXPOSURE_START_EVENT) {
                calculateVisibilityRatio
            } else 0,
            exposureState = exposureState,
            family = family.toLong()
        )
        println(tag = exposureTagStates.value) {
            TorchExposureLogMessage(
                torchResult = torchResult,
                exposureState = lifeCycleState,
                layoutCoordinatesStates = coordinateStates,
                exposureTagStates = exposureTagStates,
                familyId = family
            )
        }

        // A zero ratio only reports when this family was exposed before
        if (calculateVisibilityRatio > 0 || (calculateVisibilityRatio == 0 && torchExposureConsumedMap.containsKey(
                family
            ))
        ) {
            // A tiny positive ratio whose percent is 0 is also reported only if the family is
            // already in the map.
            callback.value?.invoke(exposureTagStates.value, torchResult)
            if (reportToService) {
                TorchService.exposure(exposureTagStates.value, torchResult)
            }
        }

        if (exposurePosition > 0f) {
            // The map is updated after the check above, so that check sees the previous call's
            // state; removal means a second zero in a row is not reported again.
            torchExposureConsumedMap[family] = true
        } else {
            torchExposureConsumedMap.remove(family)
        }
    }
}
