/*
 * Generic hook that hands an implementer a view of type T through onAttachView. Each implementer
 * chooses T.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface ViewAware<T> {
    fun onAttachView(view: T)
}
