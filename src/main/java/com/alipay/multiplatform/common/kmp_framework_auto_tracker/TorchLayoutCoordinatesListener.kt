/*
 * Receives an element's LayoutCoordinates, logs a TorchPositionedMessage for them, and keeps the
 * coordinates on the TorchData currently held in torchDataState, so the latest coordinates stay
 * with that data object.
 */
package com.alipay.multiplatform.common.kmp_framework_auto_tracker

import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchData
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchParams
import com.alipay.multiplatform.kmp.widgets.antui.torch.println
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import x.ui.LayoutCoordinates

class TorchLayoutCoordinatesListener(
    private val torchParams: State<TorchParams>,
    private val torchDataState: MutableState<TorchData>,
    private val mode: Int,
) : Function1<LayoutCoordinates, Unit> {

    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        val torchData = torchDataState
        println(
            torchParams = torchParams.value,
            message = TorchPositionedMessage(
                layoutCoordinates,
                torchParams,
                // message variant for each mode
                when (mode) {
                    // Modes 0 and 1 swap variants, so mode 0 logs variant 1 and mode 1 logs
                    // variant 0; any other mode logs variant 2.
                    0 -> 1
                    1 -> 0
                    else -> 2
                },
            ),
        )
        // 保存 layoutCoordinates
        when (mode) {
            // Every branch does the same thing: it sets the property on the object currently held
            // without assigning torchDataState.value, so the state keeps the same TorchData
            // instance.
            0 ->
                torchData.value.layoutCoordinates = layoutCoordinates
            1 ->
                torchData.value.layoutCoordinates = layoutCoordinates
            else ->
                torchData.value.layoutCoordinates = layoutCoordinates
        }
    }
}
