/*
 * Suspending function of a CoroutineScope that passes this index and the IntState to
 * selectSegment, with no comparison or callback of its own. What happens when the index is already
 * selected depends entirely on selectSegment.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.MutableIntState as IntState
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUSegmentSelectSuspend(
    private val index: Int,
    private val state: IntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Copying the static into a local keeps the null test and the proxy call on one value,
        // even if the field is reassigned in between.
        val aPChangeQuickRedirect = changeQuickRedirect;
        // Lets an installed hot patch take over this call.
        if (aPChangeQuickRedirect != null && PatchProxy.proxy(Unit, this, aPChangeQuickRedirect, "4", Any::class.java, Any::class.java).isSupported) {
            return
        }
        selectSegment(state, index)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
