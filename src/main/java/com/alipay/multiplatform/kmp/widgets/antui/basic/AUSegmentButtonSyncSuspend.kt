/*
 * Suspending function of a CoroutineScope that makes the IntState's selected value equal this
 * index, without invoking any callback. The comparison before writing makes repeated runs write at
 * most once.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.MutableIntState as IntState
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUSegmentButtonSyncSuspend(
    private val index: Int,
    private val state: IntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val aPChangeQuickRedirect = changeQuickRedirect;
        // Lets an installed hot patch take over this call.
        if (aPChangeQuickRedirect != null && PatchProxy.proxy(Unit, this, aPChangeQuickRedirect, "4", Any::class.java, Any::class.java).isSupported) {
            return
        }
        val current = readButtonSelected(state)
        // Example: current 1 with index 3 writes 3, while current 3 with index 3 leaves the state
        // untouched.
        if (index != current) {
            writeButtonSelected(state, index)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
