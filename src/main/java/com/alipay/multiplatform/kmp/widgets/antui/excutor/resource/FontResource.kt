/*
 * Carries font bytes as a SharedResource whose type is fixed to FONT by the superclass call. bytes
 * gives back the array held in data, or a patched value when the companion redirect is set and
 * PatchProxy supports method id "1".
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.resource

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class FontResource: SharedResource {
    /**
     * Only the unpatched constructor assigns it, and it holds the caller's array itself with no
     * copy.
     */
    lateinit var data: ByteArray

    val bytes: ByteArray
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "1", ByteArray::class.java)
                if (result.isSupported) {
                    return result.result as ByteArray
                }
            }
            return data
        }

    constructor(bytes: ByteArray):super(ResourceType.FONT) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // If patch code is returned, afterSuper replaces the assignment below; data stays
            // unset unless that code writes it.
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(bytes))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        data = bytes
    }

    companion object {
        // Hot-patch redirect, set by the patch runtime
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
