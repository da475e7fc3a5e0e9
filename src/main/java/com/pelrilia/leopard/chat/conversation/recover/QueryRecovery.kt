/*
 * Tracks chat queries that are still waiting for an answer. When the process returns to the
 * foreground, it fetches each one's answer over RPC and hands the rebuilt section to the main
 * thread. Sends add entries to queryMessageList; an end, an abort or a handled resume answer takes
 * them out, while pendingSyncList holds messages awaiting a sync, and the two lists together
 * decide isGenerating. A process lifecycle observer set up in the object's init counts trips to
 * the background, sums the time spent there and writes these into the shared performance parameter
 * map. On each pause it also reports a leave event if anything is still generating.
 */
package com.pelrilia.leopard.chat.conversation.recover

import com.pelrilia.leopard.recover.AppResumeSectionTask
import com.pelrilia.leopard.recover.EntryRecoveryFunction
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatAnswerQueryResultPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppConvert
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.conversation.model.flash.OriginAuthor
import com.pelrilia.leopard.chat.conversation.model.flash.RelatedBizIdHelper
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.conversation.rpc.model.Role
import com.pelrilia.leopard.chat.conversation.service.middle.FlashAppConstant
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.service.modelmanager.HistoryDataManager
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.util.PerfMonitorHelper
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.infra.compat.lifecycle.ProcessLifeCycleOwner
import com.pelrilia.leopard.infra.compat.lifecycle.SimpleLifeCycleObserver
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.VisualLogger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.account.model.UserProfile
import com.pelrilia.leopard.person.UserProfileHelper
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.JsonUtil
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import com.pelrilia.leopard.chat.lui.api.id
import com.pelrilia.leopard.chat.list.luiList
import com.pelrilia.leopard.chat.lui.api.items

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
object QueryRecovery {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("QueryRecovery")
    private val visualLogger: VisualLogger = ServiceLoader.findGlobalService(VisualLogger::class).tag("QueryRecovery")
    /**
     * Main-looper handler: AppResumeSectionTask and the removal after it are posted here, so both
     * run on the main thread in the order they were posted.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Number of pause events seen since the object was initialized; the value 1 marks the first
     * trip to the background for the first-time fields below.
     */
    var backendCount = 0
    /**
     * Total milliseconds spent in the background, summed over every pause/resume pair; e.g. a
     * pause at 1000 and a resume at 4000 add 3000, and a later 10000 to 12000 pair brings it to
     * 5000.
     */
    var backgroundCost : Long = 0
    /**
     * Timestamp of the latest pause, reset to 0 on resume, so a nonzero value means a pause not
     * yet matched by a resume.
     */
    var backgroundTime : Long = 0
    var firstToBackgroundTime : Long = 0
    var firstToForegroundTime : Long = 0

    /**
     * Counts only pauses that happened while isGenerating was true; see reportLeaveEvent.
     */
    var leaveCount = 0

    /**
     * Queries sent and not yet ended, aborted or recovered; entries are matched by queryId plus
     * sessionId, never by position kept across calls.
     */
    private val queryMessageList: CopyOnWriteArrayList<Message> = CopyOnWriteArrayList<Message>()
    /**
     * Messages waiting for sync, kept unique by queryId plus sessionId; in this object it only
     * feeds isGenerating and is not touched by resume recovery.
     */
    private val pendingSyncList: CopyOnWriteArrayList<Message> = CopyOnWriteArrayList<Message>()

    /**
     * The observer is registered when the object is first accessed, so lifecycle changes before
     * that are not counted.
     */
    init {
        ProcessLifeCycleOwner.get().addObserver(object : SimpleLifeCycleObserver() {
            override fun onPause() {
                super.onPause()
                logger.info("lifecycle onAppPause backgroundCost=$backgroundCost, backgroundTime=$backgroundTime")
                // Incremented before the first-time check, so the first pause sees 1.
                backendCount++
                backgroundTime = System.currentTimeMillis()
                if (backendCount == 1) {
                    firstToBackgroundTime = System.currentTimeMillis()
                    PerfMonitorParamsHelper.getInstance().utMonitorParams.put("firstToBackgroundTime", firstToBackgroundTime.toString())
                }
                visualLogger.scene("UNKNOWN").queryId("")
                    .info("lp app to background backendCount=$backendCount, backgroundTime=$backgroundTime firstToBackgroundTime=$firstToBackgroundTime")
                PerfMonitorParamsHelper.getInstance().utMonitorParams.put("enterBackgroundCnt", backendCount.toString())
                // Runs after the counter update, so the reported parameters already hold the new
                // enterBackgroundCnt.
                reportLeaveEvent()
            }

            override fun onResume() {
                logger.info("lifecycle onAppResume backgroundCost=$backgroundCost, backgroundTime=$backgroundTime")
                try {
                    // Recovery runs first and its exceptions are caught, so the background-time
                    // bookkeeping below still happens.
                    onAppResume()
                } catch (e : Exception) {
                    logger.error("onAppResume error", e)
                }
                // A resume with no matching pause, such as the first start, finds backgroundTime
                // at 0 and skips the cost update.
                if (backgroundTime != 0L) {
                    backgroundCost += (System.currentTimeMillis() - backgroundTime)
                    PerfMonitorParamsHelper.getInstance().utMonitorParams.put("backgroundCost", backgroundCost.toString())
                    // backendCount is still 1 only on the return from the first pause, so
                    // firstToForegroundTime is written once.
                    if (backendCount == 1) {
                        firstToForegroundTime = System.currentTimeMillis()
                        PerfMonitorParamsHelper.getInstance().utMonitorParams.put("firstToForegroundTime", firstToForegroundTime.toString())
                    }
                    // Cleared so a second resume without a pause in between does not add the same
                    // interval again.
                    backgroundTime = 0
                }
                visualLogger.scene("UNKNOWN").queryId("")
                    .info("lp app to foreground backgroundCost=$backgroundCost, backgroundTime=$backgroundTime firstToForegroundTime=$firstToForegroundTime")
            }
        })
    }


    /**
     * Plain list with no duplicate check; a listener added twice is notified twice by
     * handleSection.
     */
    private val listenerList: MutableList<QueryRecoveryListener> = mutableListOf()

    /**
     * Linear scan that returns the first entry with the same queryId and sessionId, or -1. Any
     * exception during the scan, such as the list shrinking between the size read and the index
     * read, is logged and also gives -1.
     */
    private fun findPosition(message: Message): Int {
        try {
            for (i in 0 until queryMessageList.size) {
                if (queryMessageList[i].queryId == message.queryId && queryMessageList[i].sessionId == message.sessionId) {
                    return i
                }
            }
        } catch (e: Exception) {
            logger.error("findPosition error", e)
        }
        return -1
    }

    /**
     * Same lookup over pendingSyncList by raw ids; a null id matches only entries whose id is also
     * null.
     */
    private fun findPendingPosition(queryId: String?, sessionId: String?): Int {
        try {
            for (i in 0 until pendingSyncList.size) {
                if (pendingSyncList[i].queryId == queryId && pendingSyncList[i].sessionId == sessionId) {
                    return i
                }
            }
        } catch (e: Exception) {
            logger.error("findPendingPosition error", e)
        }
        return -1
    }

    /**
     * Issues one queryAnswer request per tracked message, newest first. The loop itself removes
     * nothing; entries leave later through the posted removal in onSuccess. It is called from the
     * lifecycle onResume inside a try/catch.
     */
    fun onAppResume() {
        visualLogger.scene("WEBVIEW").queryId("").info("webviewRenderPipe onAppResume, queryMessageList.size=${queryMessageList.size}")
        for (index in queryMessageList.size - 1 downTo 0) {
            val message = queryMessageList[index]
            visualLogger.scene("WEBVIEW").queryId(message.queryId).info("onAppResume sessionId=${message.sessionId}")
            Rpc.queryAnswer().assembleReq(message.sessionId, message.queryId).request(object : RpcCallback<ChatAnswerQueryResultPB>() {

                override fun onSuccess(t: ChatAnswerQueryResultPB) {
                    visualLogger.scene("WEBVIEW").queryId(message.queryId).info("onAppResume,queryAnswer onSuccess, sessionId=${message.sessionId}")
                    val chatList = t.chatList
                    // An empty reply returns before the removal is posted, so the message stays
                    // tracked for the next resume.
                    if (chatList.isNullOrEmpty()) {
                        visualLogger.scene("WEBVIEW").queryId(message.queryId).info("onAppResume,queryAnswer onSuccess, chatList is empty")
                        return
                    }
                    // The answer is the first chat entry whose role is not the user's; its queryId
                    // and sessionId become the section's ids.
                    val answerModel = chatList.firstOrNull { !TextUtils.equals(it.role, Role.USER.type) }
                    if (answerModel == null) {
                        visualLogger.scene("WEBVIEW").queryId(message.queryId).info("onAppResume,queryAnswer onSuccess, chatList answer is empty")
                        return
                    } else {
                        try {
                            visualLogger.scene("WEBVIEW").queryId(message.queryId).info("onAppResume,queryAnswer onSuccess find data: ${JsonUtil.toJson(answerModel)}")
                        } catch (e: Exception) {
                            visualLogger.scene("WEBVIEW").queryId(message.queryId).error("onAppResume,queryAnswer onSuccess find data error", e)
                        }
                    }
                    // A non-200 result ends this message's cost measurement with code -20 and
                    // posts no section. It still falls through to the removal below, so it is not
                    // requested again.
                    if (t.resultCode != 200) {
                        PerfMonitorParamsHelper.getInstance().utMonitorParams.put("resultMsg", "query recovery failed")
                        PerfMonitorParamsHelper.getInstance().utMonitorParams.put("resultCode", "-20")
                        PerfMonitorHelper.perfMonitorCostEnd(message.uniqueTag, PerfMonitorParamsHelper.getInstance().utMonitorParams)
                    } else {
                        // sceneCode is left blank, and currentQuery comes from the tracked
                        // message's contents.
                        val section = MiddleSection()
                        section.sectionId = answerModel.queryId
                        section.sessionId = answerModel.sessionId
                        section.sceneCode = ""
                        section.resultCode = t.resultCode
                        section.currentQuery = message.contents
                        // The answer result is repackaged as a history query result with hasMore
                        // false, so HistoryDataManager.combineSection can build the section's
                        // items from it.
                        val response = ChatRecordQueryResultPB()
                        response.chatList = t.chatList
                        response.resultCode = t.resultCode
                        response.success = t.success
                        response.resultMsg = t.resultMsg
                        response.hasMore = false
                        HistoryDataManager.combineSection(section, response, answerModel, true, true, false)
                        // Every recovered list item is marked as not aborted by the user.
                        section.items.forEach { item ->
                            if (item is ChatListItem) {
                                item.isUserAbort = false
                            }
                        }

                        // 瞬相相关默认信息补录
                        try {
                            val configService = ServiceLoader.findGlobalService(ConfigService::class)
                            // Config switch, default true; when false, no metadata or author is
                            // filled in.
                            val recoverMeta = configService.getConfigBoolean("LP_RECOVER_META", true)
                            section.items.forEach { item ->
                                if (item is HtmlItem) {
                                    val isFlashApp: Boolean = item.isFlashApp
                                    logger.info("queryAnswer, new section set metadata isFlashApp = $isFlashApp, recoverMeta = $recoverMeta")
                                    // Only flash-app HTML items are patched, and the custom flag
                                    // picks which helper template the metadata starts from.
                                    if (isFlashApp && recoverMeta) {
                                        val isCustomFlashApp: Boolean = item.isCustomFlashApp
                                        logger.info("queryAnswer, new section set metadata isCustomFlashApp = $isCustomFlashApp")
                                        val metadata: FlashMetadata = if (isCustomFlashApp) {
                                            FlashMetadataHelper.createHomeData()
                                        } else {
                                            FlashMetadataHelper.createHomeFRData()
                                        }
                                        // Template fields are blanked, then the related id,
                                        // summary, description and instance id are taken from the
                                        // item's own ext info.
                                        metadata.createTime = 0
                                        metadata.mainScript = ""
                                        metadata.packageUrl = ""
                                        metadata.prompt = ""
                                        metadata.relatedBizId = RelatedBizIdHelper.assembleRelatedBizId(item)
                                        metadata.summary = ExtInfoHelper.findFlashAppExtInfo(item, FlashAppConstant.HISTORY_ARTIFACT_SUMMARY)
                                        metadata.artifactDesc = ExtInfoHelper.findFlashAppExtInfo(item, FlashAppConstant.HISTORY_ARTIFACT_DESC)
                                        metadata.originInstanceId = ExtInfoHelper.findFlashAppExtInfo(item, "appInstanceId")
                                        item.metadata = metadata
                                        // The author is filled only when missing, from the current
                                        // user's profile, with each null field turned into an
                                        // empty string.
                                        if (item.originAuthor == null) {
                                            val userProfile: UserProfile = AccountManagerService.getUserProfile()
                                            logger.info("queryAnswer, new section set originAuthor, queryId = ${item.id }")
                                            item.originAuthor = OriginAuthor().apply {
                                                userId = (userProfile.userId ?: "")
                                                alipayUserId = (userProfile.alipayUserId ?: "")
                                                avatar = (userProfile.avatar ?: "")
                                                nickName = (userProfile.nickname ?: "")
                                                gender = (userProfile.gender ?: "")
                                                val selfVipFlag = FlashAppConvert.convertSelfVipFlag()
                                                extInfo.entries.add(MapStringEntity("svipMemberFlag", selfVipFlag))
                                                extInfo.entries.add(MapStringEntity("signature", UserProfileHelper.getIntroduction()))
                                            }
                                            // 尝试把赋值push到当前页面
                                            val messenger = ServiceLoader.findService(
                                                Messenger::class,
                                                ComponentScene.SCENE_MAIN_CHAT.scene
                                            )
                                            // The same author and metadata are copied onto every
                                            // HtmlItem of the live main-chat section with this
                                            // queryId, when such a messenger and section exist.
                                            val luiSection = messenger?.luiList?.getSectionById(item.queryId)
                                            if (luiSection != null) {
                                                luiSection.items?.forEach {
                                                    if (it is HtmlItem) {
                                                        logger.info("queryAnswer, find section set originAuthor, queryId = ${it.id }")
                                                        it.originAuthor = item.originAuthor
                                                        it.metadata = item.metadata
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Any failure in this block is logged, and the section is still posted
                            // below without the missing fields.
                            logger.error("queryAnswer, new section set metadata error", e)
                        }

                        // Posted before the removal below on the same handler, so the section task
                        // runs first.
                        handler.post(AppResumeSectionTask(section))
                        // Each of these two timestamps is written only if no earlier value is
                        // present; queryRecovery=true marks that recovery supplied it.
                        if (TextUtils.isEmpty(PerfMonitorParamsHelper.getInstance().utMonitorParams.get("first_token_time"))) {
                            PerfMonitorParamsHelper.getInstance().utMonitorParams.put("first_token_time", "" + System.currentTimeMillis())
                            PerfMonitorParamsHelper.getInstance().utMonitorParams.put("queryRecovery", "true")
                        }
                        if (TextUtils.isEmpty(PerfMonitorParamsHelper.getInstance().utMonitorParams.get("firstFrameRenderTime"))) {
                            PerfMonitorParamsHelper.getInstance().utMonitorParams.put("firstFrameRenderTime", "" + System.currentTimeMillis())
                            PerfMonitorParamsHelper.getInstance().utMonitorParams.put("queryRecovery", "true")
                        }
                        // Each recovered flash-app item reports a recovery success under its own
                        // uniqueTag.
                        section.items.forEach { item ->
                            if (item is HtmlItem && item.type == "flashApp") {
                                PerfMonitorHelper.flashAppRecoverySuccessMonitor(item.uniqueTag)
                            }
                        }
                    }
                    visualLogger.scene("WEBVIEW").queryId(message.queryId).info("onAppResume,queryAnswer onSuccess, remove message")
                    // The removal looks the message up by queryId and sessionId when it runs later
                    // on the main thread. A message only leaves the list
                    // once its answer has been handled, so an unfinished reply is retried on the
                    // next resume.
                    handler.post {
                        // If onMessageEnd or onMessageAbort already removed the entry, the lookup
                        // gives -1 and nothing happens.
                        val position = findPosition(message)
                        if (position != -1) {
                            safeRemove(position)
                        }
                    }
                }

                // On failure the message is not removed, so the next resume requests it again. The
                // error code and message go into the shared params before the cost measurement
                // ends.
                override fun onFail(error: RpcError) {
                    visualLogger.scene("WEBVIEW").queryId(message.queryId).info("webviewRenderPipe onAppResume,queryAnswer onFail, sessionId=${message.sessionId}")
                    PerfMonitorParamsHelper.getInstance().utMonitorParams.put("resultMsg", error.errorMsg)
                    PerfMonitorParamsHelper.getInstance().utMonitorParams.put("resultCode", error.errorCode.toString())
                    PerfMonitorHelper.perfMonitorCostEnd(message.uniqueTag, PerfMonitorParamsHelper.getInstance().utMonitorParams)
                    super.onFail(error)
                }
            })
        }

    }

    fun addListener(listener: QueryRecoveryListener) {
        listenerList.add(listener)
    }

    fun removeListener(listener: QueryRecoveryListener) {
        listenerList.remove(listener)
    }

    /**
     * Repeated ids are ignored, so a single onSyncDone clears a message however often it was
     * announced.
     */
    fun onWaitSync(message: Message) {
        if (findPendingPosition(message.queryId, message.sessionId) != -1) {
            logger.info("onWaitSync, already in list, queryId=${message.queryId}, sessionId=${message.sessionId}")
            return
        }
        pendingSyncList.add(message.copy())
        logger.info("onWaitSync, pendingSyncList.size=${pendingSyncList.size}, queryId=${message.queryId}, sessionId=${message.sessionId}")
    }

    /**
     * Ids that are not pending are ignored without logging.
     */
    fun onSyncDone(queryId: String, sessionId: String) {
        val position = findPendingPosition(queryId, sessionId)
        if (position == -1) {
            return
        }
        safeRemovePending(position)
        logger.info("onSyncDone, pendingSyncList.size=${pendingSyncList.size}, queryId=${queryId}, sessionId=${sessionId}")
    }

    /**
     * No duplicate check here: sending the same ids twice adds two entries, and each end or abort
     * removes only the first of them.
     */
    fun onMessageSend(message: Message) {
        queryMessageList.add(message.copy())
        logger.info("onMessageSend, queryMessageList.size=${queryMessageList.size}, queryId=${message.queryId}, sessionId=${message.sessionId}")
    }

    fun onMessageEnd(message: Message) {
        logger.info("onMessageEnd, now queryMessageList.size=${queryMessageList.size}, queryId=${message.queryId}, sessionId=${message.sessionId}")
        // Removes only the first matching entry; a missing one is just logged.
        val position = findPosition(message)
        if (position != -1) {
            safeRemove(position)
            logger.info("onMessageEnd, found queryMessageList.size=${queryMessageList.size}, queryId=${message.queryId}, sessionId=${message.sessionId}")
        } else {
            logger.info("onMessageEnd, queryId not found, queryId=${message.queryId}, sessionId=${message.sessionId}")
        }
    }

    fun onMessageAbort(message: Message) {
        // Same removal as onMessageEnd, so a reply that was aborted is not requested again on
        // resume.
        val position = findPosition(message)
        if (position != -1) {
            logger.info("onMessageAbort, found queryMessageList.size=${queryMessageList.size}, queryId=${message.queryId}, sessionId=${message.sessionId}")
            safeRemove(position)
        } else {
            logger.info("onMessageAbort, queryId not found, queryId=${message.queryId}, sessionId=${message.sessionId}")
        }
    }

    fun reportLeaveEvent() {
        // Returns at once when nothing is generating, so leaveCount only counts leaves during a
        // running reply or pending sync.
        if (isGenerating.not()) {
            return
        }
        leaveCount++
        PerfMonitorParamsHelper.getInstance().utMonitorParams["leaveCount"] = leaveCount.toString()
        try {
            // Reported from a new HashMap, so writes to the shared map during or after reporting
            // don't alter the reported set.
            val params = HashMap(PerfMonitorParamsHelper.getInstance().utMonitorParams)
            PerfMonitorManager.commonCount("4114", 1, params)
            logger.info("reportLeaveEvent 4114 leaveCount=$leaveCount params=[${params.entries.joinToString(", ", transform = EntryRecoveryFunction() as (Map.Entry<String, String>) -> CharSequence)}]")
        } catch (e: Exception) {
            logger.error("reportLeaveEvent error", e)
        }
    }
    /**
     * A position at or past the end is logged and skipped. Callers pass -1 never, as they filter
     * it first.
     */
    // ---- The resume answer's posted steps and the leave-report entry text (recover pieces) ----

    @JvmStatic
    fun handleSection(section: MiddleSection) {
        // Passes the section to every registered listener in the order they were added.
        logger.info("onAppResume,queryAnswer onSuccess, post message")
        listenerList.forEach {
            it.onQueryResult(section)
        }
    }

    /**
     * Delegates to safeRemove, so the same bounds check and error logging apply.
     */
    @JvmStatic
    fun handleIndex(index: Int) = safeRemove(index)

    /**
     * Formats an entry as key=value, e.g. leaveCount=2.
     */
    @JvmStatic
    fun entryToString(entry: Map.Entry<*, *>): String = "${entry.key}=${entry.value}"

    /**
     * Removes by index after a bounds check. A negative index passes the check; removeAt's
     * exception is then caught and logged.
     */
    private fun safeRemove(position: Int) {
        if (queryMessageList.size <= position) {
            logger.error("error safeRemove position=$position, queryMessageList.size=${queryMessageList.size}")
            return
        }
        try {
            val messageId = queryMessageList[position].queryId
            logger.info("safeRemove position=$position, messageId: $messageId")
            queryMessageList.removeAt(position)
        } catch (e: Exception) {
            logger.error("safeRemove position=$position, error: ", e)
        }
    }

    /**
     * Same bounds check and exception handling as safeRemove, applied to pendingSyncList.
     */
    private fun safeRemovePending(position: Int) {
        if (pendingSyncList.size <= position) {
            logger.error("error safeRemovePending position=$position, pendingSyncList.size=${pendingSyncList.size}")
            return
        }
        try {
            pendingSyncList.removeAt(position)
        } catch (e: Exception) {
            logger.error("safeRemovePending position=$position error", e)
        }
    }

    /**
     * True while any message is sent but unfinished or waiting for sync; false only when both
     * lists are empty.
     */
    val isGenerating: Boolean
        get() = queryMessageList.isNotEmpty() || pendingSyncList.isNotEmpty()
}
