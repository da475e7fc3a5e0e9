/*
 * Holds a Compose state counter that reset() increments, and the internal refreshKey exposes it as
 * read-only State so readers see a new value after each reset. Both members first consult the
 * companion's changeQuickRedirect through PatchProxy and return early when the proxy reports
 * isSupported.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
public class ResetTrigger {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Starts at 0 and each unpatched reset() adds 1, so two calls give 0 -> 1 -> 2; past
     * Int.MAX_VALUE it wraps to a negative number.
     */
    private val mutableRefreshKey: MutableState<Int> = mutableStateOf(0)

    public fun reset() {
        val patchRedirect = changeQuickRedirect
        // When changeQuickRedirect is set and its proxy reports isSupported, the increment is skipped.
        if (patchRedirect != null) {
            val patchProxy = PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE)
            if (patchProxy.isSupported) {
                return
            }
        }
        mutableRefreshKey.value++
    }

    internal val refreshKey: State<Int>
        get() {
            val patchRedirect = changeQuickRedirect
            if (patchRedirect != null) {
                val patchProxy = PatchProxy.proxy(this, patchRedirect, "1", State::class.java)
                if (patchProxy.isSupported) {
                    // On this path the proxy's result replaces the counter state entirely.
                    return patchProxy.result as State<Int>
                }
            }
            // Returns the MutableState itself typed as State, so callers can read the counter but
            // cannot assign it.
            return mutableRefreshKey
        }
}
