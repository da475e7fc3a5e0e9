/*
 * Supplies list items for the conversation UI. Each call returns a new SuggestedQuestionItem,
 * typed as the generic LuiItem, so callers never share an instance.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.ui.SuggestedQuestionItem
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
object SuggestQuestionItemFactory {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("SuggestQIFactory")

    /**
     * No state is read, so repeated calls give independent, identical items.
     */
    fun createFlashAppItem(): LuiItem {
        return SuggestedQuestionItem()
    }
}
