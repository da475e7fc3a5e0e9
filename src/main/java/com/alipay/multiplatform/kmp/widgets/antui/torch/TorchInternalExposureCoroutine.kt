/*
 * Sends one tracking event per invoke, chosen by torchState.currentState: exposure start, exposure
 * end or click. Each branch builds a TorchResult tagged with index and passes it first to the
 * optional listener in the matching State, then to TorchService along with the current sourceState
 * value. Listeners and source are read from their State objects at call time, so the latest values
 * from the composition are used. Any other currentState sends nothing.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import app.expr.State

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_auto_tracker", ExportJarName = "unknown", Product = "CMP 框架", Level = "base-component")
class TorchInternalExposureCoroutine(private val index: Int, private val collectorState: MutableState<TorchDataDepthCollector>, private val onExposureState: State<((TorchState, TorchResult) -> Unit)?>, private val sourceState: State<TorchState>, private val onClickState: State<((TorchState, TorchResult) -> Unit)?>, private val torchState: TorchState, private val pageInfoList: List<TorchPageInfo>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val state = torchState
        if (state.currentState == EXPOSURE_START_EVENT) {
            // The ratio is scaled to a whole percentage by truncation, so 0.567 gives 56.699… and
            // then 56.
            val ratio = (collectorState.value.latestRatio * 100).toInt()
            val result = TorchResult(null, null, ratio, EXPOSURE_START_EVENT, null, index)
            val listener = onExposureState.value
            // The listener is optional, and TorchService is notified whether or not one is set.
            if (listener != null) {
                listener(sourceState.value, result)
            }
            TorchService.exposure(sourceState.value, result)
        } else if (state.currentState == EXPOSURE_END_EVENT) {
            // End events report a ratio of 0 instead of the collector's latest ratio.
            val result = TorchResult(null, null, 0, EXPOSURE_END_EVENT, null, index)
            val listener = onExposureState.value
            if (listener != null) {
                listener(sourceState.value, result)
            }
            TorchService.exposure(sourceState.value, result)
        } else if (state.currentState == CLICK_EVENT) {
            // Click results carry only the index, and pageInfoList goes to TorchService.click
            // separately.
            val result = TorchResult(null, null, null, null, null, index)
            val listener = onClickState.value
            if (listener != null) {
                listener(sourceState.value, result)
            }
            TorchService.click(sourceState.value, pageInfoList, result)
        }
    }
}
