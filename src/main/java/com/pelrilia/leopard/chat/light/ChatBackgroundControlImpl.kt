/*
 * Stores a chat background component and the shared focus model as constructor properties and
 * writes one info log line when an instance is built.
 */
package com.pelrilia.leopard.chat.light

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.element.ChatBackgroundComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
class ChatBackgroundControlImpl(
    private val block: ChatBackgroundComponent,
    private val chatLightModel: ChatViewFocusModel
) {
    companion object {
        @JvmField
        var instantRunRedirect: ChangeQuickRedirect? = null
    }

    private val logger =
        ServiceLoader.findGlobalService(Logger::class).tag("ChatLightControlImpl")

    /**
     * Runs after the logger initializer because Kotlin executes property initializers and init
     * blocks in declaration order; placed above it, logger would still be null.
     */
    init {
        logger.info("light：当前状态是1")
    }
}
