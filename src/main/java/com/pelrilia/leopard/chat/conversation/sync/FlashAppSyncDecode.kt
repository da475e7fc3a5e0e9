/*
 * Decodes FlashApp sync messages that arrive as JSON, keeps the pieces of each generated artifact
 * in memory, and updates the chat list when an artifact reaches a final status.
 * processFRFlashAppSyncMessage parses a message into an AsyncContentItem and stores it through
 * addRecord under the key from assembleRecordKey. For an aborted or result status, it finds the
 * target section and hands everything to doRender; that section belongs to the parent query when
 * recordQueryMap cached one. doRender updates the think item and footer for top-level queries,
 * then copies the stored record onto the section's HtmlItem, either merging scripts for DRILL_DOWN
 * or saving the merged HTML through saveSyncInDb. recordMap and two config flags are shared by all
 * calls, and the flash_app_4002_reported entry in the shared monitor params records that a failure
 * report was already sent.
 */
package com.pelrilia.leopard.chat.conversation.sync

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.list.AppWallListDataCenter
import com.pelrilia.leopard.chat.conversation.model.MapString
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppConvert
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.conversation.model.flash.OriginAuthor
import com.pelrilia.leopard.chat.conversation.model.flash.RelatedBizIdHelper
import com.pelrilia.leopard.chat.conversation.service.middle.FlashAppConstant
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.service.monitor.FRPerfMonitor
import com.pelrilia.leopard.chat.conversation.service.render.GRPCChatViewRender
import com.pelrilia.leopard.chat.conversation.sync.flashapp.ArtifactStatus
import com.pelrilia.leopard.chat.conversation.sync.flashapp.AsyncContent
import com.pelrilia.leopard.chat.conversation.sync.flashapp.AsyncContentItem
import com.pelrilia.leopard.chat.conversation.sync.flashapp.FlashAppQueryCache
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.conversation.ui.FlashAppFooterItem
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.conversation.ui.factory.FooterListItemFactory
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.util.PerfMonitorHelper
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayListService
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.person.UserProfileHelper
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.HtmlUtils
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.ServerTimeUtils

import org.json.JSONException
import org.json.JSONObject
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.list.conversationService
import com.pelrilia.leopard.chat.list.luiList
import com.pelrilia.leopard.chat.conversation.service.chatConversationRepository
import com.pelrilia.leopard.chat.conversation.service.chatViewRender

/**
 * FlashApp同步解码工具类
 * 处理FlashApp实时同步消息的解码、渲染和数据管理
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Holds process-wide state: every caller shares recordMap and the flags below, so a record added
 * while handling one scene is visible to calls for every other scene.
 */
object FlashAppSyncDecode {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppSyncDecode")

    // 存储异步内容的映射表
    private val recordMap = mutableMapOf<String, AsyncContent>()
    
    // 配置项：是否丢弃错误处理
    private var discardError: Boolean = false
    
    // 配置项：是否需要检查重试
    private var isNeedFlashRetryCheck = false

    /**
     * Runs once, when the object is first used. Both flags come from ConfigHelper at that moment.
     * isNeedFlashRetryCheck is never reassigned after this, while discardError is overwritten on
     * every isAbortOrErrorSection call.
     */
    init {
        // 初始化数据 
        val config = ConfigHelper
        discardError = config.isFlashAppSyncErrorDiscard()
        isNeedFlashRetryCheck = config.isNeedFlashRetryCheck()
        logger.info(" init config discardError: $discardError, isNeedFlashRetryCheck: $isNeedFlashRetryCheck")
    }

    /**
     * 添加异步内容记录
     */
    fun addRecord(record: AsyncContentItem) {
        // Merges one sync item into the AsyncContent for its query and session. Example: the first
        // item for q1/s1 creates an entry under q1-s1. Later items refresh the artifact id,
        // version, status and a non-empty instanceId on that entry and then extend its list.
        logger.info(" addRecord, queryId: ${record.queryId}, sessionId: ${record.sessionId}, sceneCode: ${record.sceneCode}")
        val key = assembleRecordKey(record.queryId, record.sessionId, record.sceneCode)
        val value = recordMap[key]

        // Only the creating record sets sceneCode, delta, queryId and sessionId; later records for
        // the same key leave those fields as first written.
        if (value == null) {
            logger.info(" addRecord value is null")
            val asyncContent = AsyncContent().apply {
                list.add(record)
                sceneCode = record.sceneCode
                delta = record.delta
                queryId = record.queryId
                sessionId = record.sessionId
                artifactId = record.artifactId
                artifactVersion = record.artifactVersion
                if (!TextUtils.isEmpty(record.instanceId)) {
                    instanceId = record.instanceId
                }
                artifactStatus = record.artifactStatus
            }
            recordMap[key] = asyncContent
            return
        }

        value.artifactId = record.artifactId
        value.artifactVersion = record.artifactVersion
        // An empty instanceId never clears one already stored, so a later item without an instance
        // keeps the earlier id.
        if (!TextUtils.isEmpty(record.instanceId)) {
            value.instanceId = record.instanceId
        }
        value.artifactStatus = record.artifactStatus
        
        // Without the retry check every item is appended through addItem, whatever its instanceId.
        if (!isNeedFlashRetryCheck) {
            value.addItem(record)
            return
        }

        logger.info(" isNeedFlashRetryCheck, addItem")
        // With the retry check, items from other instances are dropped before appending, and two
        // null instanceIds count as equal under TextUtils.equals. Example: stored items A, A, B
        // plus a new B leave the old B item and the new record. A new C leaves only the new
        // record.
        if (value.list.isEmpty().not()) {
            val tempList = ArrayList<AsyncContentItem>()
            value.list.forEach {asyncContentItem ->
                if (TextUtils.equals(asyncContentItem.instanceId, record.instanceId)) {
                    tempList.add(asyncContentItem)
                }
            }
            tempList.add(record)
            // The list is replaced by a new ArrayList rather than edited in place, so a reference
            // to the old list still holds the unfiltered items.
            value.list = tempList
        } else {
            value.addItem(record)
        }
    }

    /**
     * 组装记录键名
     */
    fun assembleRecordKey(queryId: String, sessionId: String, sceneCode: String?): String {
        // sceneCode is only logged and is not part of the key, so records for the same query and
        // session under different scene codes share one entry. For queryId q1 and sessionId s1 the
        // key is q1-s1.
        val key = "$queryId-$sessionId"
        logger.info(" assembleRecordKey: $key, sceneCode: ${sceneCode ?: ""}")
        return key
    }

    /**
     * 清空所有记录
     */
    fun clearRecord() {
        // Drops the stored records of every query and session; getRecord returns null for each key
        // until addRecord runs for it again.
        logger.info(" clearRecord")
        recordMap.clear()
    }

    /**
     * 创建FlashApp子列表
     */
    fun createFlashSubList(content: String, item: HtmlItem): String {
        // Empty content gives an empty string rather than a JSON array, and so does any exception
        // while building or serializing the VO. Otherwise the result is a one-element array
        // holding the content with status VALID.
        if (TextUtils.isEmpty(content)) {
            logger.info(" content is empty")
            return ""
        }

        return try {
            val vo = ChatContentVOPB().apply {
                this.content = content
                this.itemType = item.type
                this.sessionId = item.sessionId
                this.queryId = item.queryId
                this.status = "VALID"
            }
            JsonUtil.toJson(listOf(vo))
        } catch (e: Exception) {
            logger.error(" create createFlashSubList error", e)
            ""
        }
    }

    /**
     * 创建FlashApp VO对象
     */
    fun createFlashVO(content: String, item: HtmlItem) : ChatContentVOPB {
        // Sets the same fields as the VO in createFlashSubList, plus sceneCode DRILL_DOWN.
        // doRender passes the result to updateFlashAppMeta in its DRILL_DOWN branch.
        return ChatContentVOPB().apply {
            this.content = content
            this.itemType = item.type
            this.sessionId = item.sessionId
            this.queryId = item.queryId
            this.status = "VALID"
            this.sceneCode = "DRILL_DOWN"
        }
    }

    /**
     * 执行渲染操作
     */
    fun doRender(renderLuiSection: LuiSection?, parentQueryId: String, artifactStatus: String, artifactVersion: String, artifactAppName: String, artifactAppId: String, recordKey: String, cotStepTitle: String, sceneCode: String, scene: String, feedbackData: String?, timestamp: Long, queryId: String, sessionId: String, itemId: String, luiList: LuiList, instanceId: String, extInfo: String) {

        // Applies a finished sync to one section in four stages: metadata and author on the first
        // HtmlItem, then an early return after reporting when the section aborted or failed, then
        // the think item and footer when there is no parent query, and last the copy of the stored
        // record onto the HtmlItem. A null section ends the call before any stage.
        logger.info(" doRender queryId: $queryId")
        if (renderLuiSection == null) {
            logger.info(" renderLuiSection is null")
            return
        }

        // If an overlay service is registered for this scene, it is asked to query by queryId
        // before the section is changed.
        val overlayService = ServiceLoader.findService(EditorOverlayListService::class, scene)
        overlayService?.query(queryId)
        
        // 提取extInfo
        var artifactDesc = ""
        // Any throwable from parsing extInfo or reading the key leaves artifactDesc as an empty
        // string instead of ending the render.
        try {
            artifactDesc = JSON.parseObject(extInfo).getString("artifactDesc") ?: ""
            logger.info(" artifactDesc: $artifactDesc")
        } catch (e: Throwable) {
            logger.error(" parse extInfo error", e)
        }

        // 处理HTML项目
        val metaHtmlItem = renderLuiSection.items.firstOrNull { it is HtmlItem }

        // Only the first HtmlItem in the section gets metadata. An empty parentQueryId marks a
        // top-level query and selects createHomeData; otherwise createHomeFRData is used.
        metaHtmlItem?.let {
            val metaData = if (TextUtils.isEmpty(parentQueryId)) {
                FlashMetadataHelper.createHomeData()
            } else {
                FlashMetadataHelper.createHomeFRData()
            }
            metaData.artifactDesc = artifactDesc
            metaData.relatedBizId = RelatedBizIdHelper.assembleRelatedBizId(it as HtmlItem)
            metaData.summary = ExtInfoHelper.findFlashAppExtInfo(it, FlashAppConstant.HISTORY_ARTIFACT_SUMMARY)
            // This second assignment replaces the artifactDesc parsed from extInfo with the value
            // from the item's own ext info, so the item's value is the one that remains.
            metaData.artifactDesc = ExtInfoHelper.findFlashAppExtInfo(it, FlashAppConstant.HISTORY_ARTIFACT_DESC)
            metaData.originInstanceId = ExtInfoHelper.findFlashAppExtInfo(it, "appInstanceId")
            // The prompt is the user query that SectionHelper finds in luiList for the item's
            // queryId.
            metaData.prompt = SectionHelper.findUserQuery(luiList, it.queryId)
            logger.info(" find metaHtmlItem metaData scene: ${metaData.scene}, dataSource: ${metaData.dataSource}")

            val htmlItem: HtmlItem? = if (it is HtmlItem) {val item = it as HtmlItem; item} else {null}
            htmlItem?.metadata = metaData

            // 设置用户信息
            val userProfile = AccountManagerService.getUserProfile()
            if (it is HtmlItem) {
                // Null profile fields become empty strings. The author's extInfo gets two added
                // entries: the vip flag and the signature from UserProfileHelper.
                val originAuthor = OriginAuthor().apply {
                    userId = userProfile.userId ?: ""
                    alipayUserId = userProfile.alipayUserId ?: ""
                    nickName = userProfile.nickname ?: ""
                    avatar = userProfile.avatar ?: ""
                    gender = userProfile.gender ?: ""
                    this.extInfo.entries.add(MapStringEntity("svipMemberFlag", FlashAppConvert.convertSelfVipFlag()))
                    this.extInfo.entries.add(MapStringEntity("signature", UserProfileHelper.getIntroduction()))
                }
                it.originAuthor = originAuthor
            }
        }

        

        // 处理终止或错误状态
        if (isAbortOrErrorSection(renderLuiSection)) {
            // An aborted or failed section is not rendered. The failure is reported only when
            // enterBackgroundCnt in the monitor params is "0" and flash_app_4002_reported is not
            // yet "true". The flag is set afterwards, so a later abort seen by this check sends no
            // second report.
            logger.info(" section is abort, do not render")
            if (PerfMonitorParamsHelper.getInstance().getUtMonitorParams(). get("enterBackgroundCnt") == "0") {
                if (PerfMonitorParamsHelper.getInstance().getUtMonitorParams().get("flash_app_4002_reported") != "true") {
                    val uniqueId = SectionHelper.getHtmlUniqueId(renderLuiSection)
                    // The result code and message come from the last item of the section when it
                    // is a ChatListItem; otherwise the report uses code 200 and an empty message.
                    val chatItem = renderLuiSection.items.last()
                    var resultCode = 200
                    var resultMsg = ""

                    if (chatItem is ChatListItem) {
                        resultCode = chatItem.resultCode
                        resultMsg = chatItem.msg
                    }

                    PerfMonitorParamsHelper.getInstance().utMonitorParams.put("resultMsg", resultMsg)
                    PerfMonitorParamsHelper.getInstance().utMonitorParams.put("resultCode", resultCode.toString())
                    PerfMonitorParamsHelper.getInstance().utMonitorParams.put("contentType", "html")
                    PerfMonitorHelper.costStepEndData(uniqueId, "render", null)
                    PerfMonitorHelper.perfMonitorCostEnd(uniqueId, PerfMonitorParamsHelper.getInstance().getUtMonitorParams())
                    PerfMonitorManager.commonFailed(PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_FR, resultCode, resultMsg, PerfMonitorParamsHelper.getInstance().getUtMonitorParams())
                    PerfMonitorParamsHelper.getInstance().utMonitorParams.put("flash_app_4002_reported", "true")
                }
            }

            // stopLoadingMonitor runs on this path whether or not a report was sent, but only when
            // the scene's view render is a GRPCChatViewRender.
            val messenger = ServiceLoader.findService(Messenger::class, scene)
            val chatViewRender = messenger?.conversationService?.chatViewRender
            if (chatViewRender is GRPCChatViewRender) {
                logger.info("flashApp stopLoadingMonitor")
                chatViewRender.stopLoadingMonitor()
            }
            return
        }

        // 处理思考项目
        val messenger = ServiceLoader.findService(Messenger::class, scene)
        // isQuerying is taken as false when no messenger, conversation service or repository is
        // found for the scene.
        val isQueryIng = messenger?.conversationService?.chatConversationRepository?.isQuerying(queryId) ?: false
        
        // Only top-level queries touch the think item and footer; FR child queries, which carry a
        // parent id, skip to the record merge below.
        if (TextUtils.isEmpty(parentQueryId)) {
            logger.info(" doRender parentQueryId is null")
            val thinkItem = renderLuiSection.items.firstOrNull { it is ThinkTextListItem }
            // With the retry check on, a query still in progress keeps its current think title.
            val noUpdateTitle = isQueryIng && isNeedFlashRetryCheck
            
            logger.info(" doRender thinkItem: $thinkItem, isQueryIng: $isQueryIng, queryId: $queryId, noUpdateTitle: $noUpdateTitle")

            if (thinkItem != null && noUpdateTitle.not()) {
                // Aborted and other statuses both give the think item cotStepTitle as title and
                // cotTitle, and resultCode 200.
                if (artifactStatus == ArtifactStatus.ABORTED.value) {
                    logger.info(" find thinkItem status to aborted")
                    val thinkTextListItem = thinkItem as ThinkTextListItem
                    thinkTextListItem.cotTitle = cotStepTitle
                    thinkTextListItem.title = cotStepTitle
                    thinkTextListItem.resultCode = 200
                } else {
                    logger.info(" find thinkItem status to result")
                    val thinkTextListItem = thinkItem as ThinkTextListItem
                    thinkTextListItem.cotTitle = cotStepTitle
                    thinkTextListItem.title = cotStepTitle
                    thinkTextListItem.resultCode = 200
                }

                // The think item's extInfo is replaced, not merged. The new map holds only the
                // artifact status under ArtifactStatus.KEY.
                val mapString = MapString()
                logger.info(" set artifactStatus to extInfo, artifactStatus: $artifactStatus")
                mapString.entries.add(MapStringEntity(ArtifactStatus.KEY.value, artifactStatus))
                thinkItem.extInfo = mapString

                // needSaveDB is false only for the app wall scene, so the think item is persisted
                // in every other scene.
                if (needSaveDB(scene)) {
                    thinkItem.saveInDB()
                }

                logger.info(" update thinkItem")
                // The section is checked again after the think item changed. On success, a
                // flashAppSyncFinish label is set before the section's updateItem is called.
                if (isAbortOrErrorSection(renderLuiSection).not()) {
                    // flash app 同步成功
                    PerfMonitorParamsHelper.getInstance().getUtMonitorLabels().put("flashAppSyncFinish", "true")
                    val uniqueId = SectionHelper.getHtmlUniqueId(renderLuiSection)
                    logger.info("flashAppDetail monitor sceneCode: $sceneCode getTextSendPerfMonitor uniqueId: $uniqueId")
                    
                    // REMIX marks the entrance as flashAppDetail in the monitor params.
                    if (sceneCode == "REMIX") {
                        PerfMonitorParamsHelper.getInstance().getUtMonitorParams().put("bizEntrance", "flashAppDetail")
                    }
                    renderLuiSection.updateItem(thinkItem)

                    // The recovery success monitor runs unless the config key is set to false; its
                    // default is true.
                    if ((ServiceLoader.findGlobalService(ConfigService::class))
                            .getConfigBoolean(ConfigConst.LP_FLASH_APP_FINISH_MONITOR, true)) {
                        PerfMonitorHelper.flashAppRecoverySuccessMonitor(uniqueId)
                    }

                    val messenger = ServiceLoader.findService(Messenger::class, scene)
                    val chatViewRender = messenger?.conversationService?.chatViewRender
                    if (chatViewRender is GRPCChatViewRender) {
                        logger.info("flashApp finish stopLoadingMonitor")
                        chatViewRender.stopLoadingMonitor()
                    }
                } else {
                    logger.info(" section is abort, do not update item: " + "renderLuiSection thinkItem")
                }
            } else {
                logger.info("thinkItem is null or noUpdateTitle")
            }

            // 处理FlashApp页脚
            if (sceneCode == "REMIX") {
                // REMIX queries get a FlashAppFooterItem with itemId footer_flash_ followed by the
                // queryId, the artifact fields of this sync, and the author from the first
                // section's footer. A timestamp of 0 is replaced by the current server time.
                val flashFooterItem = FlashAppFooterItem().apply {
                    sectionId = queryId
                    this.queryId = queryId
                    this.itemId = "footer_flash_$queryId"
                    query = ArrayList()
                    history = false
                    hasNewQuery = false
                    flashAppData.clear()
                    flashAppData.addAll(FlashAppConfigHelper.getFeedBackConfig())
                    createTimeStamp = if (timestamp == 0L) ServerTimeUtils.getCurrentServerTime() else timestamp
                    this.artifactName = artifactAppName
                    this.version = artifactVersion
                    this.artifactId = artifactAppId
                    author = getAuthor(luiList)
                }
                logger.info(" sync add flash footer to lui list")
                // The footer is pushed only when the section is neither aborted nor failed.
                if (!isAbortOrErrorSection(renderLuiSection)) {
                    renderLuiSection.pushItem(flashFooterItem)
                } else {
                    logger.info(" section is abort, do not push item:flashFooterItem")
                }
            } else if (!feedbackData.isNullOrEmpty()) {
                // Other scene codes get a footer only when feedbackData is non-empty; its items
                // field goes to FooterListItemFactory. A parse failure is logged and does not stop
                // the record merge below.
                logger.info(" feedbackData: $feedbackData")
                try {
                    val items = JSON.parseObject(feedbackData).getString("items")
                    val footerItem: FooterListItem = FooterListItemFactory.Companion
                            .createSyncFooterItem(queryId, sessionId, itemId, items, sceneCode)
                    if (!isAbortOrErrorSection(renderLuiSection)) {
                        renderLuiSection.pushItem(footerItem)
                    } else {
                        logger.info(" section is abort, do not push item:footer")
                    }
                    logger.info(" add sync footer to lui list")
                } catch (e: Exception) {
                    logger.error(" parse feedbackData error:", e)
                }
            }
        } else {
            logger.info(" parentQueryId is not null, do not update cot status and footer")
        }

        // 处理文档合并
        getRecord(recordKey)?.let { asyncContent ->
            val syncItem = asyncContent.list.lastOrNull()?.item
            val renderHtmlItem = renderLuiSection.items.firstOrNull { it is HtmlItem }
            
            // Both items must exist. The render item then takes the synced item's resultCode, with
            // the synced item cast to HtmlItem, before the fields below are copied.
            if (syncItem != null && renderHtmlItem != null) {
                logger.info(" lastItem and htmlItem is not null")
                (renderHtmlItem as HtmlItem).resultCode = (syncItem as HtmlItem).resultCode

                // Only non-empty ids and names from this sync overwrite the HtmlItem's fields, so
                // an empty value keeps what the item already had.
                if (TextUtils.isEmpty(instanceId).not()) {
                    renderHtmlItem.instanceId = instanceId
                } else {
                    logger.info(" instanceId is empty")
                }

                if (TextUtils.isEmpty(artifactAppId).not()) {
                    renderHtmlItem.artifactId = artifactAppId
                } else {
                    logger.info(" artifactId is empty")
                }

                if (TextUtils.isEmpty(artifactVersion).not()) {
                    renderHtmlItem.artifactVersion = artifactVersion
                } else {
                    logger.info(" artifactVersion is empty")
                }

                if (TextUtils.isEmpty(artifactAppName).not()) {
                    renderHtmlItem.artifactName = artifactAppName
                } else {
                    logger.info(" artifactName is empty")
                }

                // DRILL_DOWN stores the record on the item and tries to merge its async scripts
                // into the content. The merged scripts are kept as a fallback only when the merge
                // failed and the FR recall sync config is on; every other outcome sets the
                // fallback to null.
                if (sceneCode == "DRILL_DOWN") {
                    logger.info("FR sceneCode is flash app, replace appRecord")
                    renderHtmlItem.updateAppRecord(recordKey, asyncContent)
                    
                    // FR Mini App召回场景：尝试合并JS脚本到HTML中
                    val mergeResult = HtmlUtils.mergeDocumentWithResult(queryId, renderHtmlItem.content, renderHtmlItem.asyncRecords)
                    val fallbackScripts = if (!mergeResult.success) {
                        if (ConfigHelper.enableInFrFlashAppRecallSync()) {
                            logger.info("FR flash app merge failed, fallback to async scripts. queryId: $queryId")
                            mergeResult.mergedScripts
                        } else {
                            logger.info("FR flash app merge failed, fallback disabled. queryId: $queryId")
                            null
                        }
                    } else {
                        null
                    }
                    renderHtmlItem.flashAppFallbackAsyncScripts = fallbackScripts
                    
                    // The VO carries the record's syncContent and the synced item's extInfo
                    // converted to its PB form; updateFlashAppMeta refreshes the item from that
                    // VO.
                    val vo = createFlashVO(asyncContent.syncContent, syncItem)
                    vo.extInfo = ExtInfoHelper.convertExtInfoPB(syncItem.extInfo)
                    renderHtmlItem.updateFlashAppMeta(vo)
                } else {
                    // Other scene codes copy extInfo from the synced item and never keep fallback
                    // scripts. Only this branch writes the merged HTML to the database, through
                    // saveSyncInDb.
                    logger.info("MAIN_CHAT or REMIX sceneCode  not in FR")
                    renderHtmlItem.extInfo = syncItem.extInfo
                    renderHtmlItem.updateAppRecord(recordKey, asyncContent)
                    // 非FR场景不使用同步合并
                    renderHtmlItem.flashAppFallbackAsyncScripts = null
                    saveSyncInDb(scene, renderHtmlItem, asyncContent)
                }

                // Even after the merge, an aborted or failed section is not updated. A status that
                // ConfigHelper counts as a create result forces resultCode to 200, whatever code
                // was synced.
                if (isAbortOrErrorSection(renderLuiSection).not()) {
                    logger.info(" update item:renderHtmlItem")
                    if (ConfigHelper.isFlashAppCreateResultStatus(artifactStatus)) {
                        logger.info(" find htmlItem status to result reset code success, old code: ${renderHtmlItem.resultCode}")
                        renderHtmlItem.resultCode = 200
                    }
                    renderLuiSection.updateItem(renderHtmlItem)
                } else {
                    logger.info(" section is abort, do not update item:renderLuiSection")
                }
            } else {
                logger.info(" lastItem or htmlItem is null")
            }
        }
    }

    /**
     * 获取作者信息
     */
    fun getAuthor(luiList: LuiList) : String{
        // Looks only at the first section and its first FlashAppFooterItem. An empty list, or no
        // such footer, gives an empty string.
        val sections = luiList.getSection()
        if (sections.isEmpty()) {
            logger.info(" sections is empty")
            return ""
        }

        val footerItem = sections.first().items.firstOrNull {it is FlashAppFooterItem }
        return if (footerItem != null) {
            logger.info(" find author: ${(footerItem as FlashAppFooterItem).author}")
            footerItem.author
        } else {
            logger.info(" not find author is empty")
            ""
        }
    }

    /**
     * 获取父查询ID
     */
    fun getParentQueryId(queryId: String): String? {
        // Returns the parent queryId that recordQueryMap cached. An empty or null result becomes
        // null, so callers test only one case.
        logger.info(" getParentQueryId queryId: $queryId")
        val result = FlashAppQueryCache.getParentQueryId(queryId)
        return if (TextUtils.isEmpty(result).not()) {
            logger.info(" getParentQueryId found result is: $result")
            result
        } else {
            null
        }
    }

    /**
     * 获取记录
     */
    fun getRecord(key: String): AsyncContent? {
        // Returns null when no record was added for the key, or when it was later removed or
        // cleared.
        logger.info(" getRecord, key: $key")
        return recordMap[key]
    }

    /**
     * 检查是否为终止或错误段落
     */
    fun isAbortOrErrorSection(section: LuiSection): Boolean {
        // 默认直接丢弃失败结果
        discardError = true

        // discardError has just been set to true, so the config value read at init no longer
        // decides the result. Example: an error section without abort gives false || (true ||
        // false) && true, which is true.
        val isAbortSection = SectionHelper.isAbortSection(section)
        val isErrorSection = SectionHelper.isSectionError(section)

        var isAlreadyAbort = false
        // isAlreadyAbort is read from the first ThinkTextListItem only; without one it stays
        // false.
        section.items.firstOrNull {it is ThinkTextListItem}?.let {
            if (it is ThinkTextListItem) {
                isAlreadyAbort = it.isFlashAppAbort()
                logger.info(" isAlreadyAbort: $isAlreadyAbort")
            }
        }

        logger.info(" isAbortSection: $isAbortSection, isAlreadyAbort: $isAlreadyAbort, isErrorSection: $isErrorSection, discardError: $discardError")
        // && binds tighter than ||, so an abort section is always true, while error or
        // already-aborted sections count only when discardError is true.
        return isAbortSection || ( isErrorSection || isAlreadyAbort) && discardError
    }

    /**
     * 判断是否需要保存到数据库
     */
    fun needSaveDB(scene: String): Boolean {
        // Persistence is skipped only for the app wall scene; every other scene string, unknown
        // ones included, returns true.
        return if (TextUtils.equals(scene, ComponentScene.SCENE_APP_WALL.scene)) {
            logger.info("needDbOption false, scene: $scene")
            false
        } else {
            true
        }
    }

    /**
     * 通知FlashApp成功
     */
    fun notifyFlashAppSuccess(sceneCode: String, artifactId: String, artifactVersion: String, scene: String?, section: LuiSection?) {
        logger.info(" notifyFlashAppSuccess, sceneCode: $sceneCode, artifactId: $artifactId, artifactVersion: $artifactVersion")
        // Refreshes the app wall list with a forced first-page load that is saved and bypasses the
        // first-page cache. processFRFlashAppSyncMessage calls this for every finished status,
        // aborted and error statuses included.
        AppWallListDataCenter.refreshAppList(forceLoadFirstPage = true, saveFirstPage = true, useFirstPageCache = false, sceneCode = sceneCode)
    }

    /**
     * 处理FR场景的FlashApp同步消息
     */
    @Throws(JSONException::class)
    fun processFRFlashAppSyncMessage(syncMessage: JSONObject, scene: String, sceneCode: String) {
        // Handles one sync message in order: find luiList, parse content, build the lui item, read
        // artifact fields from extInfo, and store the record. It then renders when the status is
        // final, or updates the think title when it is not. A missing luiList, empty or unparsable
        // content, empty ids or a failed item build each end the call with only a log.
        logger.info(" processFRFlashAppSyncMessage scene: $scene, sceneCode: $sceneCode")
        val messenger = ServiceLoader.findService(Messenger::class, scene)
        val luiList = messenger?.luiList
        if (luiList == null) {
            logger.error("luiList is null")
            return
        }
        
        val pbContent = syncMessage.optString("content")
        if (TextUtils.isEmpty(pbContent)) {
            logger.info(" content is empty")
            return
        }

        val itemContent = try {
            JSON.parseObject(pbContent)
        } catch (e: Exception) {
            logger.info(" parse content error: ${e.message}")
            null
        }

        if (itemContent == null) {
            logger.info(" itemContent is null")
            return
        }

        val sessionId = syncMessage.optString("sessionId")
        val queryId = syncMessage.optString("queryId")
        if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(queryId)) {
            val flashLuiItem = SyncHelper.createFlashLuiItem(itemContent, queryId, sessionId, sceneCode)
            if (flashLuiItem == null) {
                logger.info(" create lui item failed")
                return
            }

            // getBoolean and getLong throw JSONException when delta or timestamp is missing or not
            // convertible. This happens outside the try below, so the exception reaches the caller
            // as declared.
            val delta = syncMessage.getBoolean("delta")
            val timestamp = syncMessage.getLong("timestamp")
            val extInfo = itemContent.getString("extInfo")
            val feedbackData = itemContent.getString("feedbackData") ?: ""
            val itemId = itemContent.getString("itemId") ?: ""
            val cotStep = itemContent.getString("cotStep") ?: ""

            // 解析思考步骤标题
            val cotStepTitle = try {
                // A cotStep that cannot be parsed leaves the title empty; the error is logged and
                // processing continues.
                JSON.parseObject(cotStep).getString("title")
            } catch (e: Exception) {
                logger.error(" parse cotStep error", e)
                ""
            }

            logger.info(" processSyncMessage delta: $delta, timestamp: $timestamp, cotStepTitle: $cotStepTitle")

            try {
                // extInfo is parsed once per field. Any exception in this block, from parsing
                // through rendering, is logged and passed to reportSyncExceptionFailed.
                val artifactStatus = JSON.parseObject(extInfo).getString("artifactStatus") ?: ""
                val artifactId = JSON.parseObject(extInfo).getString("artifactId") ?: ""
                val artifactVersion = JSON.parseObject(extInfo).getString("artifactVersion") ?: ""
                val artifactName = JSON.parseObject(extInfo).getString("artifactName") ?: ""
                val instanceId = JSON.parseObject(extInfo).getString("appInstanceId") ?: ""

                logger.info(" artifactStatus: $artifactStatus, artifactId: $artifactId, artifactVersion: $artifactVersion, artifactName: $artifactName, instanceId: $instanceId")

                // 添加到记录映射表
                if (!TextUtils.isEmpty(artifactStatus)) {
                    // A message without artifactStatus is neither recorded nor rendered.
                    logger.info(" artifactStatus: $artifactStatus, artifactId: $artifactId")
                    val asyncContentItem = AsyncContentItem().apply {
                        this.timestamp = timestamp
                        this.item = flashLuiItem
                        this.queryId = queryId
                        this.sessionId = sessionId
                        this.sceneCode = sceneCode
                        this.delta = delta
                        this.artifactStatus = artifactStatus
                        this.artifactId = artifactId
                        this.artifactVersion = artifactVersion
                        if (!TextUtils.isEmpty(instanceId)) {
                            this.instanceId = instanceId
                        }
                    }

                    // The record must be stored before doRender, because doRender reads it back
                    // under the same key.
                    addRecord(asyncContentItem)
                    val recordKey = assembleRecordKey(queryId, sessionId, sceneCode)

                    // 处理成功或中止状态
                    if (artifactStatus == ArtifactStatus.ABORTED.value || ConfigHelper.isFlashAppCreateResultStatus(artifactStatus)) {
                        // Aborted and create-result statuses count as finished; every other status
                        // goes to the think-title update at the end.
                        logger.info(" artifactStatus is finished, queryId: $queryId, sessionId: $sessionId")
                        
                        // A cached parent id sends the render to the parent query's section;
                        // otherwise the query's own section is used. Either lookup may return
                        // null, which doRender handles by returning.
                        val parentQueryId = getParentQueryId(queryId)
                        val renderLuiSection: LuiSection? =
                            if (!TextUtils.isEmpty(parentQueryId)) {
                                logger.info(" renderLuiSection-find parentQueryId: $parentQueryId")
                                luiList.getSectionById(parentQueryId!!)
                            } else {
                                logger.info(" renderLuiSection-find queryId: $queryId")
                                luiList.getSectionById(queryId)
                            }

                        if (artifactStatus == ArtifactStatus.ABORTED.value) {
                            // The abort monitor gets the parent id when one exists, and the
                            // queryId otherwise.
                            FRPerfMonitor.onFlashAppAbort(if (TextUtils.isEmpty(parentQueryId)) queryId else parentQueryId, renderLuiSection)
                        }

                        // For statuses in the configured error list, the params carry resultCode
                        // -12 for DRILL_DOWN and -18 otherwise, while commonFailed itself is given
                        // -12. The reported flag is set without being checked first.
                        if (ConfigHelper.getFlashAppStatusErrorList().contains(artifactStatus)) {
                            PerfMonitorParamsHelper.getInstance().getUtMonitorParams().put("resultMsg", "flashapp_create_error")
                            
                            if (sceneCode == "DRILL_DOWN") {
                                PerfMonitorParamsHelper.getInstance().getUtMonitorParams().put("resultCode", "-12")
                            } else {
                                PerfMonitorParamsHelper.getInstance().getUtMonitorParams().put("resultCode", "-18")
                            }
                            
                            logger.info("flashapp_create_error sceneCode: $sceneCode")
                            if (sceneCode == "REMIX") {
                                PerfMonitorParamsHelper.getInstance().getUtMonitorParams().put("bizEntrance", "flashAppDetail")
                            }

                            val uniqueId = SectionHelper.getHtmlUniqueId(renderLuiSection)
                            PerfMonitorHelper.perfMonitorCostEnd(uniqueId, PerfMonitorParamsHelper.getInstance().getUtMonitorParams())
                            PerfMonitorManager.commonFailed(PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_FR, Integer.parseInt("-12"), "resultMsg", PerfMonitorParamsHelper.getInstance().getUtMonitorParams())
                            PerfMonitorParamsHelper.getInstance().utMonitorParams.put("flash_app_4002_reported", "true")
                        }

                        notifyFlashAppSuccess(sceneCode, artifactId, artifactVersion, scene, renderLuiSection)

                        val htmlItem: LuiItem? = renderLuiSection?.items?.firstOrNull {it is HtmlItem}
                        
                        val messenger = ServiceLoader.findService(Messenger::class, scene)
                        val isQueryIng = messenger?.conversationService?.chatConversationRepository?.isQuerying(queryId) ?: false
                        
                        // The retry check applies only when the section has an HtmlItem. Rendering
                        // stops while the query is still running, when that item has no
                        // appInstanceId, or when its id differs from this sync's. Example: item A
                        // and sync B returns without rendering; A and A renders.
                        if (htmlItem != null && htmlItem is HtmlItem) {
                            val appInstanceId = ExtInfoHelper.findFlashAppExtInfo(htmlItem, "appInstanceId")
                            logger.info(" render appInstanceId: $appInstanceId, now sync instanceId: $instanceId")
                            if (isNeedFlashRetryCheck) {
                                if (isQueryIng == true) {
                                    logger.info("isNeedFlashRetryCheck: true, now isQueryIng true queryId: $instanceId")
                                    return
                                }
                                if (TextUtils.isEmpty(appInstanceId)) {
                                    logger.info("render appInstanceId is empty")
                                    return
                                } else{
                                    if (TextUtils.equals(appInstanceId, instanceId).not()) {
                                        logger.info("isNeedFlashRetryCheck: true, now appInstanceId not equals grpcInstanceId")
                                        return
                                    }
                                }
                            }
                        }

                        // An absent parent id is passed as an empty string, which doRender treats
                        // as a top-level query.
                        doRender(renderLuiSection, parentQueryId ?: "", artifactStatus, artifactVersion, artifactName, artifactId, recordKey, cotStepTitle, sceneCode, scene, feedbackData, timestamp, queryId, sessionId, itemId, luiList, instanceId, extInfo)
                    } else {
                        // 更新思考项目状态
                        val renderLuiSection = luiList.getSectionById(queryId)
                        // For a non-final status only the query's own section is used. Its first
                        // ThinkTextListItem gets the fixed cotTitle unless the section is aborted
                        // or failed.
                        if (renderLuiSection != null) {
                            val renderHtmlItem = renderLuiSection.items.firstOrNull { it is ThinkTextListItem }
                            if (renderHtmlItem == null) {
                                logger.info(" thinkItem is null")
                                return
                            }

                            logger.info(" find thinkItem status to running")
                            if (isAbortOrErrorSection(renderLuiSection).not()) {
                                (renderHtmlItem as ThinkTextListItem).cotTitle = "创作完成"
                                renderLuiSection.updateItem(renderHtmlItem)
                            } else {
                                logger.info(" section is abort, do not update item: thinkItem")
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                logger.error(" parse extInfo error", e)
                reportSyncExceptionFailed(e)
            }
        } else {
            logger.info(" sessionId or queryId is empty")
        }
    }

    /**
     * 记录查询映射
     */
    fun recordQueryMap(queryId: String, parentQueryId: String) {
        // Stores the child-to-parent link that getParentQueryId reads. It must be recorded before
        // the child's finished sync arrives, or the render goes to the child's own section.
        logger.info(" recordQueryMap queryId: $queryId, parentQueryId: $parentQueryId")
        FlashAppQueryCache.putQuery(queryId, parentQueryId)
    }

    /**
     * 移除指定记录
     */
    fun removeRecord(key: String) {
        logger.info(" removeRecord, key: $key")
        // Removing a key that is not present leaves the map unchanged.
        recordMap.remove(key)
    }

    /**
     * 上报异常失败
     */
    fun reportSyncExceptionFailed(e: Exception) {
        // 如果确定flash_app_4002已经上报过，直接返回
        if (PerfMonitorParamsHelper.getInstance().getUtMonitorParams().get("flash_app_4002_reported") == "true") {
            // The flag is also set by doRender's abort path and by the error-status branch, so no
            // exception is reported once any of them has set it.
            logger.info("reportSyncExceptionFailed skipped, already reported")
            return
        }

        // The exception message goes into the report text. The flag is set afterwards, so later
        // exceptions skip the report.
        PerfMonitorParamsHelper.getInstance().getUtMonitorParams().put("resultMsg", "flashapp_sync_exception")
        PerfMonitorParamsHelper.getInstance().getUtMonitorParams().put("resultCode", "-12")
        PerfMonitorManager.commonFailed(
            PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_FR,
            Integer.parseInt("-12"),
            "flashapp_sync_exception: ${e.message}",
            PerfMonitorParamsHelper.getInstance().getUtMonitorParams()
        )
        PerfMonitorParamsHelper.getInstance().utMonitorParams.put("flash_app_4002_reported", "true")
        logger.info("reportSyncExceptionFailed commonFailed 4002 reported")
    }

    /**
     * 保存同步数据到数据库
     */
    fun saveSyncInDb(scene: String, item: LuiItem?, record: AsyncContent?) {
        // Writes only outside the app wall scene, and only when both arguments are present and the
        // item is an HtmlItem. The merge input is the item's own content and asyncRecords.
        if (!needSaveDB(scene)) {
            logger.info(" saveSyncInDb false, scene: $scene")
        } else {
            logger.info(" saveSyncInDb main chat")
            if (item != null && record != null) {

                if (item !is HtmlItem) {
                    logger.info(" item is not HtmlItem")
                    return
                }

                val rawDocument = item.content
                val mergedDocument = HtmlUtils.mergeDocument(item.queryId, rawDocument, item.asyncRecords)
                // An empty merge result writes nothing. Otherwise the merged HTML goes to
                // insertOrUpdateHtml with the item's ids, subList, type, extInfo as JSON, and
                // sceneCode.
                if (TextUtils.isEmpty(mergedDocument)) {
                    logger.info(" merged, document is empty")
                } else {
                    QueryDBHelper.insertOrUpdateHtml(
                        item.sessionId,
                        item.queryId,
                        mergedDocument,
                        -1,
                        item.grpcItemId,
                        item.subList,
                        item.type,
                        JsonUtil.toJson(item.extInfo),
                        item.sceneCode
                    )
                }
            } else {
                logger.info(" item or record is null")
            }
        }
    }
}
