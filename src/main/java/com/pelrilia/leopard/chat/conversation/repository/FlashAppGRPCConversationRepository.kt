/*
 * Provides one shared repository instance that behaves like its GRPCConversationRepository parent,
 * except that a timeout is logged with its query id first.
 */
package com.pelrilia.leopard.chat.conversation.repository

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 极速版特化的repository，实现极速版的特有逻辑
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
object FlashAppGRPCConversationRepository : GRPCConversationRepository() {

    private val logger= ServiceLoader.findGlobalService(Logger::class).tag("FlashAppGRPCCRepository")

    override fun onTimeOut(queryId: String) {
        logger.info("onTimeOut: $queryId")

        // The parent's timeout handling still runs after logging.
        super.onTimeOut(queryId)
    }
}
