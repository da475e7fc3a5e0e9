/*
 * Tracks one guide bubble from fetch through render, show, click or dismiss, and reports its
 * timings to a cost performance monitor keyed by the bubble trace id. Callers fill the public
 * fields as the flow moves on, call start once, open and close named steps, and finish with end.
 * Every report carries a fresh params() snapshot, so fields set before a call appear in it. Each
 * monitor call goes through safeMonitor, so a failing monitor only logs an error and never reaches
 * the caller.
 */
package com.pelrilia.leopard.chat.element

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.callbacks7.HomeGuidePopFunction
import com.pelrilia.leopard.callbacks7.HomeGuidePopLinkCallable
import com.pelrilia.leopard.callbacks7.HomeGuidePopLinkFunction
import com.pelrilia.leopard.callbacks7.HomeGuidePopLinkFunction2
import com.pelrilia.leopard.callbacks7.HomeGuidePopLinkKeyCallable
import com.pelrilia.leopard.callbacks7.HomeGuidePopPairFunction
import com.pelrilia.leopard.callbacks7.HomeGuidePopTextFunction
import com.pelrilia.leopard.callbacks7.HomeGuidePopUrlFunction
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.infra.monitor.api.perfs.CommonCostPerfMonitor
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.LazyThreadSafetyMode

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class HomeGuidePopLinkMonitor(
    val bubbleTraceId: String,
) {
    /**
     * Only entrance has a non-empty default; the other text fields go into params as empty strings
     * until a caller sets them.
     */
    var entrance: String = "homePage"
    var cardId: String = ""
    var bubbleType: String = ""
    var location: String = ""
    var sceneCode: String = ""
    var actionEventId: String = ""
    var masterUserId: String = ""
    var userMode: String = ""

    /**
     * A null timestamp means the stage was not recorded; cost() then gives an empty string instead
     * of a number.
     */
    var fetchStartTs: Long? = null
    var rpcEndTs: Long? = null
    var parseEndTs: Long? = null
    var downloadStartTs: Long? = null
    var downloadEndTs: Long? = null
    var delayStartTs: Long? = null
    var ruleCheckTs: Long? = null
    var renderStartTs: Long? = null
    var renderEndTs: Long? = null
    var showTs: Long? = null
    var expoBindTs: Long? = null
    var dismissTs: Long? = null
    var clickTs: Long? = null
    var pageAppearTs: Long? = null

    var rpcCode: String = ""
    /**
     * A null resultCode is sent as an empty string.
     */
    var resultCode: Int? = null
    var resultMsg: String = ""
    var failStage: String = ""
    var failReason: String = ""
    var dismissReason: String = ""

    var isLogin: Boolean = false
    var isFirstRequestAfterInstall: Boolean = false
    var didShowBubble: Boolean = false
    var didClickBubble: Boolean = false

    /**
     * With LazyThreadSafetyMode.NONE the monitor is created unsynchronized on first monitor call,
     * so it must be first used from one thread.
     */
    @Suppress("UNCHECKED_CAST")
    private val costMonitor: CommonCostPerfMonitor by lazy(LazyThreadSafetyMode.NONE, HomeGuidePopFunction(this) as () -> CommonCostPerfMonitor)

    /**
     * Holds open steps in start order; the set makes a repeated startStep or an endStep for an
     * unstarted step do nothing.
     */
    private val activeSteps = LinkedHashSet<String>()
    /**
     * Never cleared, so each instant step name is reported at most once per monitor; params lists
     * them comma-joined in insertion order, e.g. "a,b".
     */
    private val instantSteps = LinkedHashSet<String>()

    fun start() {
        // fetchStartTs doubles as the started flag, and end never resets it, so a monitor can only
        // start once.
        if (fetchStartTs != null) {
            logInfo("start skipped, monitor already started")
            return
        }
        // Set before the start report so that report's params already include fetchStartTs.
        fetchStartTs = now()
        safeMonitor("costStartData", HomeGuidePopLinkCallable(this) as () -> Unit)
        startStep("fetch_bubble")
        logInfo("start")
    }

    fun end() {
        // Steps close first so their end reports go out before the overall end report.
        endAllSteps()
        safeMonitor("costEndData", HomeGuidePopLinkFunction2(this) as () -> Unit)
        logInfo("end")
    }

    fun startStep(step: String) {
        if (step.isBlank()) return
        if (activeSteps.add(step)) {
            safeMonitor("costStepStartData:$step", HomeGuidePopLinkFunction(this, step) as () -> Unit)
            logInfo("startStep", "step" to step)
        }
    }

    fun endStep(step: String) {
        if (step.isBlank()) return
        if (activeSteps.remove(step)) {
            safeMonitor("costStepEndData:$step", HomeGuidePopLinkKeyCallable(this, step) as () -> Unit)
            logInfo("endStep", "step" to step)
        }
    }

    fun endAllSteps() {
        // Iterates a copy because endStep removes from activeSteps; looping over the set itself
        // would throw ConcurrentModificationException.
        activeSteps.toList().forEach(::endStep)
    }

    fun insertStep(step: String) {
        if (step.isBlank()) return
        // Only the first insert of a name sends its start and end reports, back to back.
        val insertedStep = instantSteps.add(step)
        if (insertedStep) {
            safeMonitor("insertStep:$step:start", HomeGuidePopTextFunction(this, step) as () -> Unit)
            safeMonitor("insertStep:$step:end", HomeGuidePopUrlFunction(this, step) as () -> Unit)
            logInfo("insertStep", "step" to step)
        }
    }

    /**
     * Costs are end minus start: fetchStartTs 1000 and rpcEndTs 1250 give rpcCost "250"; a missing
     * side gives "".
     */
    fun params(): HashMap<String, String> {
        return hashMapOf(
            "bubbleTraceId" to bubbleTraceId,
            "entrance" to entrance,
            "cardId" to cardId,
            "bubbleType" to bubbleType,
            "location" to location,
            "sceneCode" to sceneCode,
            "actionEventId" to actionEventId,
            "masterUserId" to masterUserId,
            "userMode" to userMode,
            "rpcCode" to rpcCode,
            "resultCode" to stringValue(resultCode),
            "resultMsg" to resultMsg,
            "failStage" to failStage,
            "failReason" to failReason,
            "dismissReason" to dismissReason,
            "isLogin" to isLogin.toString(),
            "isFirstRequestAfterInstall" to isFirstRequestAfterInstall.toString(),
            "didShowBubble" to didShowBubble.toString(),
            "didClickBubble" to didClickBubble.toString(),
            "fetchStartTs" to stringValue(fetchStartTs),
            "rpcEndTs" to stringValue(rpcEndTs),
            "parseEndTs" to stringValue(parseEndTs),
            "downloadStartTs" to stringValue(downloadStartTs),
            "downloadEndTs" to stringValue(downloadEndTs),
            "delayStartTs" to stringValue(delayStartTs),
            "ruleCheckTs" to stringValue(ruleCheckTs),
            "renderStartTs" to stringValue(renderStartTs),
            "renderEndTs" to stringValue(renderEndTs),
            "showTs" to stringValue(showTs),
            "expoBindTs" to stringValue(expoBindTs),
            "dismissTs" to stringValue(dismissTs),
            "clickTs" to stringValue(clickTs),
            "pageAppearTs" to stringValue(pageAppearTs),
            "rpcCost" to cost(fetchStartTs, rpcEndTs),
            "downloadCost" to cost(downloadStartTs, downloadEndTs),
            "waitShowCost" to cost(delayStartTs, ruleCheckTs),
            "renderCost" to cost(renderStartTs, renderEndTs),
            "showStayCost" to cost(showTs, dismissTs),
            "totalCost" to totalCost(),
            "perceivedCost" to cost(pageAppearTs, renderEndTs),
            "instantSteps" to instantSteps.joinToString(","),
        )
    }

    /**
     * The end falls back from dismissTs to showTs to renderEndTs; a bubble rendered at 1800 but
     * never shown, fetched at 1000, gives "800".
     */
    private fun totalCost(): String = cost(fetchStartTs, dismissTs ?: showTs ?: renderEndTs)

    private fun cost(start: Long?, end: Long?): String {
        if (start == null || end == null) return ""
        // Clamped so an end before its start, e.g. 2000 to 1500, yields "0" rather than "-500".
        return (end - start).coerceAtLeast(0L).toString()
    }

    /**
     * Every branch returns toString(); only null is mapped specially, to "".
     */
    private fun stringValue(value: Any?): String {
        if (value == null) return ""
        return when (value) {
            is Long -> value.toString()
            is Int -> value.toString()
            else -> value.toString()
        }
    }

    private fun now(): Long = System.currentTimeMillis()

    private fun logInfo(event: String, vararg extras: Pair<String, String>) {
        // Without extras there is no suffix; otherwise each pair is turned into text by
        // HomeGuidePopPairFunction and joined with spaces after one leading space.
        val suffix = if (extras.isEmpty()) "" else " ${extras.joinToString(" ", transform = HomeGuidePopPairFunction() as (Pair<String, String>) -> CharSequence)}"
        logger.info("$LOG_PREFIX traceId=${bubbleTraceId} event=$event$suffix")
    }

    // Runs a monitor call and logs any failure instead of propagating it.
    private fun safeMonitor(action: String, block: () -> Unit) {
        // costMonitor is first created inside the block, so a failure while creating it is caught
        // and logged here too, and the lazy creation runs again on the next call.
        runCatching { block() }
            .onFailure { logger.error("$LOG_PREFIX traceId=${bubbleTraceId} action=$action error", it) }
    }

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("HomeGuidePopLinkMonitor")

    companion object {
        private const val LOG_PREFIX = "[HomeGuidePopMonitor]"

        @JvmStatic
        fun `access$costMonitorDelegate`(monitor: HomeGuidePopLinkMonitor): Any =
            PerfMonitorManager.getInstance().getCommonCostPerfMonitor(monitor.bubbleTraceId, "4119")

        @JvmStatic
        fun invokeStart(monitor: HomeGuidePopLinkMonitor): Any = monitor.costMonitor.costStartData(monitor.params())

        @JvmStatic
        fun invokeEnd(monitor: HomeGuidePopLinkMonitor): Any = monitor.costMonitor.costEndData(monitor.params())

        @JvmStatic
        fun `access$startStep`(monitor: HomeGuidePopLinkMonitor, step: String): Any =
            monitor.costMonitor.costStepStartData(step, monitor.params())

        @JvmStatic
        fun invokeEndStep(monitor: HomeGuidePopLinkMonitor, step: String): Any =
            monitor.costMonitor.costStepEndData(step, monitor.params())

        @JvmStatic
        fun invokeInsertStart(monitor: HomeGuidePopLinkMonitor, step: String): Any =
            monitor.costMonitor.costStepStartData(step, monitor.params())

        @JvmStatic
        fun invokeInsertEnd(monitor: HomeGuidePopLinkMonitor, step: String): Any =
            monitor.costMonitor.costStepEndData(step, monitor.params())

        @JvmStatic
        fun formatPair(pair: Pair<String, String>): CharSequence = "${pair.first}=${pair.second}"
    }
}
