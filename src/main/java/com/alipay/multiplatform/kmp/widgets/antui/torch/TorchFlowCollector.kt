package com.alipay.multiplatform.kmp.widgets.antui.torch

import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.runtime.MutableState

// Bumps the counter each time a false value is emitted
class TorchFlowCollector(private val counter: MutableState<Int>) : FlowCollector<Boolean> {
    /**
     * The counter is never reset here; true values leave it unchanged.
     */
    override suspend fun emit(value: Boolean) {
        if (!value) {
            counter.value += 1;
        }
    }

}
