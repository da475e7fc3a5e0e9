/*
 * Records the monitoring trail of one home-guide bubble, from parsing through RPC, download, the
 * show delay, rule check, render and display to click and dismissal. startMonitor creates a random
 * trace id and an already-started HomeGuidePopLinkMonitor, and each mark method writes timestamps,
 * step markers and failure stage or reason onto that shared link monitor.
 * finishSuccessWithDismissReason or finishFailWithCode fills in the result fields and calls
 * finalize, which reports the link params under code "4120" through PerfMonitorManager. Once
 * hasEnded is set, both finish methods and markPageAppear return early, so only the first finish
 * reports. Every step also writes a log line tagged with the trace id.
 */
package com.pelrilia.leopard.chat.element

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.UUID
import com.pelrilia.leopard.callbacks7.HomeGuidePopMonitorInvoker

/**
 * 气泡监控本地Model
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class HomeGuidePopMonitorModel private constructor(
    @JvmField val linkMonitor: HomeGuidePopLinkMonitor,
    @JvmField val bubbleTraceId: String
) {

    companion object {
        private const val LOG_PREFIX = "[HomeGuidePopMonitor]"

        /** Entry of callbacks7's monitor piece: one extra as "key=value". */
        @JvmStatic
        fun formatPair(pair: Pair<String, String>): String = "${pair.first}=${pair.second}"

        /**
         * The constructor is private, so this is the only way to get an instance. The link monitor
         * is started before it is returned, so callers receive a link that is already running.
         */
        fun startMonitor(): HomeGuidePopMonitorModel {
            val bubbleTraceId = UUID.randomUUID().toString()
            val linkMonitor = HomeGuidePopLinkMonitor(bubbleTraceId)
            linkMonitor.start()
            return HomeGuidePopMonitorModel(
                linkMonitor = linkMonitor,
                bubbleTraceId = bubbleTraceId
            )
        }
    }

    /**
     * Looked up from the global service loader once per instance and tagged with the class name.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("HomeGuidePopMonitorModel")

    /**
     * Set only by markShowSuccess, which also copies it onto linkMonitor; the private setter keeps
     * the two in step.
     */
    var didShowBubble = false
        private set
    /**
     * Set by finalize and never reset, so a model ends at most once through the guarded finish
     * methods.
     */
    var hasEnded = false
        private set

    fun getLinkMonitor(): HomeGuidePopLinkMonitor {
        return linkMonitor
    }

    fun getBubbleTraceId(): String {
        return bubbleTraceId
    }

    /**
     * result监控，链路结束
     */
    fun finalize(success: Boolean, errorCode: Int, errorMsg: String) {
        // This is set before the report, so later finish calls are skipped even if reporting
        // throws.
        hasEnded = true
        linkMonitor.end()
        // Any exception from PerfMonitorManager is logged and swallowed, so the caller continues
        // and the closing info log below still runs.
        runCatching {
            if (success) {
                PerfMonitorManager.commonSuccess("4120", linkMonitor.params())
            } else {
                PerfMonitorManager.commonFailed(
                    "4120",
                    errorCode,
                    errorMsg,
                    linkMonitor.params()
                )
            }
        }.onFailure { e ->
            logger.error("$LOG_PREFIX traceId=$bubbleTraceId event=finalize error", e)
        }

        logInfo("finalize", "success" to success.toString(), "resultCode" to errorCode.toString(), "resultMsg" to errorMsg)
    }

    fun finishFailWithCode(
        resultCode: Int,
        resultMsg: String,
        stage: String,
        reason: String? = null,
        dismissReason: String? = null
    ) {
        // A second finish, whether success or failure, is logged and ignored instead of
        // overwriting the reported result.
        if (hasEnded) {
            logInfo("finishFail skipped", "reason" to "already_ended")
            return
        }
        linkMonitor.resultCode = resultCode
        linkMonitor.resultMsg = resultMsg
        linkMonitor.failStage = stage
        // The stage and reason given here replace any that earlier markRpcResult or
        // markRenderResult calls stored; a null reason becomes an empty string.
        linkMonitor.failReason = reason ?: ""
        // Dismiss fields are written only for a non-empty reason, so an earlier dismiss reason and
        // time survive otherwise.
        if (!dismissReason.isNullOrEmpty()) {
            linkMonitor.dismissReason = dismissReason
            linkMonitor.dismissTs = now()
        }
        finalize(success = false, errorCode = resultCode, errorMsg = resultMsg)
    }

    fun finishSuccessWithDismissReason(dismissReason: String) {
        if (hasEnded) {
            logInfo("finishSuccess skipped", "reason" to "already_ended")
            return
        }
        // Success always stamps the dismiss time, forces result code 0, and closes the "stay" step
        // that markShowSuccess opened.
        linkMonitor.dismissReason = dismissReason
        linkMonitor.dismissTs = now()
        linkMonitor.resultCode = 0
        linkMonitor.resultMsg = "success"
        linkMonitor.endStep("stay")
        finalize(success = true, errorCode = 0, errorMsg = "success")
    }

    fun logInfo(event: String, vararg extras: Pair<String, String>) {
        // With no extras the line ends right after the event name.
        val extraText = if (extras.isEmpty()) {
            ""
        } else {
            // Each pair is turned into text by a HomeGuidePopMonitorInvoker instance used as the
            // transform, and the pieces are joined with single spaces.
            extras.joinToString(separator = " ", transform = HomeGuidePopMonitorInvoker() as (Pair<String, String>) -> CharSequence)
        }
        // A leading space is added only when there is extra text, so no trailing blank is logged.
        val suffix = if (extraText.isNotEmpty()) " $extraText" else ""
        logger.info("$LOG_PREFIX traceId=$bubbleTraceId event=$event$suffix")
    }

    fun markBubbleClick() {
        // Only the first click time is kept, but every click still sets the flag and inserts
        // another "bubble_click" step.
        if (linkMonitor.clickTs == null) {
            linkMonitor.clickTs = now()
        }
        linkMonitor.didClickBubble = true
        linkMonitor.insertStep("bubble_click")
        logInfo("markBubbleClick")
    }

    fun markDelayShowScheduled() {
        // Repeated scheduling is ignored, so the wait starts at the first call.
        if (linkMonitor.delayStartTs != null) {
            return
        }
        linkMonitor.delayStartTs = now()
        linkMonitor.startStep("wait_show")
        logInfo("markDelayShowScheduled")
    }

    fun markDownloadResult(success: Boolean) {
        // If a result arrives without a start, the start is recorded first so "download" is
        // started before it is ended. Both times are then almost equal.
        if (linkMonitor.downloadStartTs == null) {
            markDownloadStart()
        }
        linkMonitor.downloadEndTs = now()
        // A successful download leaves any earlier failStage and failReason untouched.
        if (!success) {
            linkMonitor.failStage = "download"
            linkMonitor.failReason = "download_fail"
        }
        linkMonitor.endStep("download")
        logInfo("markDownloadResult", "success" to success.toString())
    }

    fun markDownloadStart() {
        if (linkMonitor.downloadStartTs != null) {
            return
        }
        linkMonitor.downloadStartTs = now()
        linkMonitor.startStep("download")
        logInfo("markDownloadStart")
    }

    fun markExpoBound() {
        // Unlike the click time, this is overwritten on every call.
        linkMonitor.expoBindTs = now()
        linkMonitor.insertStep("expo_bind")
        logInfo("markExpoBound")
    }

    fun markPageAppear() {
        if (hasEnded) {
            logInfo("markPageAppear skipped", "reason" to "already_ended")
            return
        }
        // Once render has finished, a later page appearance does not move pageAppearTs.
        if (linkMonitor.renderEndTs != null) {
            logInfo("markPageAppear skipped", "reason" to "render_already_done")
            return
        }
        linkMonitor.pageAppearTs = now()
        logInfo("markPageAppear", "pageAppearTs" to linkMonitor.pageAppearTs.toString())
    }

    fun markParseResult(
        cardId: String? = null,
        bubbleType: String? = null,
        location: String? = null,
        sceneCode: String? = null,
        actionEventId: String? = null
    ) {
        // Every call overwrites all five fields; a null argument becomes an empty string.
        linkMonitor.parseEndTs = now()
        linkMonitor.cardId = cardId.orEmpty()
        linkMonitor.bubbleType = bubbleType.orEmpty()
        linkMonitor.location = location.orEmpty()
        linkMonitor.sceneCode = sceneCode.orEmpty()
        linkMonitor.actionEventId = actionEventId.orEmpty()
        linkMonitor.endStep("parse")
        logInfo("markParseResult", "cardId" to linkMonitor.cardId)
    }

    /**
     * 标记解析开始
     */
    fun markParseStart() {
        // Unlike markRenderStart, no start timestamp is stored here; only the step is opened.
        linkMonitor.startStep("parse")
    }

    fun markRenderResult(success: Boolean, reason: String? = null) {
        linkMonitor.renderEndTs = now()
        if (!success) {
            linkMonitor.failStage = "render"
            // A null reason falls back to "render_fail". On success the logged reason is whatever
            // failReason already holds.
            linkMonitor.failReason = reason ?: "render_fail"
        }
        linkMonitor.endStep("render")
        logInfo("markRenderResult", "success" to success.toString(), "reason" to linkMonitor.failReason)
    }

    /**
     * 标记渲染开始
     */
    fun markRenderStart() {
        linkMonitor.renderStartTs = now()
        linkMonitor.startStep("render")
        logInfo("markRenderStart")
    }

    fun markRpcResult(success: Boolean, rpcCode: String? = null, rpcMsg: String? = null) {
        linkMonitor.rpcEndTs = now()
        linkMonitor.rpcCode = rpcCode.orEmpty()
        if (!success) {
            linkMonitor.failStage = "rpc"
            linkMonitor.failReason = "rpc_fail"
            // On failure the RPC message goes into resultMsg, where a later finishFailWithCode
            // will replace it.
            linkMonitor.resultMsg = rpcMsg.orEmpty()
        }
        linkMonitor.endStep("rpc")
        logInfo("markRpcResult", "success" to success.toString(), "rpcCode" to linkMonitor.rpcCode)
    }

    /**
     * 标记RPC开始
     */
    fun markRpcStart() {
        linkMonitor.startStep("rpc")
    }

    fun markRuleCheckResult(pass: Boolean, reason: String? = null) {
        if (!pass) {
            linkMonitor.failStage = "rule_check"
            linkMonitor.failReason = reason ?: "rule_reject"
        }
        linkMonitor.endStep("rule_check")
        logInfo("markRuleCheckResult", "pass" to pass.toString(), "reason" to linkMonitor.failReason)
    }

    fun markRuleCheckStart() {
        linkMonitor.ruleCheckTs = now()
        // Rule checking ends the "wait_show" step that markDelayShowScheduled began.
        linkMonitor.endStep("wait_show")
        linkMonitor.startStep("rule_check")
        logInfo("markRuleCheckStart")
    }

    fun markShowSuccess() {
        // Only the first show is recorded, so the "stay" step is opened once.
        if (didShowBubble) {
            return
        }
        didShowBubble = true
        linkMonitor.didShowBubble = true
        linkMonitor.showTs = now()
        linkMonitor.startStep("stay")
        logInfo("markShowSuccess")
    }

    /**
     * This is wall-clock milliseconds, so durations taken as differences shift if the device clock
     * changes.
     */
    fun now(): Long {
        // 获取当前时间戳
        return System.currentTimeMillis()
    }

    fun updateUserState(
        isLogin: Boolean,
        isGuestMode: Boolean,
        masterUserId: String,
        isFirstRequestAfterInstall: Boolean
    ) {
        linkMonitor.isLogin = isLogin
        linkMonitor.isFirstRequestAfterInstall = isFirstRequestAfterInstall
        linkMonitor.masterUserId = masterUserId
        // Login wins over guest mode: isLogin=true with isGuestMode=true gives "login". Both false
        // gives "logout".
        linkMonitor.userMode = when {
            isLogin -> "login"
            isGuestMode -> "guest"
            else -> "logout"
        }
        logInfo("updateUserState", "userMode" to linkMonitor.userMode, "isFirstRequestAfterInstall" to isFirstRequestAfterInstall.toString())
    }
}
