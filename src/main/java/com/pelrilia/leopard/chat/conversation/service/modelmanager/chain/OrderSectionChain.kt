/*
 * A section chain step whose abort, send and process hooks all do nothing. Putting it in a chain
 * leaves every section's items and the list untouched.
 */
package com.pelrilia.leopard.chat.conversation.service.modelmanager.chain

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
class OrderSectionChain : SectionChain {

    private var logger: Logger

    init {
        logger = ServiceLoader.findGlobalService(Logger::class).tag("SyncDataManager")
    }

    override fun abortMessage() = Unit

    override fun sendMessage() = Unit

    override fun process(data: ChatResult, section: MiddleSection, luiList: LuiList?) {

    }
}
