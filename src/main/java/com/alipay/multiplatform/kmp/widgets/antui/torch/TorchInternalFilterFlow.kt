/*
 * Wraps an upstream Boolean flow so that every collection routes its values through a
 * TorchInternalFilterCollector, which drops values emitted while a scroll or the w0 effect is in
 * progress.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.OverscrollEffect as w0
import androidx.compose.foundation.gestures.ScrollableState as i0
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_auto_tracker", ExportJarName = "unknown", Product = "CMP 框架", Level = "base-component")
class TorchInternalFilterFlow(private val upstream: Flow<Boolean>, private val elementRef: Ref.ObjectRef<i0?>, private val progressState: w0?) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A new filter collector is built on each collect call, while elementRef and progressState
        // stay shared and are read again at every emission.
        val filterCollector = TorchInternalFilterCollector(collector, elementRef, progressState)
        upstream.collect(filterCollector)
    }
}
