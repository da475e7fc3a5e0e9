/*
 * Builds the footer list item shown under a query's answer, for both live chat results and records
 * loaded from history. The footer's content comes from a JSON array string that fastjson parses
 * into GRPCFooterData objects. Live results and history records supply that string under the key
 * "items" in a list of key/value entries. The companion object does the same job from plain
 * strings and logs under its own tag. Every footer gets itemId "footer_<queryId>", and its
 * sectionId is set to the queryId.
 */
package com.pelrilia.leopard.chat.conversation.ui.factory

import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatItem
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCFooterData
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.lui.core.AbstractItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.JsonUtil

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",Product = "默认业务", Level = "product")
class FooterListItemFactory:UiItemFactory {

    /**
     * Used by the instance methods; the companion's logger has the "_sync" tag, so each log line
     * shows which path produced it.
     */
    private val instanceLogger = ServiceLoader.findGlobalService(Logger::class).tag("FooterListItemFactory")

    companion object{
        private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FooterListItemFactory_sync")

        // Catches any Throwable, including Errors, so bad JSON only logs and returns a new empty
        // list; the caller never sees the failure.
        fun convertToFooterItemSync(data: String?): MutableList<GRPCFooterData> {
            logger.info("convertToFooterItem items data: ${JsonUtil.toJson(data)}")
            return try {
                JSON.parseArray(data, GRPCFooterData::class.java)
            }catch (e:Throwable){
                logger.error("convertToFooterItemSync error: ${e.message}", e)
                arrayListOf()
            }
        }

        // Builds a footer from raw strings when no ChatResult or history record is at hand. For
        // queryId "q1" the itemId is "footer_q1", and the caller's itemId is kept apart in
        // grpcItemId. feedBack is the JSON array text itself, not a list of entries.
        fun createSyncFooterItem(queryId:String,sessionId:String,itemId:String,feedBack:String,sceneCode:String): FooterListItem {
            logger.info("createSyncFooterItem queryId: $queryId, sessionId: $sessionId, itemId: $itemId, feedBack: $feedBack, sceneCode: $sceneCode")
            val footerListItem = FooterListItem()
            footerListItem.itemId = "footer_$queryId"
            footerListItem.grpcItemId = itemId
            footerListItem.queryId = queryId
            footerListItem.sectionId = queryId
            footerListItem.sessionId = sessionId
            footerListItem.footerData = convertToFooterItemSync(feedBack)
            footerListItem.sceneCode = sceneCode
            return footerListItem
        }
    }

    /**
     * Only the first entry keyed "items" is parsed, and any later ones are ignored. A parse
     * exception is not caught here, so it reaches the caller of createUiItem. If no entry has that
     * key, the result is an empty list.
     */
    fun convertToFooterItem(data: List<MapStringEntity>): MutableList<GRPCFooterData> {
        instanceLogger.info("convertToFooterItem items data: ${JsonUtil.toJson(data)}")
        for (item in data) {
            when (item.key) {
                "items" -> {
                    return JSON.parseArray(item.value ,GRPCFooterData::class.java)
                }
            }
        }
        return arrayListOf()
    }

    /**
     * If parsing an "items" entry throws, the error is logged and the loop moves on, so a later
     * "items" entry can still succeed. The method returns an empty list only when no entry parses.
     */
    fun convertToFooterItemHistory(data: List<EntryStringString>): MutableList<GRPCFooterData> {
        for (item in data) {
            when (item.key) {
                "items" -> {
                    try {
                        instanceLogger.info("convertToFooterItemHistory items data: ${JsonUtil.toJson(data)}")
                        return JSON.parseArray(item.value ,GRPCFooterData::class.java)
                    }catch (e:Throwable){
                        instanceLogger.error("convertToFooterItemHistory items error: ${e.message}", e)
                    }
                }
            }
        }
        instanceLogger.info("convertToFooterItemHistory not has items data: ${JsonUtil.toJson(data)}")
        return arrayListOf()
    }

    override fun createHistoryUiItem(
        data: ChatRecordQueryResultPB,
        item: ChatContentVOPB
    ): AbstractItem {
        val footerListItem = FooterListItem()
        footerListItem.itemId = "footer_${item.queryId}"
        footerListItem.queryId = item.queryId
        footerListItem.sectionId = item.queryId
        footerListItem.sessionId = item.sessionId
        footerListItem.history = true
        val feedbackData = item.feedbackData.entries
        footerListItem.footerData = convertToFooterItemHistory(feedbackData)
        footerListItem.sceneCode = item.sceneCode.orEmpty()
        return footerListItem
    }

    /**
     * Unlike the history path, this path sets neither history nor sceneCode, so both keep
     * FooterListItem's defaults.
     */
    override fun createUiItem(data: ChatResult, item: ChatItem): AbstractItem {
        val footerListItem = FooterListItem()
        footerListItem.itemId = "footer_${data.queryId}"
        footerListItem.queryId = data.queryId
        footerListItem.sectionId = data.queryId
        footerListItem.sessionId = data.sessionId
        footerListItem.footerData = convertToFooterItem(data.feedbackData.entries)
        return footerListItem
    }
}
