/*
 * Holds raw file bytes as a SharedResource of type FILE; BaseResourceLoaderExecutor.loadFile
 * declares it as its return type. The constructor keeps the given array in data, and bytes returns
 * it unless a supported patch answers for method id "1".
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.resource

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class FileResource: SharedResource {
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
            // The stored array itself is returned, not a copy, so a change by one caller is seen
            // by every later reader.
            return data
        }

    constructor(bytes: ByteArray):super(ResourceType.FILE) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // The patch gets the array as its only argument; returning early leaves data unset, so
            // bytes throws on its default path unless the patch assigns it.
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
