/*
 * Turns a two-argument callback and a list of banner items into a function of an index: calling it
 * with i looks up the i-th item and passes the index and that item to the callback, returning the
 * callback's result. Both values are set once at construction. Every call also checks the
 * companion's changeQuickRedirect, which all instances share.
 */
package com.alipay.multiplatform.kmp.widgets.antui.banner

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUBannerItemsIndexedDefault1(
    function: Function2<Int, AUBannerItem, Any>,
    list: List<AUBannerItem>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    @JvmField
    val function: Function2<Int, AUBannerItem, Any>

    @JvmField
    val list: List<AUBannerItem>

    init {
        // A hot patch may supply the captured values instead
        val redirect = changeQuickRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(function, list)) else null
        // A non-null proxy result provides the stored values by position, 0 for the callback and 1
        // for the list. afterSuper then runs with this instance.
        if (code != null) {
            this.function = code.getFieldValue(0) as Function2<Int, AUBannerItem, Any>
            this.list = code.getFieldValue(1) as List<AUBannerItem>
            code.afterSuper(this)
        } else {
            this.function = function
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
            if (proxyResult.isSupported) return proxyResult.result
        }
        // Example: index 2 on a three-item list calls function(2, list[2]). An index outside 0
        // until size makes List.get throw before the callback runs.
        return function.invoke(index, list[index])
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
