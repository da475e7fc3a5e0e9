/*
 * Holds a Compose state counter that rotate() increments, and the internal rotateKey exposes it as
 * read-only State so readers observe each rotation as a new value. Both members first check the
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
public class RightIconController {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Starts at 0 and each unpatched rotate() adds 1, so three calls give 3; the value only grows
     * until it wraps past Int.MAX_VALUE.
     */
    private val mutableRotateKey: MutableState<Int> = mutableStateOf(0)

    public fun rotate() {
        val patchRedirect = changeQuickRedirect
        // If changeQuickRedirect is set and the proxy reports isSupported, the counter is left unchanged.
        if (patchRedirect != null) {
            val patchProxy = PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE)
            if (patchProxy.isSupported) {
                return
            }
        }
        mutableRotateKey.value++
    }

    internal val rotateKey: State<Int>
        get() {
            val patchRedirect = changeQuickRedirect
            if (patchRedirect != null) {
                val patchProxy = PatchProxy.proxy(this, patchRedirect, "1", State::class.java)
                if (patchProxy.isSupported) {
                    // When patched, the proxy's State is returned in place of the local counter.
                    return patchProxy.result as State<Int>
                }
            }
            // Returns the MutableState typed as State, so only rotate() changes the count.
            return mutableRotateKey
        }
}
