/*
 * Wraps an image of type b1 as a SharedResource of type IMAGE. The constructor stores the image in
 * bitmap, and imageBitmap reads it back unless a supported patch supplies the value.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.resource

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.graphics.ImageBitmap as b1

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class BitmapResource: SharedResource {
    /**
     * Assigned only on the unpatched constructor path; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bitmap: b1

    val imageBitmap: b1
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "1", b1::class.java)
                if (result.isSupported) {
                    return result.result as b1
                }
            }
            return bitmap
        }

    /**
     * The superclass call runs first and fixes the type to IMAGE, even when a patch takes over the
     * rest of this constructor.
     */
    constructor(imageBitmap: b1):super(ResourceType.IMAGE) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(imageBitmap))
            // A non-null ConstructorCode runs afterSuper and returns before bitmap is assigned, so
            // imageBitmap's default path throws unless that code sets it.
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        bitmap = imageBitmap
    }

    companion object {
        // Hot-patch redirect, set by the patch runtime
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
