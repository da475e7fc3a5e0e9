/*
 * Packages one call, setBusy on the held state with true, as a suspending function of a
 * CoroutineScope, so it can be passed wherever that function type is expected.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.MutableState
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUSegmentBusyOnSuspend(private val state: MutableState<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the shared static once, so the null test and the proxy call see the same value.
        val aPChangeQuickRedirect = changeQuickRedirect;
        // Lets an installed hot patch take over this call.
        if (aPChangeQuickRedirect != null && PatchProxy.proxy(Unit, this, aPChangeQuickRedirect, "4", Any::class.java, Any::class.java).isSupported) {
            return
        }
        setBusy(state, true)
    }

    companion object {
        /**
         * While this is null, every invoke runs its own body; the field is static, so it is shared
         * by all instances.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
