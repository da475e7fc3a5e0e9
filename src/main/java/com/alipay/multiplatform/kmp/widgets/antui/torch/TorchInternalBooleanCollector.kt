/*
 * Counts false values from a Boolean flow into a shared Compose MutableState, so anything reading
 * counter sees each increment.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_auto_tracker", ExportJarName = "unknown", Product = "CMP 框架", Level = "base-component")
class TorchInternalBooleanCollector<T>(private val counter: MutableState<Int>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every false value increments the counter
        if (!(value as Boolean)) {
            counter.value = counter.value + 1
        }
    }
}
