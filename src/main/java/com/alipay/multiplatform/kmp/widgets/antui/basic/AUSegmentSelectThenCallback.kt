/*
 * Callback that selects this index through selectSegment, tells the caller which index was chosen,
 * and then passes false to setBusy on a separate state. Its counterpart that passes true is
 * AUSegmentBusyOnSuspend.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.MutableIntState as IntState
import androidx.compose.runtime.MutableState
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUSegmentSelectThenCallback(
    private val index: Int,
    private val callback: (Int) -> Unit,
    private val selected: IntState,
    private val busy: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        val aPChangeQuickRedirect = changeQuickRedirect;
        // Lets an installed hot patch take over this call.
        if (aPChangeQuickRedirect != null && PatchProxy.proxy(this, aPChangeQuickRedirect, "2", Void.TYPE).isSupported) {
            return
        }
        selectSegment(selected, index)
        // Reports index itself rather than a value read back from selected.
        callback(index)
        // Busy is cleared last; if the callback throws, this line is not reached.
        setBusy(busy, false)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
