/*
 * Adapts a stored (Composer, Int) lambda into a function object Compose can call, which either
 * runs it between optional trace markers or skips its group.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class AUBottomSheetDialog11(private val content: (Composer, Int, ) -> Unit, ) : ((Composer, Int) -> Unit) {
    override fun invoke(it: Composer, changed: Int) {
        // The content runs unless the low two bits of changed equal 2 and the composer is
        // skipping; in that case skipToGroupEnd is called instead.
        if (changed and 3 != 2 || !it.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1367946828, changed, -1, "com.alipay.multiplatform.kmp.widgets.antui.dialog.AUBottomSheetDialog.<anonymous> (AUBottomSheetDialog.kt:298)")
            }
            content(it,0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }else {
            it.skipToGroupEnd()
        }
    }
}
