/*
 * Gives fastjson a TypeReference for ArrayList<FlashAppTabItem>. Because it is a subclass, the
 * element type is kept for parsing, which a plain class literal would lose to erasure. It holds no
 * state. When a redirect is set and PatchProxy returns an object, the init block only runs
 * afterSuper on the new instance.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import com.alibaba.fastjson.TypeReference
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.titlebar.FlashAppTabItem

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class TabItemsTypeToken : TypeReference<ArrayList<FlashAppTabItem>>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // 检查补丁
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            PatchProxy.proxy(patchRedirect, "0")?.afterSuper(this)
        }
    }
}
