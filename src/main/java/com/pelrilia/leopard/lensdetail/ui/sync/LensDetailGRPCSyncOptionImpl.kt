/*
 * Receives pushed sync messages for the lens detail chat scene and turns their JSON content into a
 * finished text or HTML list item for the matching query. Each message is checked for null on the
 * calling thread. The rest of the work is posted to the main looper, where the scene code,
 * command, content, session id and query id are checked in turn. When the query's section is on
 * screen, competing text items are removed at once and the new content is written into the section
 * a second later. When it is not on screen, the cached section data for that query id is edited
 * and saved back instead. A section in which any text item was aborted by the user is left
 * untouched on both paths.
 */
package com.pelrilia.leopard.lensdetail.ui.sync

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.service.middle.CodeConstant
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.sync.ChatSyncRepository
import com.pelrilia.leopard.chat.conversation.sync.SyncOption
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.factory.ChatTextItemFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.HtmlItemFactory
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.list.luiList
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.lui.api.Node
import com.pelrilia.leopard.chat.stream.StreamTextStatus
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.util.LensDetailManager
import com.pelrilia.leopard.lensdetail.util.ListUtil
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import org.json.JSONObject

/**
 * Sync option tied to one chat scene, which is also the scene used to look up the messenger whose
 * list gets updated.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailGRPCSyncOptionImpl(chatScene: String) : SyncOption {
    val chatScene: String
    private val logger: Logger
    /**
     * Bound to the main looper in init, so the message handling and the delayed section update
     * both run on the main thread, in posting order.
     */
    private val handler: Handler
    /**
     * Accepts only an exact, case-sensitive match with the fixed business name below.
     */
    override fun isSupportBizName(bizName: String): Boolean {
        val currentBizName: String = "EYES-LLM-LEOPARD"
        logger.info("isSupportBizName bizName: $bizName, currentBizName: $currentBizName")
        return TextUtils.equals(bizName, currentBizName)
    }

    override fun isSyncSceneCode(sceneCode: String): Boolean {
        return TextUtils.equals(sceneCode, "LEOPARD_EYES")
    }

    override fun isSyncCommands(command: String): Boolean {
        val syncCommands = CodeConstant.SYNC_COMMANDS
        return syncCommands.contains(command)
    }

    override fun getScene(): String {
        return chatScene
    }

    /**
     * Null messages are dropped before posting. Everything else, including the JSON reads, happens
     * inside the posted Runnable, so this call returns before the message is applied.
     */
    override fun processSyncMessage(syncMessage: JSONObject?) {
        if (syncMessage == null) {
            logger.info("processSyncMessage syncMessage is null")
            return
        }
        logger.info("processSyncMessage message: $syncMessage")
        handler.post(Runnable {
            val command: String = syncMessage.getString("command")
            val sceneCode: String = syncMessage.getString("sceneCode")
            if (!TextUtils.isEmpty(sceneCode)) {
                logger.info("processSyncMessage sceneCode is $sceneCode")
            }
            // Messages for any other scene code stop here, before the command is checked.
            if (!isSyncSceneCode(sceneCode)) {
                logger.info("processSyncMessage sceneCode is sceneCode= $sceneCode")
                return@Runnable
            }
            if (!ChatSyncRepository.isSyncCommands(command)) {
                logger.info("processSyncMessage command is not support cmd= $command")
                return@Runnable
            }
            // optString gives an empty string when the key is absent, so a missing content field
            // also ends the handling here.
            val content: String = syncMessage.optString("content")
            if (TextUtils.isEmpty(content)) {
                logger.info("processSyncMessage content is empty")
                return@Runnable
            }
            // The content field is itself a JSON string. A parse failure is only logged and leaves
            // itemContent null, which the next check turns into an early return.
            var itemContent: com.alibaba.fastjson.JSONObject? = null
            try {
                itemContent = JSON.parseObject(content)
            } catch (e: Exception) {
                logger.info("processSyncMessage parse content error: " + e.message)
            }
            if (itemContent == null) {
                logger.info("processSyncMessage itemContent is null")
                return@Runnable
            }
            // Both ids are required: queryId doubles as the section id looked up in the list and
            // in the cache, and sessionId goes to the item factory and the wrapper section.
            val sessionId: String = syncMessage.optString("chatSessionId")
            val queryId: String = syncMessage.optString("queryId")
            if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(queryId)) {
                logger.info("processSyncMessage sessionId or queryId is empty")
                return@Runnable
            }
            // The messenger is resolved per scene, so the list touched is the one registered for
            // chatScene; without one the message is dropped.
            val messenger: Messenger? = ServiceLoader.findService(Messenger::class, getScene())
            val luiList: LuiList? = messenger?.luiList
            if (luiList == null) {
                logger.info("processSyncMessage luiList is null")
                return@Runnable
            }
            // The item is built before the section check, so an unsupported itemType ends the
            // handling even when the section exists.
            val item: LuiItem? = createLuiItem(itemContent, queryId, sessionId)
            val section: LuiSection? = luiList.getSectionById(queryId)
            if (item == null) {
                logger.info("processSyncMessage create item is null id: $queryId")
                return@Runnable
            }
            // A synced text item arrives whole, so it is marked as fully printed and not aborted
            // before it is placed anywhere.
            if (item is ChatListItem) {
                item.textPrintStatus = StreamTextStatus.COMPLETED
                item.isUserAbort = false
            }
            // Wrapper holding the single new item; it is passed to resetSection and updateCache,
            // which both read its sectionId and items.
            val middleSection = MiddleSection()
            middleSection.sectionId = queryId
            middleSection.sessionId = sessionId
            middleSection.sceneCode = sceneCode
            middleSection.resultCode = 200
            middleSection.items.add(item)
            // With no rendered section for this query, the change goes to the cached per-query
            // data instead of the list.
            if (section == null) {
                logger.info("processSyncMessage renderSection is null id: $queryId")
                updateCache(middleSection, queryId, sessionId)
            } else {
                var isUserAbort: kotlin.Boolean = false
                // The scan visits every item and does not stop at the first aborted one. Any
                // aborted text item is enough to drop the message.
                for (i in section.getItems().indices) {
                    val item1: LuiItem = section.getItems().get(i)
                    if (item1 is ChatListItem) {
                        if (item1.isUserAbort) {
                            isUserAbort = true
                            logger.info("processSyncMessage find isUserAbort true, break itemId: " + item1.getId())
                        }
                    }
                }
                if (isUserAbort) {
                    logger.error("processSyncMessage find isUserAbort true, return")
                    return@Runnable
                }
                logger.info("processSyncMessage renderSection is not null id: $queryId, sessionId: $sessionId")
                // Removal runs now, while the content update below waits one second. For example,
                // with rendered text items a and b and incoming item a, b is removed at once and a
                // gets the new content a second later.
                resetSection(middleSection, luiList)
                // Runs on the same main-thread handler 1000 ms later and uses the section captured
                // above, not a fresh lookup.
                handler.postDelayed(Runnable {
                    var updateSuccess = false

                    // 更新渲染列表
                    for (node in middleSection.items) {
                        if (node is ChatListItem) {
                            // Only an item already in the section with the same id is updated. The
                            // incoming object is not inserted; its content is copied onto the
                            // existing item.
                            val itemById = section.getItemById(node.getId())
                            if (itemById != null) {
                                val item = itemById as ChatListItem
                                item.content = node.content
                                item.needReset = true
                                item.isUserAbort = false
                                item.hasNext = false
                                logger.info("processSyncMessage after renderSection update item: " + item.getId() + ", isUserAbort: " + item.isUserAbort)
                                section.updateItem(itemById)
                                updateSuccess = true
                            }
                        }
                    }
                    // Reached when the incoming item is an HtmlItem, or a text item whose id is
                    // not in the section. Only an HtmlItem is pushed, so an unmatched text item is
                    // dropped.
                    if (!updateSuccess) {
                        // 没有更新，直接添加HtmlItem
                        for (item in middleSection.items) {
                            if (item is HtmlItem) {
                                item.hasNext = false
                                item.needReset = true
                                item.isUserAbort = false
                                section.pushItem(item)
                                break
                            }
                        }
                    }
                }, 1000)
            }
            // This check runs after all the work has been decided or scheduled, so it only logs.
            if (TextUtils.isEmpty(command)) {
                logger.info("processSyncMessage command is empty")
            }
        })
    }

    /**
     * Removes from the rendered section every text item whose id differs from the incoming text
     * item and leaves other item types alone. If the incoming item is not a ChatListItem, nothing
     * is removed.
     */
    fun resetSection(section: MiddleSection, luiList: LuiList) {
        logger.info("resetSection sectionId: " + section.sectionId)
        var chatListItem: ChatListItem? = null
        // If several text items were present, the last one would win; processSyncMessage always
        // passes exactly one item.
        for (item in section.items) {
            if (item is ChatListItem) {
                chatListItem = item
            }
        }
        val lastSection: LuiSection? = luiList.getSectionById(section.sectionId)
        if (lastSection == null) {
            logger.info("resetSection fail: " + section.sectionId + " lastSection is null")
            return
        }
        logger.info("resetSection lastSection: " + lastSection.getId())
        if (chatListItem != null) {
            logger.info("resetSection, code: 915 ChatListItem not null")
            // Matching items are copied to a separate list first, so removal does not happen while
            // iterating the section's own item list.
            val itemList = ArrayList<Node>()
            for (item in lastSection.getItems()) {
                if (item is ChatListItem) {
                    logger.info("resetSection, code: 915 ChatListItem id: " + item.getId())
                    itemList.add(item)
                }
            }
            if (!itemList.isEmpty()) {
                for (item in itemList) {
                    if ((item as LuiItem).getId() != chatListItem.getId()) {
                        lastSection.removeItem(item)
                        logger.info("resetSection, code: 915 remove item: " + item.getId())
                    }
                }
            } else {
                logger.info("resetSection, code: 915 ChatListItem is empty")
            }
        }
    }

    /**
     * Applies the new item to the cached sections for queryId while that section is not rendered,
     * then saves the whole list back under the same key.
     */
    fun updateCache(middleSection: MiddleSection, queryId: String, sessionId: String) {
        val sectionList = LensDetailManager.getGrpcDataByQueryId(queryId)
        if (ListUtil.isEmpty(sectionList)) {
            logger.error("updateCache sectionList is empty, queryId: $queryId")
            return
        }
        var currentSection: LuiSection? = null
        // The cached list may hold several sections; only the first whose id equals queryId is
        // edited.
        for (section in sectionList!!) {
            if (TextUtils.equals(section.getId(), queryId)) {
                currentSection = section
                break
            }
        }
        if (currentSection == null) {
            logger.error("updateCache currentSection is null, queryId: $queryId")
            return
        }
        var isUserAbort: kotlin.Boolean = false
        for (i in currentSection.getItems().indices) {
            val item1: LuiItem = currentSection.getItems().get(i)
            if (item1 is ChatListItem) {
                if (item1.isUserAbort) {
                    isUserAbort = true
                    logger.info("updateCache find isUserAbort true, break itemId: " + item1.getId())
                }
            }
        }
        if (isUserAbort) {
            logger.error("updateCache find isUserAbort true, return")
            return
        }

        // Collects cached text items that do not match the incoming item. They are removed after
        // the loop whether or not a match was found.
        val itemList = ArrayList<LuiItem>()
        // Set when a cached text item matched by id. Despite the name, true means the HTML item is
        // not pushed.
        var canPushHtmlItem: kotlin.Boolean = false
        for (item in currentSection.getItems()) {
            if (item is ChatListItem) {
                val findItem: LuiItem? = middleSection.getItemById(item.getId())
                if (findItem != null) {
                    item.content = (findItem as ChatListItem).content
                    item.textPrintStatus = StreamTextStatus.COMPLETED
                    item.isUserAbort = false
                    item.hasNext = false
                    logger.info(
                        "updateCache after renderSection update item: " + findItem.getId() + " isUserAbort: " + item.isUserAbort + " content:" + item.content
                    )
                    // For example, with cached text items x and y and incoming text x, x takes the
                    // new content, y is removed and nothing is pushed. With an incoming HTML item,
                    // x and y are both removed and the HTML item is pushed.
                    canPushHtmlItem = true
                    continue
                }
                itemList.add(item)
            }
        }
        if (!canPushHtmlItem) {
            for (item in middleSection.items) {
                if (item is HtmlItem) {
                    currentSection.pushItem(item)
                    break
                }
            }
        }
        for (item in itemList) {
            currentSection.removeItem(item)
            logger.info("updateCache remove item id: " + item.getId())
        }
        // Saving the same list keeps the edits, because currentSection is one of its elements and
        // was changed in place.
        LensDetailManager.saveGrpcDataByQueryId(queryId, sectionList as ArrayList<LuiSection>)
    }

    /**
     * Chooses the factory by itemType: "text" and "html" go to the text and HTML factories with
     * the lens component scene. An empty or other type yields null, which makes processSyncMessage
     * drop the message.
     */
    fun createLuiItem(itemContent: com.alibaba.fastjson.JSONObject, queryId: String, sessionId: String): LuiItem? {
        val itemType: String? = itemContent.getString("itemType")
        if (TextUtils.isEmpty(itemType)) {
            logger.info("createLuiItem itemType is empty")
            return null
        }
        if (TextUtils.equals(itemType, "text")) {
            return ChatTextItemFactory.Companion.createSyncItem(itemContent, queryId, sessionId, ComponentScene.SCENE_LENS.scene)
        } else if (TextUtils.equals(itemType, "html")) {
            return HtmlItemFactory.Companion.createSyncItem(itemContent, queryId, sessionId, ComponentScene.SCENE_LENS.scene)
        } else {
            logger.info("createLuiItem itemType not support: $itemType")
        }
        return null
    }

    override fun needDbOption(): kotlin.Boolean {
        return false
    }

    /**
     * The handler uses the main looper whatever thread constructs this object, so work posted from
     * a background sync thread still runs on the main thread.
     */
    init {
        this.chatScene = chatScene
        logger = ServiceLoader.findGlobalService(Logger::class).tag("LensDetailSyncOptionImpl")
        handler = Handler(Looper.getMainLooper())
    }
}
