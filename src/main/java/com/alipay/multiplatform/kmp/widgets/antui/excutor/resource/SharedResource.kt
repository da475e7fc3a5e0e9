/*
 * Base type for loaded resources: it records a ResourceType, which subclasses fix in their super
 * call (IMAGE, FILE, FONT, LOTTIE), and exposes it through type. Each class keeps its own
 * companion redirect, so setting a subclass's field does not affect this getter or constructor.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.resource

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
open class SharedResource {
    /**
     * Set once by the constructor; the type getter reads it but lets a supported patch answer
     * first.
     */
    lateinit var resourceType: ResourceType

    val type: ResourceType
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "1", ResourceType::class.java)
                if (result.isSupported) {
                    return result.result as ResourceType
                }
            }
            return resourceType
        }

    constructor(type: ResourceType) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // This runs before any subclass constructor body, so resourceType is assigned before
            // the subclass's own patch check unless this patch returns early.
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(type))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        resourceType = type
    }

    companion object {
        // Hot-patch redirect, set by the patch runtime
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
