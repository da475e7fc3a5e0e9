/*
 * Runs the counting pipeline. It builds a flow with snapshotFlow from ProgressChecker over the
 * element reference and the w0 value, applies s(1) and o(200L), and wraps the result in
 * TorchInternalFilterFlow so values that arrive while a scroll or the w0 effect is in progress are
 * dropped. The values that pass go to TorchInternalBooleanCollector, which bumps counter on each
 * false. invoke stays suspended for as long as that collection runs.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import app.expr.snapshotFlow
import androidx.compose.foundation.OverscrollEffect as w0
import androidx.compose.foundation.gestures.ScrollableState as i0
import x.p6.o
import x.p6.s

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_auto_tracker", ExportJarName = "unknown", Product = "CMP 框架", Level = "base-component")
class TorchInternalCoroutine(private val elementRef: Ref.ObjectRef<i0?>, private val progressState: w0?, private val counter: MutableState<Int>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The Ref itself, not its current element, goes to the checker and the filter, so each of
        // them reads whatever element the Ref holds at that moment.
        val ref = elementRef
        val element = ref.element
        val progress = progressState
        // Nothing to observe without an element or a progress source
        if (element == null && progress == null) {
            return
        }
        val filterFlow = TorchInternalFilterFlow(snapshotFlow(ProgressChecker(ref, progress, 0)).s(1).o(200L), ref, progress)
        filterFlow.collect(TorchInternalBooleanCollector<Boolean>(counter))
    }
}
