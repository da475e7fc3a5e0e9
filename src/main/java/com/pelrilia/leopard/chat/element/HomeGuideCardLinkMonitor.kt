/*
 * Tracks one home guide card run, from fetching to the end of display, and reports its step
 * timings, state fields and failure details to the shared cost performance monitor. Callers set
 * the public fields and timestamps as the run goes, and call start(), startStep/endStep or
 * insertStep, and finally end(). Each report call rebuilds the full parameter map from params(),
 * so it carries whatever the fields hold at that moment. Step names are tracked in two sets so
 * that repeated or unmatched calls are ignored. Every report goes through safeMonitor, so
 * monitoring errors are logged and never reach the caller.
 */
package com.pelrilia.leopard.chat.element

import com.pelrilia.leopard.callbacks7.HomeGuideCardDataFunction
import com.pelrilia.leopard.callbacks7.HomeGuideCardInfoFunction
import com.pelrilia.leopard.callbacks7.HomeGuideCardLinkAction
import com.pelrilia.leopard.callbacks7.HomeGuideCardLinkCallable
import com.pelrilia.leopard.callbacks7.HomeGuideCardLinkFunction
import com.pelrilia.leopard.callbacks7.HomeGuideCardLinkInfoCallable
import com.pelrilia.leopard.callbacks7.HomeGuideCardLinkStatusCallable
import com.pelrilia.leopard.callbacks7.HomeGuideCardStateFunction
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.infra.monitor.api.perfs.CommonCostPerfMonitor
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.LazyThreadSafetyMode

/**
 * 首页引导卡链路监控。
 *
 * 负责收集首页引导卡从拉取到展示结束的关键耗时、状态和失败原因，
 * 最终通过公共性能监控上报埋点。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class HomeGuideCardLinkMonitor(
    /** 本次引导卡链路唯一标识。 */
    val guideTraceId: String,
) {
    /**
     * Static helpers that each take a monitor and forward to its costMonitor with a fresh params()
     * snapshot; the first obtains the cost monitor keyed by guideTraceId.
     */
    companion object {
        private const val LOG_PREFIX = "[HomeGuideCardMonitor]"

        @JvmStatic
        fun costMonitorLambda(monitor: HomeGuideCardLinkMonitor): Any =
            PerfMonitorManager.getInstance().getCommonCostPerfMonitor(monitor.guideTraceId, "4121")

        @JvmStatic
        fun startLambda(monitor: HomeGuideCardLinkMonitor): Any = monitor.costMonitor.costStartData(monitor.params())

        @JvmStatic
        fun startStepLambda(monitor: HomeGuideCardLinkMonitor, step: String): Any =
            monitor.costMonitor.costStepStartData(step, monitor.params())

        @JvmStatic
        fun `access$endStepLambda`(monitor: HomeGuideCardLinkMonitor, step: String): Any =
            monitor.costMonitor.costStepEndData(step, monitor.params())

        @JvmStatic
        fun insertStepStartLambda(monitor: HomeGuideCardLinkMonitor, step: String): Any =
            monitor.costMonitor.costStepStartData(step, monitor.params())

        @JvmStatic
        fun insertStepEndLambda(monitor: HomeGuideCardLinkMonitor, step: String): Any =
            monitor.costMonitor.costStepEndData(step, monitor.params())

        @JvmStatic
        fun endLambda(monitor: HomeGuideCardLinkMonitor): Any = monitor.costMonitor.costEndData(monitor.params())

        /**
         * Renders a pair as key=value, for example "step" to "fetch_guide" gives
         * "step=fetch_guide".
         */
        @JvmStatic
        fun formatPairLambda(pair: Pair<String, String>): CharSequence = "${pair.first}=${pair.second}"
    }

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("HomeGuideCardLinkMonitor")

    /**
     * Steps that have been started but not yet ended; insertion order makes endAllSteps close them
     * oldest first.
     */
    private val activeSteps = linkedSetOf<String>()
    /**
     * Steps already inserted with a fixed cost; never cleared, so each name can be inserted only
     * once per monitor, and params() reports them joined by commas.
     */
    private val instantSteps = linkedSetOf<String>()
    /**
     * Created on first access through HomeGuideCardLinkCallable; LazyThreadSafetyMode.NONE adds no
     * locking around that first access.
     */
    @Suppress("UNCHECKED_CAST")
    val costMonitor: CommonCostPerfMonitor by lazy(LazyThreadSafetyMode.NONE, HomeGuideCardLinkCallable(this) as () -> CommonCostPerfMonitor)

    /** 入口来源。 */
    var entrance: String = "homePage"

    /** 触发来源。 */
    var triggerSource: String = ""

    /** 展示模式。 */
    var showMode: String = ""

    /** 渲染场景。 */
    var renderScene: String = ""

    /** 场景编码。 */
    var sceneCode: String = ""

    /** 主用户 ID。 */
    var masterUserId: String = ""

    /** 用户模式。 */
    var userMode: String = ""

    /** RPC 返回码。 */
    var rpcCode: String = ""

    /** RPC 返回消息。 */
    var rpcMsg: String = ""

    /** 业务结果码。 */
    var resultCode: Int? = null

    /** 业务结果消息。 */
    var resultMsg: String = ""

    /** 失败阶段。 */
    var failStage: String = ""

    /** 失败原因。 */
    var failReason: String = ""

    /** 命中的缓存来源。 */
    var cacheSource: String = ""

    /** 是否命中缓存。 */
    var useCache: Boolean = false

    /** 是否使用缓存数据。 */
    var isCacheData: Boolean = false

    /** 是否已登录。 */
    var isLogin: Boolean = false

    /** 是否游客模式。 */
    var isGuestMode: Boolean = false

    /** 是否安装后的首次请求。 */
    var isFirstRequestAfterInstall: Boolean = false

    /** 卡片数量。 */
    var cardCount: Int = 0

    /** 网络是否成功。 */
    var networkSuccess: Boolean = false

    /** 响应是否成功。 */
    var responseSuccess: Boolean = false

    /** 渲染是否成功。 */
    var renderSuccess: Boolean = false

    /** 展示是否成功。 */
    var showSuccess: Boolean = false

    /**
     * Timestamps in the caller's units; only fetchStartTs is set in this class (from now(), in
     * milliseconds). A null value is reported as an empty string, and any cost that uses it is
     * empty too.
     */
    var fetchStartTs: Long? = null
    var rpcStartTs: Long? = null
    var rpcEndTs: Long? = null
    var cacheReturnTs: Long? = null
    var parseEndTs: Long? = null
    var renderStartTs: Long? = null
    var renderEndTs: Long? = null
    var showTs: Long? = null
    var endTs: Long? = null
    var viewDidAppearTs: Long? = null

    /** 标记监控流程开始，启动 fetch_guide 阶段。 */
    fun start() {
        // A non-null fetchStartTs marks the monitor as started, so a second start() only logs and
        // does not restart the timing.
        if (fetchStartTs != null) {
            logInfo("start skipped, monitor already started")
            return
        }
        // Set before the start report so that params() already includes fetchStartTs and a rpcCost
        // fallback start.
        fetchStartTs = now()
        safeMonitor("costStartData", HomeGuideCardLinkStatusCallable(this) as () -> Unit)
        // fetch_guide stays open until a matching endStep("fetch_guide") or end() closes it.
        startStep("fetch_guide")
        logInfo("start")
    }

    /** 开始统计独立旁路步骤。 */
    fun startStep(step: String) {
        // Blank names are ignored, and Set.add returns false for a step already in progress, so a
        // duplicate start reports nothing.
        if (step.isBlank() || !activeSteps.add(step)) {
            return
        }
        safeMonitor("costStepStartData:$step", HomeGuideCardStateFunction(this, step) as () -> Unit)
        logInfo("startStep", "step" to step)
    }

    /** 结束已经开始的独立旁路步骤。 */
    fun endStep(step: String) {
        // Only a step that is currently in progress is ended; unknown or already ended steps are
        // ignored.
        if (step.isBlank() || !activeSteps.remove(step)) {
            return
        }
        safeMonitor("costStepEndData:$step", HomeGuideCardLinkFunction(this, step) as () -> Unit)
        logInfo("endStep", "step" to step)
    }

    /** 插入已经确定耗时的步骤。 */
    fun insertStep(step: String) {
        // Reports a start and an end back to back; each is wrapped separately, so a failing start
        // report does not stop the end report.
        if (step.isBlank() || !instantSteps.add(step)) {
            return
        }
        safeMonitor("insertStep:$step:start", HomeGuideCardDataFunction(this, step) as () -> Unit)
        safeMonitor("insertStep:$step:end", HomeGuideCardInfoFunction(this, step) as () -> Unit)
        logInfo("insertStep", "step" to step)
    }

    /** 标记监控流程结束，并结束仍在进行中的独立旁路步骤。 */
    fun end() {
        // Open steps are closed first so their end reports go out before the overall end. end()
        // does not set endTs; callers must set it beforehand if totalCost should use it.
        endAllSteps()
        safeMonitor("costEndData", HomeGuideCardLinkInfoCallable(this) as () -> Unit)
        logInfo("end")
    }

    fun endAllSteps() {
        // Iterates over a copy because endStep removes entries from activeSteps, and changing the
        // set while iterating it would throw.
        activeSteps.toList().forEach(::endStep)
    }

    fun logInfo(event: String, vararg extras: Pair<String, String>) {
        val suffix = if (extras.isEmpty()) {
            ""
        } else {
            " " + extras.joinToString(" ", transform = HomeGuideCardLinkAction() as (Pair<String, String>) -> CharSequence)
        }
        // Output starts with the prefix, traceId and event, followed by any extras separated by
        // spaces.
        logger.info("$LOG_PREFIX traceId=$guideTraceId event=$event$suffix")
    }

    /** 执行监控上报，异常只记录日志不向外抛出。 */
    fun safeMonitor(action: String, block: () -> Unit) {
        // runCatching catches any Throwable from the block, so the error is logged with the action
        // label and the call returns normally.
        runCatching { block() }.onFailure {
            logger.error("$LOG_PREFIX traceId=$guideTraceId action=$action error", it)
        }
    }

    fun now(): Long = System.currentTimeMillis()

    /**
     * Always rebuilds the whole map from the current fields. The primaryDownload entries reuse the
     * render success flag and render timestamps, and the extra* entries are always empty.
     */
    fun params(): HashMap<String, String> = hashMapOf(
        "guideTraceId" to guideTraceId,
        "entrance" to entrance,
        "triggerSource" to triggerSource,
        "showMode" to showMode,
        "renderScene" to renderScene,
        "sceneCode" to sceneCode,
        "masterUserId" to masterUserId,
        "userMode" to userMode,
        "rpcCode" to rpcCode,
        "rpcMsg" to rpcMsg,
        "resultCode" to stringValue(resultCode),
        "resultMsg" to resultMsg,
        "failStage" to failStage,
        "failReason" to failReason,
        "cacheSource" to cacheSource,
        "cardCount" to cardCount.toString(),
        "isLogin" to isLogin.toString(),
        "isGuestMode" to isGuestMode.toString(),
        "isFirstRequestAfterInstall" to isFirstRequestAfterInstall.toString(),
        "useCache" to useCache.toString(),
        "isCacheData" to isCacheData.toString(),
        "networkSuccess" to networkSuccess.toString(),
        "responseSuccess" to responseSuccess.toString(),
        "renderSuccess" to renderSuccess.toString(),
        "showSuccess" to showSuccess.toString(),
        "primaryDownloadSuccess" to renderSuccess.toString(),
        "extraDownloadSuccess" to "",
        "viewDidAppearTs" to stringValue(viewDidAppearTs),
        "fetchStartTs" to stringValue(fetchStartTs),
        "cacheReturnTs" to stringValue(cacheReturnTs),
        "rpcStartTs" to stringValue(rpcStartTs),
        "rpcEndTs" to stringValue(rpcEndTs),
        "parseEndTs" to stringValue(parseEndTs),
        "primaryDownloadStartTs" to stringValue(renderStartTs),
        "primaryDownloadEndTs" to stringValue(renderEndTs),
        "extraDownloadStartTs" to "",
        "extraDownloadEndTs" to "",
        "renderStartTs" to stringValue(renderStartTs),
        "renderEndTs" to stringValue(renderEndTs),
        "showTs" to stringValue(showTs),
        "endTs" to stringValue(endTs),
        "rpcCost" to cost(rpcStartTs ?: fetchStartTs, rpcEndTs),
        "parseCost" to cost(rpcEndTs, parseEndTs),
        "primaryDownloadCost" to cost(renderStartTs, renderEndTs),
        "extraDownloadCost" to "",
        "renderCost" to cost(renderStartTs, renderEndTs),
        "totalCost" to totalCost(),
        "viewDidAppearToShowCost" to cost(viewDidAppearTs, showTs),
        "instantSteps" to instantSteps.joinToString(","),
    )

    /**
     * The end point falls back from endTs to showTs, renderEndTs and then rpcEndTs. For example,
     * fetchStartTs=1000 with endTs null and showTs=1800 gives "800".
     */
    fun totalCost(): String {
        val totalEndTs = endTs ?: showTs ?: renderEndTs ?: rpcEndTs
        return cost(fetchStartTs, totalEndTs)
    }

    /**
     * Returns "" if either end is missing, and negative spans are clamped to zero: cost(100, 250)
     * gives "150", while cost(300, 250) gives "0".
     */
    fun cost(start: Long?, end: Long?): String {
        return if (start == null || end == null) {
            ""
        } else {
            (end - start).coerceAtLeast(0L).toString()
        }
    }

    /**
     * Null becomes an empty string rather than "null", so unset values show up as empty in the
     * report.
     */
    fun stringValue(value: Any?): String = value?.toString() ?: ""
}
