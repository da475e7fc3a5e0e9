/*
 * Collects and reports performance and success data for one chat query, from the moment a message
 * is sent until its HTML card renders, fails or is interrupted. perfMonitorCostStart opens a
 * record in PerfMonitorManager keyed by the message's uniqueTag. Before doing so it saves a few
 * keys from the shared PerfMonitorParamsHelper.utMonitorParams map and clears that map and the
 * label map. Step helpers add named start/end points to that record, and the render, recovery and
 * interrupt handlers write result fields into the shared map. Each finishes through
 * perfMonitorCostEnd, which merges the map into the record's extParams and closes it. The mutable
 * fields isFirstQuery and preSaveFirstTokenTime also carry state from one query to the next.
 */
package com.pelrilia.leopard.chat.util

import android.text.TextUtils

import com.alipay.mobile.common.transport.monitor.networkqos.AlipayQosService
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.capture.PerfMonitorAFunction
import com.pelrilia.leopard.capture.PerfMonitorBFunction
import com.pelrilia.leopard.capture.PerfMonitorCFunction
import com.pelrilia.leopard.chat.conversation.message.ContentType
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.Status
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.recover.QueryRecovery
import com.pelrilia.leopard.chat.conversation.service.ChatConversationService
import com.pelrilia.leopard.chat.conversation.service.ConversationService
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.input.InputPanelComponent
import com.pelrilia.leopard.chat.input.guide.GuideLevel2Controller
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.list.luiList
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.AppLog
import com.pelrilia.leopard.infra.log.api.LogUtil
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.VisualLogger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.LPNetworkChangedListener
import com.pelrilia.leopard.utils.ServerTimeUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.list.conversationService

/**
 * PerfMonitorHelper - 性能监控辅助类
 * <p>
 * 调用方传入参数（Message/Messenger 等），自身只做性能监控数据采集和上报。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object PerfMonitorHelper {

    /**
     * Both loggers are looked up once, when the object is first initialized, and every method
     * below reuses them.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PerfMonitorHelper")
    private val visualLogger = ServiceLoader.findGlobalService(VisualLogger::class).tag("PerfMonitorHelper")

    init {
        println("PerfMonitorHelper initialized.")
    }

    @JvmField var preSaveFirstTokenTime: Long = 0

    /** 标记是否首次查询 */
    private var isFirstQuery: String = "false"

    // ===== 性能监控数据设置函数 =====

    fun costStepEndData(uniqueTag: String?, stepName: String, params: Map<String, String>?) {
        // Closes the step named stepName on the record for uniqueTag, stamped with
        // getCurrentTime(). It is meant to pair with an earlier costStepStartData that used the
        // same uniqueTag and stepName.
        PerfMonitorManager.getInstance().getTextSendPerfMonitor(uniqueTag)
            .costStepEndData(stepName, params, getCurrentTime())
    }

    /**
     * Records a point event as a step of zero length. Start and end both use the caller's
     * timestamp, so the step keeps only a moment in time, not a duration.
     */
    fun costStepInstantData(
        uniqueTag: String?, stepName: String,
        timestamp: Long, params: Map<String, String>? = null
    ) {
        val perfMonitor = PerfMonitorManager.getInstance().getTextSendPerfMonitor(uniqueTag)
        // The start must come before the end. Note the argument order differs: start takes (name,
        // timestamp, params) and end takes (name, params, timestamp).
        perfMonitor.costStepStartData(stepName, timestamp, params)
        perfMonitor.costStepEndData(stepName, params, timestamp)
    }

    /**
     * Opens the step named stepName at getCurrentTime(). The duration is measured when
     * costStepEndData is later called with the same uniqueTag and stepName.
     */
    fun costStepStartData(uniqueTag: String?, stepName: String, params: Map<String, String>?) {
        PerfMonitorManager.getInstance().getTextSendPerfMonitor(uniqueTag)
            .costStepStartData(stepName, getCurrentTime(), params)
    }

    /**
     * Same inputs as costStepStartData, but it goes to the monitor's costStepStartDataWithTs,
     * which takes params before the timestamp.
     */
    fun costStepStartDataWithTs(uniqueTag: String?, stepName: String, params: Map<String, String>?) {
        PerfMonitorManager.getInstance().getTextSendPerfMonitor(uniqueTag)
            .costStepStartDataWithTs(stepName, params, getCurrentTime())
    }

    /**
     * 从 uniqueTag 中提取 queryId
     * 若 uniqueTag 格式为: {queryId}_{数字}，则返回 {queryId}，否则原样返回
     */
    private fun extractQueryIdFromUniqueTag(uniqueTag: String): String {
        // Worked cases: "q123_4" becomes "q123"; "a_b_7" becomes "a_b" because only the last
        // underscore counts; "q123_ab" and "q123_" are returned unchanged.
        val lastUnderscore = uniqueTag.lastIndexOf('_')
        // A result of -1 (no underscore) or 0 (tag starts with an underscore) returns the tag as
        // it is. For example "_5" stays "_5", so stripping never yields an empty string.
        if (lastUnderscore <= 0) {
            return uniqueTag
        }
        val suffix = uniqueTag.substring(lastUnderscore + 1)
        // The suffix must be non-empty and made only of digits. An empty suffix would pass all()
        // on its own, which is why isNotEmpty is checked first.
        if (suffix.isNotEmpty() && suffix.all { it.isDigit() }) {
            return uniqueTag.substring(0, lastUnderscore)
        }
        return uniqueTag
    }

    /**
     * 根据 queryId 查找 LUI section 中对应的 ChatListItem
     */
    private fun findChatListItemByQueryId(
        messenger: Messenger,
        queryId: String
    ): ChatListItem? {
        // Walks sections from last to first, and within each section from first item to last. So
        // when a queryId shows up in several sections, the item in the latest section wins.
        // Non-ChatListItem items are ignored.
        val sections = messenger.getLuiList().section
        for (i in sections.indices.reversed()) {
            for (item in sections[i].items) {
                if (item is ChatListItem) {
                    val chatItem = item
                    if (queryId == chatItem.queryId) {
                        return chatItem
                    }
                }
            }
        }
        return null
    }

    /**
     * 查找当前查询对应的 UserHtmlItem
     */
    private fun findCurrentFlashAppHtmlItem(
        wrapper: InputPanelComponent,
        message: Message
    ): HtmlItem? {
        // Returns the first HtmlItem, scanning sections from the first, whose artifactId and
        // artifactVersion both equal those in the message's quote params. When the message has no
        // quote, both sides of each comparison are null, so an item with a null artifactId and a
        // null artifactVersion matches.
        val messenger = wrapper.componentContext.findService(Messenger::class)
        // If the messenger service or its luiList is missing, sections is null and the method
        // returns null without scanning.
        val sections = messenger?.luiList?.section
        if (sections != null) {
            for (section in sections) {
                for (item in section.getItems()) {
                    if (item is HtmlItem) {
                        if ((item).artifactId == message.realTextContent?.quote?.params?.artifactId && item.artifactVersion == message.realTextContent?.quote?.params?.artifactVersion) {
                            logger.info(
                                "findCurrentFlashAppHtmlItem data is UserHtmlItem, artifactId: "
                                        + item.artifactId + ", artifactVersion: " + item.artifactVersion
                            )
                            return item
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * 查找最后一个 section 中的第一个 HtmlItem
     */
    private fun findLastFlashAppHtmlItem(wrapper: InputPanelComponent): HtmlItem? {
        // Unlike findCurrentFlashAppHtmlItem, this looks only at the last section and returns its
        // first HtmlItem without comparing artifacts. queryScenePerfMonitor uses it when the
        // matched item has no metadata.
        val messenger = wrapper.componentContext.findService(Messenger::class)
        val sections = messenger?.getLuiList()?.section
        val lastSection: LuiSection? = sections?.last()
        if (lastSection != null) {
            for (item in lastSection.getItems()) {
                if (item is HtmlItem) {
                    logger.info(
                        "findCurrentFlashAppHtmlItem data is UserHtmlItem, artifactId: "
                                + item.artifactId + ", artifactVersion: " + item.artifactVersion
                    )
                    return item
                }
            }
        }
        return null
    }

    /**
     * 首屏渲染 - 用于 WebView 首屏渲染完成的性能监控
     */
    fun firstFrameRenderMonitor(uniqueTag: String) {
        // The first-frame report runs in three stages: an optional dedupe check, an optional flush
        // of a held first-token time, then the first_frame_render step itself.
        val configService = ServiceLoader.findGlobalService(ConfigService::class)
        // Dedupe is on unless the config flag is set to false.
        if (configService.getConfigBoolean(ConfigConst.LP_FIRST_FRAME_RENDER_DEDUPE, true)) {
            val existFirstFrameRenderTime = PerfMonitorParamsHelper.getInstance()
                .utMonitorParams.get("firstFrameRenderTime")
            // In this object firstFrameRenderTime is cleared only by perfMonitorCostStart. So with
            // dedupe on, each query gets at most one first-frame report.
            if (!TextUtils.isEmpty(existFirstFrameRenderTime)) {
                logger.info(
                    "SessionMonitor firstFrameRenderMonitor skip, already reported, uniqueTag="
                            + uniqueTag + ", existFirstFrameRenderTime=" + existFirstFrameRenderTime
                )
                return
            }
            logger.info(
                "SessionMonitor firstFrameRenderMonitor not skip, uniqueTag="
                        + uniqueTag + ", existFirstFrameRenderTime=" + existFirstFrameRenderTime
            )
        }

        // The held first-token time is reported here only when content-height first-token
        // monitoring is enabled. Setting it to -1 afterwards stops a second report until
        // perfMonitorCostStart resets it to 0.
        if (ConfigHelper.useContentHeightFirstTokenMonitor() && preSaveFirstTokenTime > 0L) {
            firstTokenRenderMonitor(uniqueTag, preSaveFirstTokenTime)
            preSaveFirstTokenTime = -1L
        }

        // The timestamp goes into the shared map. That same map is then passed as the params for
        // the step end, so the report carries firstFrameRenderTime.
        val perfMonitorParams = PerfMonitorParamsHelper.getInstance().utMonitorParams
        val firstFrameEndTime = getCurrentTime()
        perfMonitorParams["firstFrameRenderTime"] = firstFrameEndTime.toString()
        logger.info(
            "SessionMonitor firstFrameRenderMonitor, uniqueTag=" + uniqueTag
                    + " firstFrameEndTime=" + format(firstFrameEndTime)
                    + " firstFrameEndTime=" + firstFrameEndTime
        )
        // Start and end run back to back, so the step's duration is near zero. The useful value is
        // firstFrameRenderTime inside the params.
        costStepStartData(uniqueTag, "first_frame_render", null)
        costStepEndData(uniqueTag, "first_frame_render", perfMonitorParams)
    }

    /**
     * 首token渲染
     * @param uniqueTag message.getUniqueTag()
     * @param firstTokenTime 首token时间戳
     */
    fun firstTokenRenderMonitor(uniqueTag: String, firstTokenTime: Long) {
        // first_token_time is also what utErrorUploadAppLog later reads to compute token speed,
        // and to decide whether the first token is missing.
        val perfMonitorParams = PerfMonitorParamsHelper.getInstance().utMonitorParams
        // 首token响应耗时
        perfMonitorParams["first_token_time"] = java.lang.Long.toString(firstTokenTime)
        logger.info("SessionMonitor firstTokenTime=" + format(firstTokenTime))

        // A step of near-zero length. The real time travels in the params as first_token_time.
        costStepStartData(uniqueTag, "first_token", null)
        costStepEndData(uniqueTag, "first_token", perfMonitorParams)
    }

    /**
     * 从 FlashMetadata 中获取 queryScene
     */
    fun flashAppMetaDataQueryScene(metadata: FlashMetadata, message: Message): Boolean {
        // Only the last entry of sceneStep decides the outcome, so the list must not be empty.
        // queryScenePerfMonitor checks this before calling. An edit (the quote carries an
        // artifactId) and a plain query map to different queryScene values. Each matching case
        // clears sceneStep, so the same metadata cannot set the scene for a later query.
        when (metadata.sceneStep.last()) {
            "FLASH_APP_LIST_PAGE" -> {
                if (isFlashAppEdit(message)) {
                    PerfMonitorParamsHelper.getInstance().utMonitorParams["queryScene"] =
                        "click_edit_flashapp_wall_save"
                } else {
                    PerfMonitorParamsHelper.getInstance().utMonitorParams["queryScene"] =
                        "input_query_flashapp_wall"
                }
                metadata.sceneStep.clear()
                return true
            }

            "FLASH_APP_DETAIL_PAGE" -> {
                if (isFlashAppEdit(message)) {
                    PerfMonitorParamsHelper.getInstance().utMonitorParams["queryScene"] =
                        "click_edit_flashwall_full"
                } else {
                    PerfMonitorParamsHelper.getInstance().utMonitorParams["queryScene"] =
                        "input_query_flashwall_full"
                }
                metadata.sceneStep.clear()
                return true
            }

            "MAIN_CHAT" ->
                if (isFlashAppEdit(message)) {
                    // For MAIN_CHAT only the edit case sets a scene. A plain query leaves the
                    // when, keeps sceneStep and returns false at the end.
                    if (isFlashAppInFr(message)) {
                        PerfMonitorParamsHelper.getInstance().utMonitorParams["queryScene"] =
                            "click_edit_chat_in_fr_full"
                    } else {
                        PerfMonitorParamsHelper.getInstance().utMonitorParams["queryScene"] =
                            "click_edit_chat_standalone_full"
                    }
                    metadata.sceneStep.clear()
                    return true
                }

            "FLASH_APP_SHARE_PAGE" -> {
                if (isFlashAppEdit(message)) {
                    PerfMonitorParamsHelper.getInstance().utMonitorParams["queryScene"] =
                        "click_edit_share"
                } else {
                    PerfMonitorParamsHelper.getInstance().utMonitorParams["queryScene"] =
                        "input_query_share"
                }
                metadata.sceneStep.clear()
                return true
            }
            else -> return false
        }
        // Reached only by the MAIN_CHAT case when the message is not an edit.
        return false
    }

    /**
     * F卡消息恢复成功时的性能监控上报
     */
    fun flashAppRecoverySuccessMonitor(uniqueId: String) {
        // 避免遗漏参数上报，用默认参数补
        if (PerfMonitorParamsHelper.getInstance().utMonitorParams
            .get("bizEntrance") != null &&
            PerfMonitorParamsHelper.getInstance().utMonitorParams
                .get("bizEntrance").toString().isEmpty()
        ) {
            // Each default is written only when the key exists with an empty value. A missing key
            // stays missing here, and perfMonitorCostEnd later fills inputType, querySource and
            // bizEntrance in the record's extParams.
            PerfMonitorParamsHelper.getInstance().utMonitorParams["bizEntrance"] = "mainChat"
        }
        if (PerfMonitorParamsHelper.getInstance().utMonitorParams
            .get("inputType") != null &&
            PerfMonitorParamsHelper.getInstance().utMonitorParams
                .get("inputType").toString().isEmpty()
        ) {
            PerfMonitorParamsHelper.getInstance().utMonitorParams["inputType"] = "text"
        }
        if (PerfMonitorParamsHelper.getInstance().utMonitorParams.get("querySource") != null &&
            PerfMonitorParamsHelper.getInstance().utMonitorParams
                .get("querySource").toString().isEmpty()
        ) {
            PerfMonitorParamsHelper.getInstance().utMonitorParams["querySource"] =
                "initInputBox"
        }
        // 恢复成功应该默认上报的参数
        PerfMonitorParamsHelper.getInstance()
            .utMonitorParams["resultMsg"] = "success"
        // A successful recovery always reports resultCode "200" and contentType "html",
        // overwriting any earlier values in the shared map.
        PerfMonitorParamsHelper.getInstance()
            .utMonitorParams["resultCode"] = "200"
        PerfMonitorParamsHelper.getInstance()
            .utMonitorParams["contentType"] = "html"
        // FR恢复成功性能数据上报
        costStepEndData(uniqueId, "render", null)
        // The render step is closed first, then the record is ended, and only then is the success
        // counted, so all three see the same shared map.
        perfMonitorCostEnd(uniqueId, PerfMonitorParamsHelper.getInstance().utMonitorParams)
        PerfMonitorManager.commonSuccess(
            PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_FR,
            PerfMonitorParamsHelper.getInstance().utMonitorParams
        )
    }


    /**
     * Format a timestamp (time in milliseconds since epoch) to string, using the given format.
     *
     * @param timestamp Timestamp to format (time in milliseconds since epoch)
     * @param pattern Date format (SimpleDateFormat pattern) - for example, "yyyy-MM-dd HH:mm:ss"
     * @return Formatted date
     */
    fun format(timestamp: Long, pattern: String = "yyyy-MM-dd HH:mm:ss.SSS"): String {
        // Builds a new SimpleDateFormat on each call, using the default locale and time zone.
        // Example: 0 with the default pattern gives "1970-01-01 00:00:00.000" when the zone is
        // UTC.
        val date = Date(timestamp)
        val formatter = SimpleDateFormat(pattern, Locale.getDefault())
        return formatter.format(date)
    }

    /**
     * 获取当前时间，用于埋点
     * 根据配置自动选择系统时间或服务端时间
     */
    fun getCurrentTime(): Long {
        // The flag is read on every call and defaults to false, which means the device clock. If
        // the config changes between the start and end of a step, the two ends come from different
        // clocks.
        val configService = ServiceLoader.findGlobalService(ConfigService::class)
        return if (configService.getConfigBoolean(ConfigConst.LP_USE_SERVER_TIME_FOR_PERF_STEP, false)) {
            ServerTimeUtils.getCurrentServerTime()
        } else {
            System.currentTimeMillis()
        }
    }

    /** 获取首次查询标记 */
    fun isFirstQuery(): String {
        // The value is a string, "true" or "false". setFirstQuery writes it, and
        // perfMonitorCostStart reads it once per query and sets it back to "false".
        return isFirstQuery
    }

    /** 获取预保存的首token时间 */
    fun getPreSaveFirstTokenTime(): Long {
        return preSaveFirstTokenTime
    }

    /**
     * Two separate checks run in turn: a user abort, then a failed or 918-coded result. A single
     * item can trigger both.
     */
    fun htmlItemViewRenderErrorMonitor(data: HtmlItem) {
        logger.info(
            "webviewRenderPipe htmlItemViewRenderErrorMonitor data.getUniqueTag()：" + data.uniqueTag
                    + " data.isUserAbout=" + data.isUserAbort + ",data.isResultSuccess=" + data.isResultSuccess
        )
        // 用户对话中断监控数据上报
        if (data.isUserAbort) {
            // The interrupt report is skipped entirely when closeOtherUserInterruptCase() is true.
            if (!ConfigHelper.closeOtherUserInterruptCase()) {
                PerfMonitorParamsHelper.getInstance()
                    .utMonitorParams["resultMsg"] = "userInterrupt"
                PerfMonitorParamsHelper.getInstance()
                    .utMonitorParams["resultCode"] = "-10"
                PerfMonitorParamsHelper.getInstance()
                    .utMonitorParams["contentType"] = "html"
                // A zero-length user_interrupt step marks when the abort was seen. The record is
                // then ended and counted as failed with code -10.
                costStepStartData(data.uniqueTag, "user_interrupt", null)
                costStepEndData(data.uniqueTag, "user_interrupt", null)
                perfMonitorCostEnd(data.uniqueTag, PerfMonitorParamsHelper.getInstance().utMonitorParams)
                PerfMonitorManager.commonFailed(
                    PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_FR, -10,
                    "userInterrupt", PerfMonitorParamsHelper.getInstance().utMonitorParams
                )
                // Uploading the raw app log is a separate switch. The callback object is cast
                // through fn1 to the function type that uploadApplogWithScene expects.
                if (ConfigHelper.openMainChatErrorUploadUserLog()) {
                    val alipayUserId = AccountManagerService.getAlipayUserId()
                    ServiceLoader.findGlobalService(AppLog::class)
                        .uploadApplogWithScene(
                            alipayUserId,
                            LogUtil.SCENE_UPLOAD_APPLOG_RAW, "bizException",
                            fn1(PerfMonitorAFunction())
                        )
                }
            }
        }
        // Logs enterBackgroundCnt with toString() so that a missing key prints as "null" instead
        // of failing.
        logger.info(
            "webviewRenderPipe htmlItemViewRenderErrorMonitor data.resultCode=" + data.resultCode
                    + ", backgroundCnt=" + PerfMonitorParamsHelper.getInstance().utMonitorParams
                .get("enterBackgroundCnt").toString()
        )
        // 页面渲染失败性能数据上报
        if (!data.isResultSuccess || data.resultCode == 918) {
            // The failure is reported only when enterBackgroundCnt is exactly "0", the value
            // perfMonitorCostStart writes. Any other count, or a missing key, skips the report.
            if (PerfMonitorParamsHelper.getInstance().utMonitorParams
                    .get("enterBackgroundCnt") == "0"
            ) {
                PerfMonitorParamsHelper.getInstance()
                    .utMonitorParams["resultMsg"] = data.msg
                PerfMonitorParamsHelper.getInstance()
                    .utMonitorParams["resultCode"] = data.resultCode.toString()
                PerfMonitorParamsHelper.getInstance()
                    .utMonitorParams["contentType"] = "html"
                perfMonitorCostEnd(data.uniqueTag, PerfMonitorParamsHelper.getInstance().utMonitorParams)
                PerfMonitorManager.commonFailed(
                    PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_FR,
                    data.resultCode, data.msg, PerfMonitorParamsHelper.getInstance().utMonitorParams
                )
            }
        }
    }

    /**
     * 卡片渲染
     */
    fun htmlItemViewRenderMonitor(data: HtmlItem) {
        // utErrorUploadAppLog runs first because it reads first_token_time, firstFrameRenderTime
        // and llm_completion_tokens, and it removes three keys before the record is ended. Those
        // removed keys are therefore absent from the final report. Any throwable from it is logged
        // and does not stop the success report.
        try {
            utErrorUploadAppLog()
        } catch (t: Throwable) {
            visualLogger.scene("WEBVIEW").queryId(data.queryId)
                .info("utErrorUploadAppLog error")
        }

        // 成功失败性能数据上报
        PerfMonitorParamsHelper.getInstance()
            .utMonitorParams["resultMsg"] = "success"
        PerfMonitorParamsHelper.getInstance()
            .utMonitorParams["resultCode"] = "200"
        PerfMonitorParamsHelper.getInstance()
            .utMonitorParams["contentType"] = "html"
        // contentHeight comes from the rendered document, and textCount is the length of the
        // item's content string.
        PerfMonitorParamsHelper.getInstance()
            .utMonitorParams["contentHeight"] = data.documentHeight.toString()
        PerfMonitorParamsHelper.getInstance()
            .utMonitorParams["textCount"] = data.content.length.toString()

        // 避免遗漏参数上报，用默认参数补
        if (PerfMonitorParamsHelper.getInstance().utMonitorParams
            .get("bizEntrance") != null &&
            PerfMonitorParamsHelper.getInstance().utMonitorParams
                .get("bizEntrance").toString().isEmpty()
        ) {
            // These defaults apply only to keys that exist with an empty value, the same rule used
            // in flashAppRecoverySuccessMonitor.
            PerfMonitorParamsHelper.getInstance().utMonitorParams["bizEntrance"] = "mainChat"
        }
        if (PerfMonitorParamsHelper.getInstance().utMonitorParams
            .get("inputType") != null &&
            PerfMonitorParamsHelper.getInstance().utMonitorParams
                .get("inputType").toString().isEmpty()
        ) {
            PerfMonitorParamsHelper.getInstance().utMonitorParams["inputType"] = "text"
        }
        if (PerfMonitorParamsHelper.getInstance().utMonitorParams
            .get("querySource") != null && PerfMonitorParamsHelper
                .getInstance().utMonitorParams.get("querySource").toString().isEmpty()
        ) {
            PerfMonitorParamsHelper.getInstance().utMonitorParams["querySource"] =
                "initInputBox"
        }
        if (PerfMonitorParamsHelper.getInstance().utMonitorParams
            .get("firstFrameRenderTime") != null && PerfMonitorParamsHelper
                .getInstance().utMonitorParams.get("firstFrameRenderTime").toString().isEmpty()
        ) {
            // An empty firstFrameRenderTime is replaced with the time of the render callback, so
            // the report still has a value.
            PerfMonitorParamsHelper.getInstance().utMonitorParams["firstFrameRenderTime"] =
                getCurrentTime().toString()
        }
        visualLogger.scene("WEBVIEW").queryId(data.queryId)
            .info("webviewRenderPipe getTextSendPerfMonitor costEndData data.getUniqueTag()："
                    + data.uniqueTag)

        // The flash-app switch defaults to on.
        val flashAppMonitorSwitch = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean(ConfigConst.LP_FLASH_APP_MONITOR_SWITCH, true)
        visualLogger.scene("WEBVIEW").queryId(data.queryId)
            .info("flashAppMonitorSwitch=" + flashAppMonitorSwitch + ", data.type=" + data.type)
        // There are two ways to report. When the switch is off, or the item is not a flashApp, the
        // record ends here. For a flashApp with the switch on, the record ends below only if
        // waiting is enabled and the flashAppSyncFinish label is "true". With waiting disabled,
        // such an item is not reported by this method.
        if (!flashAppMonitorSwitch || data.type != "flashApp") {
            costStepEndData(data.uniqueTag, "render", null)
            perfMonitorCostEnd(data.uniqueTag, PerfMonitorParamsHelper.getInstance().utMonitorParams)
            PerfMonitorManager.commonSuccess(
                PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_FR,
                PerfMonitorParamsHelper.getInstance().utMonitorParams
            )
        }

        // html_end 等待 flashAppSyncFinish 完成后再计算 render 耗时
        val htmlEndWaitFlashAppFinish =
            ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean(ConfigConst.LP_HTML_END_WAIT_FLASH_APP_FINISH, true)
        // utMonitorLabels is cleared in perfMonitorCostStart. A missing label becomes "null"
        // through toString() below, which never equals "true".
        val flashAppSyncFinish =
            PerfMonitorParamsHelper.getInstance().utMonitorLabels["flashAppSyncFinish"]
        visualLogger.scene("WEBVIEW").queryId(data.queryId)
            .info(
                "htmlEndWaitFlashAppFinish=" + htmlEndWaitFlashAppFinish + ", data.type=" + data.type
                        + " flashAppSyncFinish=" + flashAppSyncFinish
            )
        if (htmlEndWaitFlashAppFinish
            && data.type == "flashApp" && ("true" == flashAppSyncFinish.toString())
        ) {
            costStepEndData(data.uniqueTag, "render", null)
            perfMonitorCostEnd(data.uniqueTag, PerfMonitorParamsHelper.getInstance().utMonitorParams)
            PerfMonitorManager.commonSuccess(
                PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_FR,
                PerfMonitorParamsHelper.getInstance().utMonitorParams
            )
        }
    }

    /** 判断是否为编辑态 F 卡 */
    private fun isFlashAppEdit(message: Message): Boolean {
        // Counts as an edit when the quote's artifactId is non-null and non-empty. A missing quote
        // or missing params count as not an edit.
        return !message.realTextContent?.quote?.params?.artifactId.isNullOrEmpty()
    }

    /** 判断跳转的 F 卡是否为 FR 卡消息 */
    private fun isFlashAppInFr(message: Message): Boolean {
        // Only the exact value "fr" counts. A null artifactSource gives false.
        return message.realTextContent?.quote?.params?.artifactSource == "fr"
    }

    /**
     * 性能埋点数据key补充合并
     * 将mapB中在mapA里不存在或值为空白的键值对合并进mapA中
     * @param mapA 目标Map（将被修改）
     * @param mapB 来源Map（不会被修改）
     * @return 合并结果（即mapA的引用）
     */
    private fun  mergeMaps(mapA: MutableMap<String, String>, mapB: Map<String, String>): MutableMap<String, String> {
        // Existing non-blank values in mapA win; only missing or blank keys take mapB's value.
        // toMap() iterates over a copy of mapB, so the writes to mapA do not disturb the loop,
        // even when both are the same map. If an exception occurs, mapA is returned with whatever
        // was merged before it.
        try {
            mapB.toMap().forEach { (key, value) ->
                if (mapA[key].isNullOrBlank()) {
                    mapA[key] = value
                }
            }
        } catch (e: Exception) {
            logger.error("merge maps error")
        }
        return mapA
    }

    /**
     * 性能监控：结束与后端交互
     */
    fun perfMonitorCostEnd(uniqueId: String, params: Map<String, String>) {
        // Precedence for each key, highest first: a non-blank value already in extParams, then
        // params, then the shared utMonitorParams, then the defaults below. Example: if extParams
        // has inputType "" and params has "voice", the result is "voice". If both are empty and
        // the shared map has none either, it becomes "text". When params is the shared map itself,
        // the second merge adds nothing.
        val extParams = PerfMonitorManager.getInstance().getTextSendPerfMonitor(uniqueId).extParams
        mergeMaps(extParams, params)
        mergeMaps(extParams, PerfMonitorParamsHelper.getInstance().utMonitorParams)

        // 兜底保障，若参数为空则给默认值
        if (TextUtils.isEmpty(extParams["inputType"])) {
            extParams["inputType"] = "text"
        }
        if (TextUtils.isEmpty(extParams["querySource"])) {
            extParams["querySource"] = "initInputBox"
        }
        if (TextUtils.isEmpty(extParams["bizEntrance"])) {
            extParams["bizEntrance"] = "mainChat"
        }
        // 使用 costEndDataWithTs，将结束时间传入
        PerfMonitorManager.getInstance().getTextSendPerfMonitor(uniqueId)
            .costEndDataWithTs(getCurrentTime(), extParams)
    }

    /**
     * 性能监控：开始与后端交互
     */
    fun perfMonitorCostStart(message: Message) {
        // These five values are read before the clear so that settings made earlier for this
        // query, such as queryScene from queryScenePerfMonitor, carry into the new record.
        val querySource = PerfMonitorParamsHelper.getInstance().utMonitorParams
            .get("querySource")
        val inputType = PerfMonitorParamsHelper.getInstance().utMonitorParams
            .get("inputType")
        val bizParams = PerfMonitorParamsHelper.getInstance().utMonitorParams
            .get("bizParams")
        val queryScene = PerfMonitorParamsHelper.getInstance().utMonitorParams
            .get("queryScene")
        val contentType = PerfMonitorParamsHelper.getInstance().utMonitorParams
            .get("contentType")

        // Clearing also removes firstFrameRenderTime and enterBackgroundCnt from the previous
        // query. That resets the first-frame dedupe and the background check for the new query.
        PerfMonitorParamsHelper.getInstance().utMonitorParams.clear()
        // 每次开始新对话的时候清掉标签数据
        PerfMonitorParamsHelper.getInstance().utMonitorLabels.clear()

        // 根据配置决定使用公共参数 map 还是新建 map
        val perfMonitorParams =
            if (ConfigHelper.enableCommonUtMonitorParams()) PerfMonitorParamsHelper.getInstance()
                .utMonitorParams else HashMap<String, String>()
        // When enableCommonUtMonitorParams() is false, the values below go into a new local map,
        // and the shared utMonitorParams stays empty after the clear. A missing querySource falls
        // back to "initInputBox".
        perfMonitorParams["querySource"] = querySource ?: "initInputBox"

        if (!TextUtils.isEmpty(queryScene)) {
            perfMonitorParams["queryScene"] = queryScene!!
        }

        if (!TextUtils.isEmpty(contentType)) {
            perfMonitorParams["contentType"] = contentType!!
        }

        // Both counters start at "0" for each query. The failure branch of
        // htmlItemViewRenderErrorMonitor depends on enterBackgroundCnt being "0".
        perfMonitorParams["reconnectCnt"] = "0"
        perfMonitorParams["enterBackgroundCnt"] = "0"

        // The network QoS level is passed to PerfMonitorParamsHelper.addQosLevel, not written into
        // perfMonitorParams.
        PerfMonitorParamsHelper.getInstance().addQosLevel(
            AlipayQosService.getInstance().qosLevel
        )
        perfMonitorParams["queryId"] = message.queryId
        perfMonitorParams["retryCount"] = message.retryCount.toString()
        // inputType and bizEntrance are set only when the message has text content. Otherwise they
        // stay unset, and perfMonitorCostEnd later fills their defaults.
        if (message.realTextContent != null) {
            // Example: a null inputType becomes "", and that empty value is then replaced by the
            // saved inputType, or "text" if none was saved.
            perfMonitorParams["inputType"] = message.realTextContent?.inputType?.toString() ?: ""
            if (TextUtils.isEmpty(perfMonitorParams["inputType"])) {
                perfMonitorParams["inputType"] = inputType ?: "text"
            }

            perfMonitorParams["bizEntrance"] = message.realTextContent?.from?.toString() ?: ""
            if (TextUtils.isEmpty(perfMonitorParams["bizEntrance"])) {
                perfMonitorParams["bizEntrance"] = "mainChat"
            }
        }

        // A missing bizParams is written as an empty string, so the key is always present.
        perfMonitorParams["bizParams"] = bizParams ?: ""

        // The first-query flag is used once and then set to "false". A later query reports "true"
        // again only after setFirstQuery("true").
        perfMonitorParams["isFirstQuery"] = isFirstQuery
        perfMonitorParams["isFirstQueryAfterLaunch"] =
            PerfMonitorParamsHelper.getInstance().consumeColdStartFirstQueryFlag().toString()
        isFirstQuery = "false"

        // TYPE_TEXT maps to "text", TYPE_IMAGE to "image", and every other content type to
        // "video".
        perfMonitorParams["messageType"] =
            if (message.contentType != ContentType.TYPE_TEXT) if (message.contentType == ContentType.TYPE_IMAGE) "image" else "video" else "text"

        // A copy is used so that pageSource and imageSource go only to the start record and never
        // into perfMonitorParams or the shared map. imageSource is added only when it is a
        // non-empty String.
        val messageMap = HashMap(perfMonitorParams)
        messageMap["pageSource"] = PageSource.resolveForMonitor(message)
        (message.extInfo.get("imageSource") as? String)
            ?.takeIf(String::isNotEmpty)
            ?.let { messageMap["imageSource"] = it }

        logger.info("getTextSendPerfMonitor costStartData message.getUniqueTag()=" + message.uniqueTag)
        // Opens the record for this uniqueTag at getCurrentTime(). Every later step and
        // perfMonitorCostEnd for the message must use the same uniqueTag.
        PerfMonitorManager.getInstance().getTextSendPerfMonitor(message.uniqueTag)
            .costStartDataWithTs(getCurrentTime(), messageMap)

        // 第一个性能步骤，用户发消息
        costStepStartData(message.uniqueTag, "send_message", null)

        // 每次发消息各种公用埋点数据一次重置
        QueryRecovery.backendCount = 0
        // Resets the per-query recovery counters and the network reconnect count, so that values
        // from the previous query do not carry over.
        QueryRecovery.backgroundTime = 0
        QueryRecovery.backgroundCost = 0
        QueryRecovery.leaveCount = 0
        // 首token响应重置
        preSaveFirstTokenTime = 0L
        LPNetworkChangedListener.reconnectCnt = 0

        // Adds one to the retry count metric, tagged with perfMonitorParams.
        PerfMonitorManager.commonCount(
            PerfMonitorConst.PERF_MONITOR_COUNT_CODE_FR_SUCCESS_RETRY,
            1, perfMonitorParams
        )

        logger.info("getTextSendPerfMonitor 4004 perfMonitorParams=$perfMonitorParams")
    }

    /**
     * 性能监控：用户中断
     */
    fun perfMonitorUserInterrupt(chatService: ConversationService) {
        // lastMessage() is called again at each use. If it returns null, the steps get a null tag
        // and the record is ended under "", the orEmpty() value.
        PerfMonitorParamsHelper.getInstance()
            .utMonitorParams["resultMsg"] = "userInterrupt"
        PerfMonitorParamsHelper.getInstance()
            .utMonitorParams["resultCode"] = "-10"
        PerfMonitorParamsHelper.getInstance()
            .utMonitorParams["contentType"] = "html"
        costStepStartData(chatService.lastMessage()?.uniqueTag, "user_interrupt", null)
        costStepEndData(chatService.lastMessage()?.uniqueTag, "user_interrupt", null)
        perfMonitorCostEnd(
            chatService.lastMessage()?.uniqueTag.orEmpty(),
            PerfMonitorParamsHelper.getInstance().utMonitorParams
        )
        // The same interrupt is counted as a failure twice, under code "4002" and under the FR
        // success-rate code, both with code -10.
        PerfMonitorManager.commonFailed(
            "4002", "-10".toInt(), "userInterrupt",
            PerfMonitorParamsHelper.getInstance().utMonitorParams
        )
        PerfMonitorManager.commonFailed(
            PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_FR, -10, "userInterrupt",
            PerfMonitorParamsHelper.getInstance().utMonitorParams
        )

        // Uploading the app log is optional and depends on the same switch used in
        // htmlItemViewRenderErrorMonitor.
        if (ConfigHelper.openMainChatErrorUploadUserLog()) {
            val alipayUserId = AccountManagerService.getAlipayUserId()
            ServiceLoader.findGlobalService(AppLog::class)
                .uploadApplogWithScene(
                    alipayUserId,
                    LogUtil.SCENE_UPLOAD_APPLOG_RAW, "bizException",
                    fn1(PerfMonitorBFunction())
                )
        }
    }

    /**
     * 性能监控：根据当前页面状态设置 queryScene
     */
    fun queryScenePerfMonitor(block: InputPanelComponent, message: Message) {
        // Checked in this order: an empty list with the level-2 guide showing, then an empty list,
        // then scene metadata on the matching flash-app item, then metadata on the last section's
        // HtmlItem, and finally the chat defaults.
        if (SectionHelper.isLuiListEmpty(block.componentContext)) {
            val guideLevel2Controller =
                block.componentContext.findService(GuideLevel2Controller::class)
            if (guideLevel2Controller != null && guideLevel2Controller.isShowing()) {
                PerfMonitorParamsHelper.getInstance().utMonitorParams["queryScene"] = "input_query_home_overlay"
                return
            }
        }
        // Still empty but no guide is showing, so the query comes from the home screen.
        if (SectionHelper.isLuiListEmpty(block.componentContext)) {
            PerfMonitorParamsHelper.getInstance().utMonitorParams["queryScene"] = "input_query_home"
            return
        }

        // The matching flash-app item is looked up by the artifactId and artifactVersion in the
        // message's quote.
        val userHtmlItem: HtmlItem? = findCurrentFlashAppHtmlItem(block, message)
        // 查询包含 F 卡的场景信息
        val metadata: FlashMetadata? = userHtmlItem?.metadata
        // The short-circuit order keeps flashAppMetaDataQueryScene away from an empty sceneStep.
        // When it returns true, queryScene is already written and nothing else runs.
        if (metadata != null && !metadata.sceneStep.isEmpty() && flashAppMetaDataQueryScene(metadata, message)) {
            // do nothing
        } else {
            // The last-section fallback is tried only when the matched item has no metadata at
            // all. It is not tried when the metadata exists but its sceneStep is empty or
            // unmatched.
            if (metadata == null) {
                // 当前 F 卡无 metadata 时，取最后一个 section 中的 HtmlItem
                val userHtmlItem1: HtmlItem? = findLastFlashAppHtmlItem(block)
                val metadata1: FlashMetadata? = userHtmlItem1?.metadata
                if (metadata1 != null && !metadata1.sceneStep.isEmpty() && flashAppMetaDataQueryScene(
                        metadata1,
                        message
                    )
                ) {
                    return
                }
            }

            // The defaults apply only when there is no metadata or its sceneStep is empty. If
            // sceneStep is non-empty but not matched (for example MAIN_CHAT with no edit), no
            // queryScene is written here.
            if (!SectionHelper.isLuiListEmpty(block.componentContext) && (metadata == null || metadata.sceneStep == null || metadata.sceneStep.isEmpty())) {
                if (isFlashAppEdit(message)) {
                    if (isFlashAppInFr(message)) {
                        PerfMonitorParamsHelper.getInstance().utMonitorParams["queryScene"] =
                            "click_edit_chat_in_fr"
                    } else {
                        PerfMonitorParamsHelper.getInstance().utMonitorParams["queryScene"] =
                            "click_edit_chat_standalone"
                    }
                } else {
                    PerfMonitorParamsHelper.getInstance().utMonitorParams["queryScene"] =
                        "input_query_chat"
                }
                // Clears any remaining scene steps, so the next query starts without them.
                metadata?.sceneStep?.clear()
            }
        }
    }

    /**
     * Used together with isFirstQuery(). perfMonitorCostStart reads the value once and then sets
     * it back to "false".
     */
    fun setFirstQuery(value: String) {
        isFirstQuery = value
    }

    /**
     * Keeps a first-token time until firstFrameRenderMonitor reports it. A value of 0 or below is
     * never reported.
     */
    fun setPreSaveFirstTokenTime(value: Long) {
        preSaveFirstTokenTime = value
    }

    /**
     * 判断当前消息是否为"历史消息回放"或已经结束的会话，
     * 用于决定是否跳过 first_frame_render 性能上报。
     * <p>
     * 判定逻辑：
     * - 先尝试通过 LUI 卡片的 queryId 和 ChatListItem.history / hasNext 判断；
     * - 若未找到卡片，再通过本地 sendMessageQueue 中消息的 history / status 做兜底判断。
     */
    private fun shouldSkipForHistoryOrFinishedConversation(uniqueTag: String): Boolean {
        // Any throwable raised during the checks is logged, and the method returns false, meaning
        // do not skip.
        try {
            val configService = ServiceLoader.findGlobalService(ConfigService::class)
            // The config flag, on by default, turns the whole check off when set to false.
            if (!configService.getConfigBoolean(ConfigConst.LP_FIRST_FRAME_RENDER_SKIP_HISTORY_OR_FINISHED, true)) {
                return false
            }

            // Example: the tag "q9_2" is looked up by its queryId "q9".
            val queryId: String = extractQueryIdFromUniqueTag(uniqueTag)
            if (TextUtils.isEmpty(queryId)) {
                return false
            }

            // Uses only the main-chat Messenger. Without it the method returns false.
            val messenger = ServiceLoader.findService(
                Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene
            ) ?: return false

            // 1. 先通过 LUI section 里的 ChatListItem 判断
            val item = findChatListItemByQueryId(messenger, queryId)
            if (item != null) {
                // A card counts as finished when it has no more content to come or the user
                // aborted it. History cards are skipped as well.
                val finished = !item.hasNext || item.isUserAbort
                if (item.history || finished) {
                    logger.info(
                        "SessionMonitor firstFrameRenderMonitor skip, query history/finished, uniqueTag="
                                + uniqueTag + ", history=" + item.history
                                + ", hasNext=" + item.hasNext + ", isUserAbort=" + item.isUserAbort
                    )
                    return true
                }
                // A card that was found and is still active is final: the send-queue fallback is
                // not consulted.
                return false
            }

            // 2. 未找到卡片时，兜底检查本地发送队列中的消息
            val conversationService = messenger.conversationService
            var targetMessage: Message? = null
            if (conversationService is ChatConversationService) {
                val sendQueue = conversationService.sendMessageQueue
                if (sendQueue != null) {
                    for (message in sendQueue) {
                        // The fallback compares the full uniqueTag, not the extracted queryId.
                        if (uniqueTag == message!!.uniqueTag) {
                            targetMessage = message
                            break
                        }
                    }
                }
            }
            if (targetMessage != null) {
                val status = targetMessage.status
                // SUCCESS, ABORT and ERROR count as finished. Any other status, such as one still
                // in progress, allows the report unless the message is history.
                val finished = status == Status.SUCCESS
                        || status == Status.ABORT
                        || status == Status.ERROR

                if (targetMessage.isHistory || finished) {
                    logger.info(
                        "SessionMonitor firstFrameRenderMonitor skip, message history/finished, uniqueTag="
                                + uniqueTag + ", isHistory=" + targetMessage.isHistory
                                + ", status=" + targetMessage.status
                    )
                    return true
                }
            }
        } catch (t: Throwable) {
            logger.error("firstFrameRenderMonitor check history/finished error", t)
        }

        return false
    }

    /**
     * 性能异常时上传用户日志，并清理相关埋点参数
     */
    fun utErrorUploadAppLog() {
        // Reads three values: first_token_time, firstFrameRenderTime and llm_completion_tokens.
        // All are strings in the shared map.
        val firstTokenTime = PerfMonitorParamsHelper.getInstance().utMonitorParams
            .get("first_token_time")
        val firstFrameRenderTime = PerfMonitorParamsHelper.getInstance().utMonitorParams
            .get("firstFrameRenderTime")
        val llmCompletionTokens = PerfMonitorParamsHelper.getInstance().utMonitorParams
            .get("llm_completion_tokens")

        val elapseTime: String?
        var appTokenSpeed = -1f
        // 计算C端卡片Token速度
        if (!TextUtils.isEmpty(firstTokenTime) && !TextUtils.isEmpty(llmCompletionTokens)) {
            // The speed is in tokens per second. Example: 500 tokens, with the first token 5000 ms
            // ago, gives 500*1000/5000 = 100. If the difference is 0, the float division gives
            // Infinity, which is not in the (0, 50) range checked below.
            val totalTokens = llmCompletionTokens!!.toFloat() * 1000
            val endTime: Long = System.currentTimeMillis()
            appTokenSpeed = totalTokens / (endTime - firstTokenTime!!.toLong())
            logger.info("webviewRenderPipe appTokenSpeed：$appTokenSpeed")
        }

        elapseTime = PerfMonitorParamsHelper.getInstance().utMonitorParams
            .get("elapse_time")
        // 4006_error is read as a boolean string, and only "true" (in any case) counts.
        val timeOut = PerfMonitorParamsHelper.getInstance().utMonitorParams
            .get("4006_error")

        // Token速度低于50/s、渲染超时上报用户日志
        if (TextUtils.isEmpty(firstFrameRenderTime)
            || TextUtils.isEmpty(firstTokenTime)
            || (appTokenSpeed < 50 && appTokenSpeed > 0)
            || (!TextUtils.isEmpty(elapseTime) && elapseTime!!.toFloat() < 100) || (!TextUtils.isEmpty(
                timeOut
            )
                    && timeOut!!.toBoolean())
        ) {
            logger.info("webviewRenderPipe firstTokenTime=$firstTokenTime, elapseTime=$elapseTime, timeOut=$timeOut")
            // The log is uploaded only when the main-chat error upload switch is on. The removals
            // below happen either way.
            if (ConfigHelper.openMainChatErrorUploadUserLog()) {
                val alipayUserId = AccountManagerService.getAlipayUserId()
                ServiceLoader.findGlobalService(AppLog::class)
                    .uploadApplogWithScene(
                        alipayUserId,
                        LogUtil.SCENE_UPLOAD_APPLOG_RAW, "bizException",
                        fn1(PerfMonitorCFunction())
                    )
            }
            // Both branches remove the same three keys, so after this method
            // llm_completion_tokens, elapse_time and 4006_error are always gone from the shared
            // map.
            PerfMonitorParamsHelper.getInstance().utMonitorParams
                .remove("llm_completion_tokens")
            PerfMonitorParamsHelper.getInstance()
                .utMonitorParams.remove("elapse_time")
            PerfMonitorParamsHelper.getInstance()
                .utMonitorParams.remove("4006_error")
        } else {
            PerfMonitorParamsHelper.getInstance().utMonitorParams
                .remove("llm_completion_tokens")
            PerfMonitorParamsHelper.getInstance()
                .utMonitorParams.remove("elapse_time")
            PerfMonitorParamsHelper.getInstance()
                .utMonitorParams.remove("4006_error")
        }
    }

    /**
     * The cast checks only that f is a one-argument function at runtime. The parameter type A is
     * erased and comes from the callback type expected at each call site.
     */
    @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit

    /**
     * Logs the upload message and returns Unit typed as Any. A logging failure is caught and
     * logged with its message, so the method itself does not throw.
     */
    @JvmStatic
    fun logWebviewInterruptUpload(it: String): Any {
        try {
            logger.info("webviewRenderPipe userInterrupt upload SCENE_UPLOAD_APPLOG_RAW msg :$it")
        } catch (t: Throwable) {
            logger.info("upload log it error:" + t.message)
        }
        return Unit
    }

    /**
     * Same pattern as logWebviewInterruptUpload, with an inputPanelComponent prefix in the log
     * line.
     */
    @JvmStatic
    fun logInputPanelInterruptUpload(it: String): Any {
        try {
            logger.info("inputPanelComponent userInterrupt upload SCENE_UPLOAD_APPLOG_RAW msg :$it")
        } catch (t: Throwable) {
            logger.info("upload log it error:" + t.message)
        }
        return Unit
    }

    /**
     * Same pattern without a component prefix, and it also returns Unit as Any.
     */
    @JvmStatic
    fun logUploadAppLogMessage(it: String): Any {
        try {
            logger.info("upload SCENE_UPLOAD_APPLOG_RAW msg :$it")
        } catch (t: Throwable) {
            logger.info("upload log it error:" + t.message)
        }
        return Unit
    }
}
