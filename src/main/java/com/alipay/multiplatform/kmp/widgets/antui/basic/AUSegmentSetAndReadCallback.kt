/*
 * Callback that writes this index via writeSelected and reports the value read back via
 * readSelected. It does both on every call, with no comparison against the current selection.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.MutableIntState as IntState
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUSegmentSetAndReadCallback(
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
        // Because the write is unconditional, a click on the index that is already selected still
        // reaches the callback.
        writeSelected(state, index)
        val value = readSelected(state)
        callback(value)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
