/*
 * Pairs a ColumnScope receiver, imported under the alias ComposableLambda, with a three-argument
 * lambda. It exposes them together as a (Composer, Int) function that Compose can call.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.foundation.layout.ColumnScope as ComposableLambda

internal class AUBottomSheetDialog22_1_1(
    private val content: (ComposableLambda, Composer, Int, ) -> Unit,
    private val scope: ComposableLambda,
) : ((Composer, Int) -> Unit) {
    override fun invoke(it: Composer, changed: Int) {
        // Skips the group only when the low two bits of changed equal 2 and the composer is
        // skipping.
        if (changed and 3 != 2 || !it.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1579713235, changed, -1, "com.alipay.multiplatform.kmp.widgets.antui.dialog.AUBottomSheetDialog.<anonymous>.<anonymous>.<anonymous> (AUBottomSheetDialog.kt:447)")
            }
            // The stored scope is passed first, and content gets 0 rather than the caller's
            // changed flags.
            content(scope,it,0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }else {
            it.skipToGroupEnd()
        }
    }
}
