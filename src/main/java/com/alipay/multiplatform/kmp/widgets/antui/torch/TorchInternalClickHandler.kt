/*
 * Turns pointer input into tap reports: a down event sets the torchClickWaitConsume flag and the
 * next up event clears it, so each press yields at most one tap. The tap is moved into window
 * coordinates, logged, passed to the debug click callback if present and, when reportClick is set,
 * sent to TorchService with the click points.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import x.pointer.PointerInputScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class TorchInternalClickHandler(
    private val reportClick: Boolean,
    private val clickPoints: List<Point>,
    private val torchHolder: MutableState<TorchImpl>,
    private val tracker: State<Torch?>,
    private val callbackState: State<TorchDebugEnv?>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            // Runs for as long as the pointer input coroutine lives, and ends only when it is
            // cancelled.
            while (true) {
                val clickPoint = awaitPointerEvent()
                // Only the first pointer change is inspected, so further pointers never start or
                // finish a tap.
                val event = clickPoint.changes.first()
                if (isDownEvent(event)) {
                    torchClickWaitConsume = true
                }
                if (changedToUpTorch(event) && torchClickWaitConsume) {
                    torchClickWaitConsume = false
                    // Tap position translated into window coordinates
                    val point = event.position + torchHolder.value.positionInWindow

                    // Example: a tap at (10, 20) in a holder at window position (100, 300) gives
                    // xValue 110 and yValue 320.
                    val torchResult =
                        TorchResult(
                            xValue = point.x,
                            yValue = point.y
                        )
                    println(
                        key = torchKey(tracker),
                        log = TorchClickLogMessage(
                            torchResult,
                            clickPoint,
                            clickPoints,
                            tracker,
                            0
                        )
                    )
                    clickCallback(callbackState)?.invoke(torchKey(tracker), torchResult)
                    if (reportClick) {
                        TorchService.click(
                            torchKey(tracker),
                            points = clickPoints,
                            tap = torchResult
                        )
                    }
                }
            }
        }
    }

}
