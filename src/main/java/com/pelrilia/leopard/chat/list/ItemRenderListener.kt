/*
 * A single-method fun interface, so a lambda can be passed, told by queryId when the last item has
 * rendered.
 */
package com.pelrilia.leopard.chat.list

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
fun interface ItemRenderListener {
    fun onLastItemRenderComplete(queryId: String)
}
