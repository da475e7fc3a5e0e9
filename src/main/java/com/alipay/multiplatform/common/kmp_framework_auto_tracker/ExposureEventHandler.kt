/*
 * Handles one kind of exposure event for a tracked element, with the kind fixed by eventType at
 * construction. Types 0 and 2 mark a start by setting torchId in exposureConsumedMap, and any
 * value other than 0, 1 or 2 marks a start in torchExposureConsumedMap. Type 1 ends an exposure
 * only if exposureConsumedMap still holds torchId, and it removes that entry. Every branch that
 * fires builds a TorchResult, passes it to the current callback, and forwards it to
 * TorchService.exposure when reportExposure is set. ExposureEndHandler removes entries from the
 * same maps, so a start and an end pair up only when both use the same map.
 */
package com.alipay.multiplatform.common.kmp_framework_auto_tracker

import com.alipay.multiplatform.kmp.widgets.antui.torch.EXPOSURE_START_EVENT
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchParams
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchResult
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchService
import com.alipay.multiplatform.kmp.widgets.antui.torch.exposureConsumedMap
import com.alipay.multiplatform.kmp.widgets.antui.torch.println
import com.alipay.multiplatform.kmp.widgets.antui.torch.torchExposureConsumedMap
import androidx.compose.runtime.State as z3

class ExposureEventHandler(
    val torchId: Int,
    val reportExposure: Boolean,
    val paramsState: z3<TorchParams>,
    val callbackState: z3<((TorchParams, TorchResult) -> Unit)?>,
    private val eventType: Int
) : (String) -> Unit {
    override fun invoke(tag: String) {
        // eventType never changes after construction, so a given instance always takes the same
        // branch.
        when (eventType) {
            0 -> {
                // Setting the flag before the callback means that an end handler run from inside
                // that callback already sees the start.
                exposureConsumedMap[torchId] = true
                println(
                    params = paramsState.value,
                    msg = TorchStateMessage(tag, torchId, 0)
                )
                //run callback function.
                val result = TorchResult(
                    bizCode = 100,
                    event = "start",
                    topExt = torchId
                )
                // Starts report bizCode 100 and ends report 0, so a callback can tell them apart
                // by bizCode as well as by event.
                callbackState.value?.invoke(
                    paramsState.value,
                    result
                )
                // Reporting comes after the callback and happens only when reportExposure is true;
                // the callback runs either way if one is set.
                if (reportExposure) {
                    TorchService.exposure(
                        paramsState.value, result
                    )
                }
            }

            // Type 1 is the end event; with no recorded start it only logs, so an end that arrives
            // before its start, or a second end, is ignored.
            1 -> {
                println(
                    params = paramsState.value,
                    msg = TorchStateMessage(torchId, tag, 2)
                )
                //onEnd cannot be prior then onStart!
                if (exposureConsumedMap.containsKey(torchId)) {
                    exposureConsumedMap.remove(torchId)
                    println(
                        params = paramsState.value,
                        msg = TorchGenericMessage(tag, paramsState, 1)
                    )
                    //run callback function.
                    val result = TorchResult(
                        bizCode = 0,
                        event = "end",
                        topExt = torchId
                    )
                    callbackState.value?.invoke(
                        paramsState.value,
                        result
                    )
                    if (reportExposure) {
                        TorchService.exposure(
                            paramsState.value, result
                        )
                    }
                }
            }

            // Type 2 marks exposureConsumedMap and sends a start result, the same as type 0; only
            // the logged message differs.
            2 -> {
                exposureConsumedMap[torchId] = true
                println(
                    params = paramsState.value,
                    msg = TorchStateMessage(tag, torchId, 3)
                )
                //run callback function.
                val result = TorchResult(
                    bizCode = 100,
                    event = "start",
                    topExt = torchId
                )
                callbackState.value?.invoke(
                    paramsState.value,
                    result
                )

                if (reportExposure) {
                    TorchService.exposure(
                        paramsState.value, result
                    )
                }
            }

            else -> {
                // Records the start in torchExposureConsumedMap and uses EXPOSURE_START_EVENT
                // instead of the literal "start", so only an ExposureEndHandler with a nonzero
                // exposureKind can close it.
                torchExposureConsumedMap[torchId] = true
                println(
                    params = paramsState.value,
                    msg = TorchStateMessage(tag, torchId, 5)
                )
                //run callback function.
                val result = TorchResult(
                    bizCode = 100,
                    event = EXPOSURE_START_EVENT,
                    topExt = torchId
                )
                callbackState.value?.invoke(
                    paramsState.value,
                    result
                )
                if (reportExposure) {
                    TorchService.exposure(
                        paramsState.value, result
                    )
                }
            }
        }
    }
}
