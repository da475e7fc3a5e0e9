/*
 * Builds a chat footer item from a flash-app info record. It first splits the record's
 * pipe-separated related-business id into a scene code and a query id, then copies the remaining
 * fields onto a new FlashAppFooterItem, using fallbacks when a field is missing. A parse failure
 * is logged and leaves the scene code and query id empty. A failure while building the item is
 * logged and returns null.
 */
package com.pelrilia.leopard.chat.conversation.ui.factory

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.chat.conversation.ui.FlashAppFooterItem
import com.pelrilia.leopard.chat.lui.core.AbstractItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ServerTimeUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
object FlashAppFooterItemFactory {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashFooterIF")

    fun createFlashAppItem(
        data: FlashAppInfoVOPB,
        sessionId: String,
    ): AbstractItem? {
        //sceneCode|...|queryId
        val tripleIds = data.relatedBizId ?: ""
        var sceneCode = ""
        var queryId = ""
        try {
            tripleIds.split("|").apply {
                sceneCode = this[0]
                queryId = this[2]
            }
        } catch (e: Exception) {
            logger.error("createFlashAppItem, relatedBizId: $tripleIds", e)
            // The reset is needed because index 0 may already have been assigned before index 2
            // failed. For example, "s|x" sets sceneCode to "s" and then throws, so sceneCode is
            // cleared and queryId stays empty.
            sceneCode = ""
        }

        return try {
            FlashAppFooterItem().apply {
                this.sessionId = sessionId
                this.queryId = queryId
                itemId = "footer_${data.instanceId}"
                // The list is cleared before filling so that it holds only the feedback config
                // entries.
                flashAppData.clear()
                flashAppData.addAll(FlashAppConfigHelper.getFeedBackConfig())
                this.version = data.version ?: ""
                artifactId = data.artifactId ?: ""
                author = data.author ?: ""
                history = true
                // When the record has no creation time, the current server time is used.
                createTimeStamp = data.createTime ?: ServerTimeUtils.getCurrentServerTime()
                artifactName = data.appName ?: ""
                this.sceneCode = sceneCode
            }
        } catch (e: Exception) {
            logger.error("createFlashAppItem error", e)
            null
        }
    }
}
