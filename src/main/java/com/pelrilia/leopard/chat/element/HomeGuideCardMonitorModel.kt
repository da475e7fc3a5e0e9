/*
 * Tracks one home guide card attempt, from trigger to finished display, under a random trace id.
 * startMonitor builds and starts a HomeGuideCardLinkMonitor and wraps it. Callers then call the
 * mark and update methods as each stage happens. Each one writes fields onto the shared
 * linkMonitor, opens or closes a named step (rpc, parse, render, show) or inserts a point step,
 * and logs a line tagged with the trace id. finishSuccess or finishFailWithCode ends the attempt
 * through finalize, which reports linkMonitor.params() to PerfMonitorManager under the
 * capsule-show code.
 */
package com.pelrilia.leopard.chat.element

import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.UUID
import com.pelrilia.leopard.callbacks7.HomeGuideCardMonitorAction

/**
 * 首页气泡卡“从触发到展示完成”统一监控模型
 *
 * 采用 startStep / endStep 表达主阶段。
 */
class HomeGuideCardMonitorModel private constructor(
    val linkMonitor: HomeGuideCardLinkMonitor,
    val guideTraceId: String
) {

    companion object {
        private const val LOG_PREFIX = "[HomeGuideCardMonitor]"

        /** Entry of callbacks7's monitor piece: one extra as "key=value". */
        @JvmStatic
        fun formatPair(pair: Pair<String, String>): String = "${pair.first}=${pair.second}"

        /**
         * The constructor is private, so this is the only way to get an instance. start() runs
         * before the model is returned, so timing begins at creation.
         */
        fun startMonitor(): HomeGuideCardMonitorModel {
            val traceId = UUID.randomUUID().toString()
            val monitor = HomeGuideCardLinkMonitor(guideTraceId = traceId).apply {
                start()
            }
            return HomeGuideCardMonitorModel(
                linkMonitor = monitor,
                guideTraceId = traceId
            )
        }
    }

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("HomeGuideCardMonitorModel")

    /**
     * Set to true only in markShowSuccess and never reset, so a later markShowSuccess call returns
     * early.
     */
    var didShow: Boolean = false
        private set

    /**
     * Set at the top of finalize. Only finishSuccess and finishFailWithCode check it; finalize
     * itself does not.
     */
    var hasEnded: Boolean = false
        private set

    /**
     * Sets hasEnded and endTs before linkMonitor.end(), so both are in place when params() is read
     * for the report. The closing log line is written whether the report succeeded or threw.
     */
    fun finalize(success: Boolean, errorCode: Int, errorMsg: String) {
        hasEnded = true
        linkMonitor.endTs = now()

        linkMonitor.end()

        // Any exception from the reporting calls is caught and logged with the trace id, so it
        // never reaches the caller.
        runCatching {
            if (success) {
                PerfMonitorManager.commonSuccess(
                    PerfMonitorConst.PERF_MONITOR_CODE_HOME_CAPSULE_SHOW,
                    linkMonitor.params()
                )
            } else {
                PerfMonitorManager.commonFailed(
                    PerfMonitorConst.PERF_MONITOR_CODE_HOME_CAPSULE_SHOW,
                    errorCode,
                    errorMsg,
                    linkMonitor.params()
                )
            }
        }.onFailure { throwable ->
            logger.error("$LOG_PREFIX traceId=$guideTraceId event=finalize error", throwable)
        }

        logInfo(
            event = "finalize",
            "success" to success.toString(),
            "resultCode" to errorCode.toString(),
            "resultMsg" to errorMsg,
            "rpcCode" to linkMonitor.rpcCode,
            "cacheSource" to linkMonitor.cacheSource,
            "useCache" to linkMonitor.useCache.toString(),
            "showMode" to linkMonitor.showMode,
            "cardCount" to linkMonitor.cardCount.toString()
        )
    }

    fun setTrigger(triggerSource: String, showMode: String) {
        linkMonitor.triggerSource = triggerSource
        linkMonitor.showMode = showMode
        logInfo(
            event = "setTrigger",
            "triggerSource" to triggerSource,
            "showMode" to showMode
        )
    }

    fun updateViewDidAppearTs(viewDidAppearTs: Long) {
        // A zero or negative timestamp is ignored and any earlier value is kept.
        if (viewDidAppearTs <= 0L) {
            return
        }
        linkMonitor.viewDidAppearTs = viewDidAppearTs
        logInfo(
            event = "updateViewDidAppearTs",
            "viewDidAppearTs" to viewDidAppearTs.toString()
        )
    }

    fun updateRenderScene(renderScene: String) {
        linkMonitor.renderScene = renderScene
        logInfo(
            event = "updateRenderScene",
            "renderScene" to renderScene
        )
    }

    fun updateUserState(
        isLogin: Boolean,
        isGuestMode: Boolean,
        masterUserId: String,
        isFirstRequestAfterInstall: Boolean
    ) {
        linkMonitor.isLogin = isLogin
        linkMonitor.isGuestMode = isGuestMode
        linkMonitor.isFirstRequestAfterInstall = isFirstRequestAfterInstall
        linkMonitor.masterUserId = masterUserId
        // Login takes precedence over guest. For example, isLogin=true with isGuestMode=true gives
        // "login", and both false gives "logout".
        linkMonitor.userMode = if (isLogin) "login" else if (isGuestMode) "guest" else "logout"
        logInfo(
            event = "updateUserState",
            "userMode" to linkMonitor.userMode,
            "isFirstRequestAfterInstall" to isFirstRequestAfterInstall.toString()
        )
    }

    fun markRpcStart(useCache: Boolean) {
        linkMonitor.useCache = useCache
        // Only the first call records rpcStartTs, so a repeated call keeps the original start
        // time. startStep("rpc") still runs on every call.
        if (linkMonitor.rpcStartTs == null) {
            linkMonitor.rpcStartTs = now()
        }
        linkMonitor.startStep("rpc")
        logInfo(
            event = "markRpcStart",
            "useCache" to useCache.toString()
        )
    }

    /**
     * Records a point step only. It does not end the "rpc" step, which stays open until
     * markRpcResult.
     */
    fun markCacheHit(cacheSource: String) {
        linkMonitor.cacheReturnTs = now()
        linkMonitor.cacheSource = cacheSource
        linkMonitor.isCacheData = true
        linkMonitor.insertStep("cache_hit")
        logInfo(
            event = "markCacheHit",
            "cacheSource" to cacheSource
        )
    }

    /**
     * responseSuccess defaults to networkSuccess, and a null code or message is stored as "".
     * failStage and failReason are set only when the network fails. A failed response over a
     * working network only shows up in responseSuccess.
     */
    fun markRpcResult(
        networkSuccess: Boolean,
        responseSuccess: Boolean = networkSuccess,
        rpcCode: String? = null,
        rpcMsg: String? = null
    ) {
        linkMonitor.rpcEndTs = now()
        linkMonitor.networkSuccess = networkSuccess
        linkMonitor.responseSuccess = responseSuccess
        linkMonitor.rpcCode = rpcCode ?: ""
        linkMonitor.rpcMsg = rpcMsg ?: ""
        if (!networkSuccess) {
            linkMonitor.failStage = "rpc"
            linkMonitor.failReason = "rpc_fail"
            linkMonitor.insertStep("rpc_fail")
        }
        // The "rpc" step is closed on both success and failure.
        linkMonitor.endStep("rpc")
        logInfo(
            event = "markRpcResult",
            "networkSuccess" to networkSuccess.toString(),
            "rpcCode" to linkMonitor.rpcCode
        )
    }

    /**
     * Overwrites both fields unconditionally, so it can set isCacheData back to false after
     * markCacheHit set it true.
     */
    fun markDataSource(cacheSource: String, isCacheData: Boolean) {
        linkMonitor.cacheSource = cacheSource
        linkMonitor.isCacheData = isCacheData
        logInfo(
            event = "markDataSource",
            "cacheSource" to cacheSource,
            "isCacheData" to isCacheData.toString()
        )
    }

    fun finishFailWithCode(
        resultCode: Int,
        resultMsg: String,
        stage: String,
        reason: String? = null
    ) {
        // Once the model has ended, any later finish call is logged and dropped, so only the first
        // finish is reported.
        if (hasEnded) {
            logInfo(
                event = "finishFail skipped",
                "reason" to "already_ended"
            )
            return
        }

        linkMonitor.resultCode = resultCode
        linkMonitor.resultMsg = resultMsg
        linkMonitor.failStage = stage
        // A null or empty reason keeps any earlier failReason. For example, after
        // markRpcResult(false) set "rpc_fail", finishFailWithCode(-1, "x", "rpc") still reports
        // "rpc_fail". stage, by contrast, always overwrites failStage.
        reason.takeUnless { it.isNullOrEmpty() }?.let {
            linkMonitor.failReason = it
        }
        finalize(
            success = false,
            errorCode = resultCode,
            errorMsg = resultMsg
        )
    }

    fun markParseStart() {
        linkMonitor.startStep("parse")
    }

    fun markParseResult(cardCount: Int) {
        linkMonitor.parseEndTs = now()
        linkMonitor.cardCount = cardCount
        linkMonitor.endStep("parse")
        logInfo(
            event = "markParseResult",
            "cardCount" to cardCount.toString()
        )
    }

    fun markEmptyCard() {
        linkMonitor.insertStep("empty_card")
        logInfo(
            event = "markEmptyCard"
        )
    }

    fun markRenderStart() {
        // As with rpcStartTs, only the first render start is timestamped, while the step is
        // reopened on every call.
        if (linkMonitor.renderStartTs == null) {
            linkMonitor.renderStartTs = now()
        }
        linkMonitor.startStep("render")
        logInfo(
            event = "markRenderStart"
        )
    }

    fun markRenderResult(
        success: Boolean,
        reason: String? = null
    ) {
        linkMonitor.renderEndTs = now()
        linkMonitor.renderSuccess = success
        if (!success) {
            linkMonitor.failStage = "render"
            // With no reason given, failReason becomes "render_fail". On success, the log line
            // below shows whatever failReason was set earlier, or its initial value.
            linkMonitor.failReason = reason ?: "render_fail"
            linkMonitor.insertStep("render_fail")
        }
        linkMonitor.endStep("render")
        logInfo(
            event = "markRenderResult",
            "success" to success.toString(),
            "reason" to linkMonitor.failReason
        )
    }

    /**
     * Runs once per model. It forces renderSuccess to true even after a failed markRenderResult. A
     * null cardCount keeps the count from markParseResult. The "show" step opened here is closed
     * by finishSuccess.
     */
    fun markShowSuccess(cardCount: Int? = null) {
        if (didShow) {
            return
        }
        didShow = true
        linkMonitor.showSuccess = true
        linkMonitor.renderSuccess = true
        linkMonitor.showTs = now()
        cardCount?.let {
            linkMonitor.cardCount = it
        }
        linkMonitor.startStep("show")
        logInfo(
            event = "markShowSuccess",
            "cardCount" to linkMonitor.cardCount.toString()
        )
    }

    /**
     * Reports success whether or not markShowSuccess was called. endStep("show") runs either way.
     */
    fun finishSuccess() {
        if (hasEnded) {
            logInfo(
                event = "finishSuccess skipped",
                "reason" to "already_ended"
            )
            return
        }

        linkMonitor.resultCode = 0
        linkMonitor.resultMsg = "success"
        linkMonitor.endStep("show")
        finalize(
            success = true,
            errorCode = 0,
            errorMsg = "success"
        )
    }

    /**
     * Wall-clock milliseconds, so durations derived from these timestamps can shift if the device
     * clock changes.
     */
    fun now(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Each extra pair is converted by a HomeGuideCardMonitorAction instance used as the transform
     * function, and the results are joined with single spaces. The leading space is added only
     * when extras exist. For example, markEmptyCard logs "[HomeGuideCardMonitor] traceId=<id>
     * event=markEmptyCard" with nothing after it.
     */
    fun logInfo(event: String, vararg extras: Pair<String, String>) {
        @Suppress("UNCHECKED_CAST")
        val extraString = extras.joinToString(" ", transform = HomeGuideCardMonitorAction() as (Pair<String, String>) -> CharSequence)
        val suffix = if (extraString.isEmpty()) "" else " $extraString"
        logger.info("$LOG_PREFIX traceId=$guideTraceId event=$event$suffix")
    }
}
