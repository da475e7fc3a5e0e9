/*
 * Click callback that moves the selection held in an IntState to this button's index and reports
 * it. The state is read through readButtonSelected and written through writeButtonSelected, and
 * the callback fires only when the index actually changes.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.MutableIntState as IntState
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUSegmentButtonSelectCallback(
    private val index: Int,
    private val callback: (Int) -> Unit,
    private val state: IntState,
) : () -> Unit {
    override fun invoke() {
        val aPChangeQuickRedirect = changeQuickRedirect;
        // Lets an installed hot patch take over this call.
        if (aPChangeQuickRedirect != null && PatchProxy.proxy(this, aPChangeQuickRedirect, "2", Void.TYPE).isSupported) {
            return
        }
        val current = readButtonSelected(state)
        // A click on the index that is already selected neither writes nor calls back; for
        // example, current 2 with index 2 does nothing.
        if (current != index) {
            writeButtonSelected(state, index)
            // The callback gets the value read back after the write, not index itself.
            val value = readButtonSelected(state)
            callback(value)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
