/*
 * Runs a pointer-input loop that turns a down followed by an up into a click. A down sets the
 * shared flag torchClickWaitConsume, and a matching up clears it. On that up the loop converts the
 * position to window coordinates, logs it, calls the current callback and can also report to
 * TorchService.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput

fun Modifier.torchPointerHandler(
    coordinateStates: MutableState<TorchPosition>,
    exposureTagState: State<String>,
    clickCallback: State<((String, TorchResult) -> Unit)?>,
    pointerInputChanges: List<PointerInputChange>,
    reportToService: Boolean
): Modifier = pointerInput(pointerInputChanges) {
    awaitPointerEventScope {
        while (true) {
            val event = awaitPointerEvent()
            // Only the first change of each event is examined, so other pointers in a multi-touch
            // event are ignored.
            val change = event.changes.first()
            if (change.isDownEvent()) {
                // An up counts only after a down has set the flag, so a stray up produces no
                // click.
                torchClickWaitConsume = true
            }
            println(tag = exposureTagState.value) {
                TorchClickStateCheck(
                    change,
                    exposureTagState
                )
            }
            // 同时消耗点击
            if (change.changedToUpTorch() && torchClickWaitConsume) {
                torchClickWaitConsume = false
                // change.position is relative to the element, so the stored window offset is
                // added: (10, 5) + (100, 200) gives (110, 205).
                val windowOffset = change.position + coordinateStates.value.positionInWindow
                val torchResult = TorchResult(
                    x = windowOffset.x,
                    y = windowOffset.y
                )
                println(tag = exposureTagState.value) {
                    TorchClickLogMessage(
                        torchResult,
                        event,
                        pointerInputChanges,
                        exposureTagState
                    )
                }
                // The callback is read from State at click time, so the latest lambda is used;
                // when it is null, the call is skipped.
                clickCallback.value?.invoke(
                    exposureTagState.value,
                    torchResult
                )
                if (reportToService) {
                    TorchService.click(exposureTagState.value, pointerInputChanges, torchResult)
                }
            }
        }
    }
}
