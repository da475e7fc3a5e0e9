/*
 * Handles the end of an exposure for one tracked element, identified by torchId. It acts only when
 * a matching start was recorded: exposureKind 0 checks exposureConsumedMap, and any other value
 * checks torchExposureConsumedMap. The entry is removed, so a later end for the same id does
 * nothing until a new start is recorded. On a match it builds an end-event TorchResult and passes
 * it to the current callback. It also sends the result to TorchService.exposure when
 * reportExposure is set.
 */
package com.alipay.multiplatform.common.kmp_framework_auto_tracker

import com.alipay.multiplatform.kmp.widgets.antui.torch.EXPOSURE_END_EVENT
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchConfig
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchData
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchParams
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchResult
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchService
import com.alipay.multiplatform.kmp.widgets.antui.torch.exposureConsumedMap
import com.alipay.multiplatform.kmp.widgets.antui.torch.println
import com.alipay.multiplatform.kmp.widgets.antui.torch.torchExposureConsumedMap
import androidx.compose.runtime.MutableState as r1
import androidx.compose.runtime.State as z3
import x.j2.t
import androidx.compose.ui.geometry.Rect as g

class ExposureEndHandler(
    private val torchId: Int,
    private val reportExposure: Boolean,
    private val paramsState: z3<TorchParams>,
    private val dataState: r1<TorchData>,
    private val callbackState: z3<((TorchParams, TorchResult) -> Unit)?>,
    private val exposureKind: Int
) : (String) -> Unit {
    /**
     * Runs as a (String) -> Unit; tag only feeds the logged messages, and println is called on
     * every invocation, before the map check.
     */
    override fun invoke(tag: String) {
        if (exposureKind != 0) {
            println(
                params = paramsState.value,
                msg = TorchStateMessage(torchId, tag, 4)
            )
            // Removing the entry right away makes the end event one-shot: a second call for the
            // same torchId without a fresh start finds no entry and skips both the callback and
            // the report.
            if (torchExposureConsumedMap.containsKey(torchId)) {
                //onEnd cannot be prior than onStart!
                torchExposureConsumedMap.remove(torchId)
                println(
                    params = paramsState.value,
                    msg = TorchGenericMessage(tag, paramsState, 2)
                )
                // The view rect is filled from layoutCoordinates only when
                // TorchConfig.enablePrintRect is 1 and coordinates exist; every other case falls
                // back to the same default value.
                val aarrCoordinates = if (TorchConfig.enablePrintRect == 1) {
                    val coordinates = dataState.value.layoutCoordinates
                    if (coordinates != null && coordinates.s()) {
                        t.b(coordinates)
                    } else g.e.a()
                } else g.e.a()
                val result = TorchResult(
                    bizCode = 0,
                    event = EXPOSURE_END_EVENT,//exposure end
                    viewRect = aarrCoordinates,
                    topExt = torchId
                )
                // paramsState.value and callbackState.value are read at this moment, so the
                // callback and the report see the current params and callback, not the ones
                // present at construction.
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
            // Returning here keeps the two paths apart: a single call checks and clears only one
            // of the two maps.
            return
        }
        println(
            params = paramsState.value,
            msg = TorchStateMessage(torchId, tag, 1)
        )
        // exposureKind 0 path: the same steps as above, but paired with starts recorded in
        // exposureConsumedMap.
        if (exposureConsumedMap.containsKey(torchId)) {
            //onEnd cannot be prior than onStart!
            exposureConsumedMap.remove(torchId)
            println(
                params = paramsState.value,
                msg = TorchGenericMessage(tag, paramsState, 0)
            )
            val aarrCoordinates = if (TorchConfig.enablePrintRect == 1) {
                val coordinates = dataState.value.layoutCoordinates
                if (coordinates != null && coordinates.s()) {
                    t.b(coordinates)
                } else g.e.a()
            } else g.e.a()
            val result = TorchResult(
                bizCode = 0,
                event = EXPOSURE_END_EVENT,//exposure end
                viewRect = aarrCoordinates,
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
