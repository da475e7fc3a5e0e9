/*
 * Provides one shared GRPC conversation repository that inherits all behavior from
 * GRPCConversationRepository. Its only change is a log line for each timed-out query id, written
 * before the call is passed to the parent.
 */
package com.pelrilia.leopard.chat.conversation.repository

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * GRPC 对话 Repository
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object BaseGRPCConversationRepository : GRPCConversationRepository() {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("MainChatGRPCCRepository")
    override fun onTimeOut(queryId: String) {
        logger.info("onTimeOut $queryId")
        super.onTimeOut(queryId)
    }
}
