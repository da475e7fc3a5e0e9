/*
 * A size-bounded map from string ids to pairs of strings, which discards its oldest entries as new
 * ones are inserted.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.Pair

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class ItemIdToRoleMap1 : LinkedHashMap<String, Pair<String, String>>(64, 0.75f, false) {
    companion object {

        @JvmField
        var quickRedirect:ChangeQuickRedirect? = null
    }

    // Drops the oldest entry once the map holds more than 256 items.
    public override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Pair<String, String>>): Boolean {
        if (null != quickRedirect) {
            val proxyResult:PatchProxyResult? = PatchProxy.proxy(eldest, this as Any, quickRedirect, "22", Map.Entry::class.java, java.lang.Boolean.TYPE)
            if (proxyResult != null && proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
        }
        // The map checks this after each put that adds a key: the 257th distinct insert makes size
        // 257, so the eldest entry is removed and size returns to 256.
        return size > 256
    }
}
