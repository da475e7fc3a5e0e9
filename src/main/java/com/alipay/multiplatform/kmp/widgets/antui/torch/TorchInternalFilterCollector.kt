/*
 * Gates a downstream collector. Each value is forwarded only when the scrollable state held in
 * elementRef is not scrolling and the optional w0 effect is not in progress. Otherwise the value
 * is dropped, not buffered.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.OverscrollEffect as w0
import androidx.compose.foundation.gestures.ScrollableState as i0
import kotlinx.coroutines.flow.FlowCollector

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_auto_tracker", ExportJarName = "unknown", Product = "CMP 框架", Level = "base-component")
class TorchInternalFilterCollector<T>(private val downstream: FlowCollector<T>, private val elementRef: Ref.ObjectRef<i0?>, private val progressState: w0?) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Forwards the value only when the element does not report a() and nothing is in progress
        if (elementRef.element?.isScrollInProgress != true) {
            val progress = progressState
            // A missing w0 is treated as idle.
            val inProgress = progress?.isInProgress ?: false
            if (!inProgress) {
                downstream.emit(value)
            }
        }
    }
}
