/*
 * Maps an item index to a value as a one-argument function over a captured list. The list is
 * stored once at construction, from the arguments or from a hot patch when patchRedirect is set.
 * Each call either returns what the patch gives or reads the list entry at that index and returns
 * null.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.jvm.internal.Lambda

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUSegmentKeyLambda(list: List<*>) : Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * Read only by index in invoke, where its entries are never returned.
     */
    private val items: List<*>

    init {
        // A hot patch may replace the captured values
        val redirect = patchRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(list)) else null
        // With a patch, the list comes from field 0, and afterSuper runs after it is assigned.
        if (code != null) {
            this.items = code.getFieldValue(0) as List<*>
            code.afterSuper(this)
        } else {
            this.items = list
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A patched call returns the patch's result without touching the list.
     */
    override fun invoke(index: Int): Any? {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(index, this, redirect, "1", Int::class.javaPrimitiveType, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // An index outside the list throws IndexOutOfBoundsException here; any index that reads
        // fine ends with null whatever the entry holds.
        this.items.get(index)
        return null
    }
}
