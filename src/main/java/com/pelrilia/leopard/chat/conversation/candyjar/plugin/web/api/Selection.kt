/*
 * Declares a web plugin that reports the page's current selection asynchronously, through a
 * JSCallback typed to SelectionInfo instead of a return value.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.core.Function
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.JSCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.WebPlugin

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface Selection: WebPlugin {
    /**
     * Returns nothing, so the SelectionInfo reaches the caller only through the callback.
     */
    @Function(name = "getSelectionInfo")
    fun getSelectionInfo(callback: JSCallback<SelectionInfo>)
}
