/*
 * Decodes a creative-result sync message for a conversation scene into a chat list item, saves it
 * and merges it into the section whose id is the message's queryId. It then marks that section's
 * think items as completed or failed. processSyncMessage drives the flow: it parses the inner
 * "content" payload with fastjson, builds the item through SyncHelper, and writes the creative
 * record, creativeId and monitor data. It then inserts or refreshes the item and updates the think
 * items. On failure, when no think item exists and the conversation hides CoT,
 * materializeCotForCreativeFail adds one. creativeFailCode gives the failure code used by both
 * paths.
 */
package com.pelrilia.leopard.chat.conversation.sync

import android.text.TextUtils

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeBaseItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.conversation.ui.NormalListItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.conversation.ui.factory.FooterListItemFactory
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ServerTimeUtils

import org.json.JSONObject
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.list.conversationService

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object CreativeSyncDecode {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("CreativeSyncDecode")
    /** 创作失败 resultCode：图片 -1001 / 音乐 -1002 / 其余 -1000 */
    fun creativeFailCode(itemType: String?): Int {
        // Matching uses TextUtils.equals, so a null itemType falls through to -1000; for example
        // "streamMusic" gives -1002 and "video" gives -1000.
        return when {
            TextUtils.equals(itemType, "image") -> -1001
            TextUtils.equals(itemType, "music") || TextUtils.equals(itemType, "streamMusic") -> -1002
            else -> -1000
        }
    }

    /**
     * 创作失败时补一条 CoT：section 内已有 ThinkTextListItem 时跳过，
     * 否则以首个创作卡片为模板生成失败形态（resultCode=creativeFailCode）的 CoT 并落库。
     */
    fun materializeCotForCreativeFail(section: LuiSection, itemType: String?, cotStepTitle: String) {
        // section 内已有 ThinkTextListItem 时跳过
        if (section.items.any { it is ThinkTextListItem }) {
            // Returning here keeps this method from adding a second think item to a section that
            // already has one.
            return
        }
        // 取首个创作卡片作为 cot 的模板
        val templateItem = section.items.firstOrNull { it is ChatListCreativeBaseItem } as? ChatListItem ?: return
        val cotItem = SectionHelper.makeCotItemForGateB(templateItem, creativeFailCode(itemType), cotStepTitle, false)
        // Both title fields are set after creation, so they show the step title whatever
        // makeCotItemForGateB put there.
        cotItem.title = cotStepTitle
        cotItem.cotTitle = cotStepTitle
        // The item is added to the live section and then saved, so the list and the database both
        // hold it.
        section.pushItem(cotItem)
        cotItem.saveInDB()
        logger.info("[CotHide] materialize cot for creative fail queryId=${templateItem.queryId} resultCode=${cotItem.resultCode}")
    }

    /**
     * Returns early with a log line when the scene has no Messenger list, the content is empty or
     * unparseable, either id is missing, item creation fails or no section matches the queryId.
     */
    fun processSyncMessage(syncMessage: JSONObject, scene: String) {
        logger.info(" processSyncMessage - CreativeSyncDecode scene=${scene}")

        val luiList = ServiceLoader.findService(Messenger::class, scene)?.getLuiList()
        if (luiList == null) {
            logger.error("luiList is null")
            return
        }

        // optString returns an empty string for a missing key, so a message without content stops
        // at the next check.
        val content = syncMessage.optString("content")

        if (TextUtils.isEmpty(content)) {
            logger.info(" content is empty")
            return
        }

        // The inner payload is parsed with fastjson, separately from the org.json outer message; a
        // parse exception is only logged and leaves itemContent null.
        var itemContent: com.alibaba.fastjson.JSONObject? = null
        try {
            itemContent = com.alibaba.fastjson.JSON.parseObject(content)
        } catch (e: Exception) {
            logger.info(" parse content error: ${e.message}")
        }
        if (itemContent == null) {
            logger.info(" itemContent is null")
            return
        }


        val sessionId = syncMessage.optString("sessionId")
        val queryId = syncMessage.optString("queryId")
        val sceneCode = syncMessage.optString("sceneCode")

        // Both ids are required: queryId selects the section, and both are passed to item creation
        // and the database writes.
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(queryId)) {
            logger.info(" sessionId or queryId is empty")
            return
        }

        val luiItem = SyncHelper.createLuiItem(itemContent, queryId, sessionId, sceneCode)
        if (luiItem == null) {
            logger.info(" create lui item failed")
            return
        }

        val chatItem = luiItem as ChatListItem
        // The item is saved before the section lookup, so it is stored even when its section is
        // not in the current list.
        chatItem.saveInDB()
        val section = luiList.getSectionById(queryId)
        if (section == null) {
            logger.info(" section is null")
            return
        }

        // 判断是否是用户主动停止
        val lastSection = luiList.getSection()
        // Checks the last item of the last section in the whole list, not of the queryId's
        // section, to detect a user stop.
        val lastItem = lastSection.last().items[lastSection.last().items.size - 1]

        // A user-aborted final item stops processing only when the config switch is on; the new
        // item has already been saved by then.
        if (lastItem is NormalListItem && lastItem.isUserAbort && ConfigHelper.creativeUserAboutStopSync()) {
            logger.info(" last item is user abort")
            return
        }


        val messageContent = itemContent.getString("content")
        val itemType = itemContent.getString("itemType")
        val itemId = itemContent.getString("itemId")
        val feedbackData = itemContent.getString("feedbackData")
        val cotStep = itemContent.getString("cotStep")

        // A parse failure yields an empty title, which is replaced further down by a default that
        // depends on itemType.
        var cotStepTitle = try {
            // 使用 JSON.parseObject() 方法将字符串解析为 JSONObject 对象
            val cotStepObject = com.alibaba.fastjson.JSON.parseObject(cotStep)
            cotStepObject.getString("title")
        } catch (e: Exception) {
            logger.error(" parse cotStep error", e)
            ""
        }

        // Stores the raw content string, stamped with server time, only when both itemId and
        // itemType are present.
        if (itemId != null && itemType != null) {
            QueryDBHelper.insertOrUpdateCreative(sessionId, queryId, content!!, ServerTimeUtils.getCurrentServerTime(), itemId, itemType)
        } else {
            logger.info(" itemId or itemType is null, skip insertOrUpdateCreative")
        }


        val extInfo = itemContent.getString("extInfo")
        // creativeId and bizMonitor share one try block, so an exception while reading creativeId
        // skips the monitor step.
        try {
            val creativeId = com.alibaba.fastjson.JSON.parseObject(extInfo).getString("creativeId")
            if (!TextUtils.isEmpty(creativeId)) {
                logger.info(" creativeId: $creativeId")
                if (luiItem is ChatListCreativeBaseItem) {
                    // Setting it on the new item lets the existing-item branch below copy it onto
                    // the item already in the section.
                    luiItem.creativeId = creativeId
                }
                QueryDBHelper.updateCreativeId(creativeId!!, queryId)
            }

            val bizMonitor = com.alibaba.fastjson.JSON.parseObject(extInfo).getString("bizMonitor")
            if (bizMonitor!!.isNotEmpty()) {
                val params = PerfMonitorParamsHelper.getInstance().utMonitorParams
                // Writes bizMonitor into the shared perf monitor params under the key serverCost.
                params["serverCost"] = bizMonitor
            }

        } catch (e: Exception) {
            logger.error(" parse cotStep error", e)
        }



        // The lookup uses the created item's itemId: an unknown id is appended, and a known one
        // keeps its object but takes the new content and has history, hasNext and isDelta cleared.
        val itemById = section.getItemById(chatItem.itemId)

        if (itemById == null) {
            logger.info(" section.pushItem")
            section.pushItem(luiItem)
        } else {
            logger.info(" item already exists")
            if (itemById is ChatListItem) {
                itemById.content = chatItem.content
                // grpcItemId is overwritten only when the payload carries an itemId.
                if (itemId != null) itemById.grpcItemId = itemId
                itemById.history = false
                itemById.hasNext = false
                itemById.isDelta = false

                if (luiItem is ChatListCreativeBaseItem) {
                    (itemById as ChatListCreativeBaseItem).creativeId = luiItem.creativeId
                }
            }
            // updateItem runs even when the found item is not a ChatListItem and so was not
            // changed.
            section.updateItem(itemById)
        }


        logger.info(" cotStepTitle: $cotStepTitle")
        if (TextUtils.isEmpty(cotStepTitle)) {
            logger.info(" cotStepTitle is empty 兜底")
            // For example, itemType "video" gets the video title, and a null or unknown type gets
            // the generic title.
            cotStepTitle = when (itemType) {
                "image" -> "图片创作完成"
                "video" -> "视频创作完成"
                "music" -> "音乐创作完成"
                "streamMusic" -> "音乐创作完成"
                else -> "创作完成"
            }
        }

        // Think items change only when content is non-empty; status COMPLETED is success, and any
        // other status, including a missing one, is failure.
        if (!messageContent.isNullOrEmpty()) {
            val parseObject = com.alibaba.fastjson.JSON.parseObject(messageContent)
            val status = parseObject.getString("status")
            if (TextUtils.equals(status, "COMPLETED")) {

                // Every think item in the section is updated, not just the first, with result code
                // 200 and the step title.
                for (item in section.items) {
                    if (item is ThinkTextListItem) {
                        logger.info(" update think text item title=: $cotStepTitle")

                        item.hasNext = false
                        item.title = cotStepTitle
                        item.cotTitle = cotStepTitle
                        item.resultCode = 200
                        section.updateItem(item)
                        item.saveInDB()
                    }
                }

                // A footer is added only on completion, and only when feedbackData parses and has
                // an items field; any exception is logged and the footer is skipped.
                if (!feedbackData.isNullOrEmpty()) {
                    logger.info(" feedbackData: $feedbackData")
                    try {
                        val footerListItem = com.alibaba.fastjson.JSON.parseObject(feedbackData)
                        val items = footerListItem.getString("items")
                        val syncFooterItem = FooterListItemFactory.createSyncFooterItem(queryId, sessionId, itemId, items!!, sceneCode)
                        section.pushItem(syncFooterItem)
                        logger.info(" add sync footer to lui list")
                    } catch (e: Exception) {
                        logger.error(" parse feedbackData error:", e)
                    }
                }
            } else {
                logger.info(" status is not COMPLETED fail, cotStepTitle: $cotStepTitle")
                // 将已有的思考项更新为创作失败状态
                var updatedThink = false
                for (item in section.items) {
                    if (item is ThinkTextListItem) {
                        logger.info(" update think text item fail: $cotStepTitle")

                        item.hasNext = false
                        item.title = cotStepTitle
                        item.cotTitle = cotStepTitle
                        // For example, itemType "music" sets -1002; msg also receives the title.
                        item.resultCode = creativeFailCode(itemType)
                        item.msg = cotStepTitle
                        section.updateItem(item)
                        item.saveInDB()
                        updatedThink = true
                    }
                }
                // 无 ThinkTextListItem 且会话隐藏 CoT 时，补一条失败形态的 cot
                val hideCotWhenNormalSnapshot = ServiceLoader.findService(Messenger::class, scene)?.conversationService?.isHideCotWhenNormalSnapshot() == true
                if (!updatedThink && hideCotWhenNormalSnapshot) {
                    materializeCotForCreativeFail(section, itemType, cotStepTitle)
                }
            }
        }

    }

}
