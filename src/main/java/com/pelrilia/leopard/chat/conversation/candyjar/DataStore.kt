/*
 * Contract for looking up a value by its class, as ContextMenuCallback does for HtmlItem, and for
 * storing a value.
 */
package com.pelrilia.leopard.chat.conversation.candyjar

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务"
)
interface DataStore {

    fun <T : Any> getData(dataType: Class<T>): T?

    fun <T : Any> setData(data: T)
}
