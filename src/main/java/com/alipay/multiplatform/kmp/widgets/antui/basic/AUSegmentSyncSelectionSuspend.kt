/*
 * Suspending function of a CoroutineScope that brings the IntState in line with this index using
 * readSelected and writeSelected, without any callback. It uses the same accessor pair as
 * AUSegmentSetAndReadCallback.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.MutableIntState as IntState
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUSegmentSyncSelectionSuspend(
    private val index: Int,
    private val state: IntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val aPChangeQuickRedirect = changeQuickRedirect;
        // Lets an installed hot patch take over this call.
        if (aPChangeQuickRedirect != null && PatchProxy.proxy(Unit, this, aPChangeQuickRedirect, "4", Any::class.java, Any::class.java).isSupported) {
            return
        }
        val current = readSelected(state)
        // The write happens only on a mismatch: state 0 with index 2 writes 2, while state 2 with
        // index 2 writes nothing.
        if (index != current) {
            writeSelected(state, index)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
