/*
 * Callback that writes this button's index into an IntState via writeButtonIndex, then hands the
 * value read back by readButtonIndex to the supplied callback. It writes and reports on every call
 * that reaches its body, with no comparison against the current value.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.MutableIntState as IntState
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUSegmentButtonSetCallback(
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
        writeButtonIndex(state, index)
        // The callback receives the value read after the write, not index directly.
        val value = readButtonIndex(state)
        callback(value)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
