/*
 * Wraps Lottie animation data as a SharedResource of type LOTTIE. The byte array passed to the
 * constructor is kept in data and returned by bytes. When the companion redirect is set and
 * PatchProxy supports the call, the patched array is returned instead.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.resource

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class LottieResource: SharedResource {
    lateinit var data: ByteArray

    /**
     * On the default path every call returns the same array instance, so all callers share it.
     */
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

    constructor(bytes: ByteArray):super(ResourceType.LOTTIE) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // An early return after afterSuper skips the assignment, leaving data unset; bytes
            // then throws UninitializedPropertyAccessException unless the patch set it.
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
