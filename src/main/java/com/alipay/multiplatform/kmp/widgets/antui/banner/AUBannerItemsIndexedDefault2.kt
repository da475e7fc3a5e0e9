/*
 * Holds a list of banner items and acts as a function of an index that returns null unless
 * PatchProxy reports a supported result. The list is set once in the constructor. It comes from
 * the argument, or from the proxy result's field 0 when the shared companion changeQuickRedirect
 * yields one.
 */
package com.alipay.multiplatform.kmp.widgets.antui.banner

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUBannerItemsIndexedDefault2(
    list: List<AUBannerItem>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    @JvmField
    val list: List<AUBannerItem>

    init {
        // A hot patch may supply the captured value instead
        val redirect = changeQuickRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(list)) else null
        if (code != null) {
            this.list = code.getFieldValue(0) as List<AUBannerItem>
            code.afterSuper(this)
        } else {
            this.list = list
        }
    }

    override fun invoke(index: Int): Any? {
        if (changeQuickRedirect != null) {
            val proxyResult = PatchProxy.proxy(
                index,
                this,
                changeQuickRedirect,
                "1",
                java.lang.Integer.TYPE, java.lang.Object::class.java
            )
            // A supported proxy result replaces the whole call, so the list access and the null
            // return below are skipped.
            if (proxyResult.isSupported) return proxyResult.result
        }
        list[index]
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
