/*
 * Serves as a drawBehind action that draws nothing and only logs, through the torch println, that
 * the draw pass reached this element, using a TorchDrawMessage built from the current params.
 */
package com.alipay.multiplatform.common.kmp_framework_auto_tracker

import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchParams
import com.alipay.multiplatform.kmp.widgets.antui.torch.println
import drawscope.DrawScope
import androidx.compose.runtime.State

class TorchDrawBehindAction(
    private val torchParams: State<TorchParams>,
    private val mode: Int,
) : Function1<DrawScope, Unit> {

    // Only logs that the drawBehind block was run; nothing is drawn.
    override fun invoke(drawScope: DrawScope) {
        // Mode 0 logs message variant 0; every other mode, including negative values, logs variant
        // 1.
        when (mode) {
            0 -> {
                println(
                    torchParams = torchParams.value,
                    message = TorchDrawMessage(torchParams, 0),
                )
            }

            else -> {
                println(
                    torchParams = torchParams.value,
                    message = TorchDrawMessage(torchParams, 1),
                )
            }
        }
    }
}
