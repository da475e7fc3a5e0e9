/*
 * Times one payment flow and its named steps, sending each event to a PaymentPerfReporter under
 * code 4115. start records the start time, trace id and unique id, and clears the step maps.
 * stepStart and stepEnd move a step from the running-timer map into the cost map. endSuccess or
 * endFail closes any still-running steps, reports the total and per-step costs, then resets all
 * state, so every flow needs its own start call.
 */
package com.pelrilia.leopard.payment.monitor

import com.alipay.mobile.framework.MpaasClassInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * 支付流程耗时埋点实现类
 *
 * 特点：
 * - 支持总过程 + 阶段性耗时统计
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class PaymentMonitorImpl(
    private val logger: PaymentMonitorLogger = PaymentMonitorLogger.NONE,
    private val nowMs: () -> Long = System::currentTimeMillis,
    private val reporter: PaymentPerfReporter = RealPaymentPerfReporter
) : PaymentMonitor {

    companion object {
        /**
         * 性能监控 code
         */
        const val PERF_MONITOR_CODE = "4115"

        /**
         * Used as the apiName parameter and as the prefix of generated unique ids.
         */
        private const val API_NAME = "gratifyPayment"

        /**
         * Every intermediate report carries "running"; success or failed is sent only by the end
         * methods.
         */
        private const val RESULT_RUNNING = "running"
        private const val RESULT_SUCCESS = "success"
        private const val RESULT_FAIL = "failed"

        private const val PARAM_API_NAME = "apiName"
        private const val PARAM_RESULT = "result"
        private const val PARAM_TOTAL_COST = "totalCost"
        private const val PARAM_SOURCE_TRACE_ID = "sourceTraceId"
        private const val PARAM_ERROR_CODE = "errorCode"
        private const val PARAM_ERROR_MESSAGE = "errorMsg"
        private const val PARAM_FAIL_STAGE = "failStage"


        /**
         * Holds comma-joined "tag:cost" pairs, for example "a:120,b:35", in the hash map's
         * iteration order rather than step order.
         */
        private const val PARAM_STEP_COSTS = "stepCosts"

        /**
         * Sentinel for the not-started state after construction or clear; while set, totalCost
         * reports 0.
         */
        private const val NOT_STARTED = -1L
    }

    /**
     * 流程起始时间（单位：ms）
     */
    private var startTime: Long = NOT_STARTED

    /**
     * 业务侧透传的 token
     */
    private var sourceTraceId: String? = null

    /**
     * uniqueId：用于 costStart/costEnd 的唯一标识
     */
    private var uniqueId: String = ""

    /**
     * 正在计时的步骤：startTime
     */
    private val stepTimers = ConcurrentHashMap<PaymentStep, Long>()

    /**
     * 每个步骤的最终耗时：ms
     */
    private val stepCosts = ConcurrentHashMap<PaymentStep, Long>()

    /**
     * A second start discards the steps of an unfinished flow without reporting them. A null or
     * blank trace id gives a generated id, e.g. start(null) at 1000 ms yields
     * "gratifyPayment-1000".
     */
    override fun start(sourceTraceId: String?) {
        val now = nowMs()
        this.startTime = now
        this.sourceTraceId = sourceTraceId
        this.uniqueId = sourceTraceId?.takeIf { it.isNotBlank() } ?: "gratifyPayment-$now"

        stepTimers.clear()
        stepCosts.clear()

        reporter.costStart(
            uniqueId = uniqueId,
            code = PERF_MONITOR_CODE,
            params = baseParams(result = RESULT_RUNNING)
        )
        logger.info("[PayMonitor] start, sourceTraceId=${sourceTraceId ?: ""}")
    }

    /**
     * Can run without start; the report then carries an empty sourceTraceId and a fallback unique
     * id.
     */
    override fun stepStart(step: PaymentStep) {
        // 即使未 start(token)，也要保证上报不中断
        val now = nowMs()

        // 重复 stepStart：以最新的为准覆盖
        stepTimers[step] = now

        reporter.costStepStart(
            uniqueId = uniqueIdOrFallback(),
            code = PERF_MONITOR_CODE,
            step = step.tag,
            params = baseParams(result = RESULT_RUNNING)
        )
        logger.info("[PayMonitor] stepStart: ${step.tag}")
    }

    override fun stepEnd(step: PaymentStep) {
        // The cost is stored before the report is built, so the stepCosts parameter already
        // includes this step.
        val costMs = endStep(step)

        reporter.costStepEnd(
            uniqueId = uniqueIdOrFallback(),
            code = PERF_MONITOR_CODE,
            step = step.tag,
            params = paramsWithCosts(result = RESULT_RUNNING)
        )
        logger.info("[PayMonitor] stepEnd: ${step.tag}, cost=${costMs}ms")
    }

    /**
     * The same params map goes to costEnd and commonSuccess, so both get totalCost and the
     * per-step costs.
     */
    override fun endSuccess() {
        // 确保没关闭的 step 也被收敛
        finishActiveSteps()

        val totalCost = totalCost()
        val params = paramsWithCosts(result = RESULT_SUCCESS).apply {
            put(PARAM_TOTAL_COST, totalCost.toString())
        }

        reporter.costEnd(uniqueId = uniqueIdOrFallback(), code = PERF_MONITOR_CODE, params = params)
        reporter.commonSuccess(code = PERF_MONITOR_CODE, params = params)

        // Runs after reporting; the totalCost local keeps the value for the log line.
        clear()
        logger.info("[PayMonitor] endSuccess, totalCost=${totalCost}ms")
    }

    /**
     * A null errorMsg or failStage is reported as an empty string.
     */
    override fun endFail(errorCode: Int, errorMsg: String?, failStage: String?) {
        // 确保没关闭的 step 也被收敛
        finishActiveSteps()

        val totalCost = totalCost()
        val params = paramsWithCosts(result = RESULT_FAIL).apply {
            put(PARAM_TOTAL_COST, totalCost.toString())
            put(PARAM_ERROR_CODE, errorCode.toString())
            put(PARAM_ERROR_MESSAGE, errorMsg ?: "")
            put(PARAM_FAIL_STAGE, failStage ?: "")
        }

        reporter.costEnd(uniqueId = uniqueIdOrFallback(), code = PERF_MONITOR_CODE, params = params)
        reporter.commonFailed(code = PERF_MONITOR_CODE, errorCode = errorCode, errorMsg = errorMsg ?: "", params = params)

        clear()
        logger.info("[PayMonitor] endFail, errorCode=$errorCode, failStage=${failStage ?: ""}, totalCost=${totalCost}ms, errorMsg=${errorMsg ?: ""}")
    }

    /**
     * For a step started at 1000 and ended at 1250, the cost is 250. A clock going backwards is
     * clamped to 0. A step with no running timer, including a second end of the same step, records
     * 0 and replaces any earlier cost.
     */
    fun endStep(step: PaymentStep): Long {
        val start = stepTimers.remove(step)
        val costMs = if (start != null) (nowMs() - start).coerceAtLeast(0L) else 0L
        stepCosts[step] = costMs
        return costMs
    }

    fun finishActiveSteps() {
        // Copies the keys first because endStep removes entries from stepTimers during the loop.
        // Each auto-closed step gets its own costStepEnd listing the costs recorded so far.
        val active = stepTimers.keys.toList()
        active.forEach { step ->
            endStep(step)
            // 自动补一次 stepEnd
            reporter.costStepEnd(
                uniqueId = uniqueIdOrFallback(),
                code = PERF_MONITOR_CODE,
                step = step.tag,
                params = paramsWithCosts(result = RESULT_RUNNING)
            )
        }
    }

    /**
     * For a start at 1000 and an end at 1800, the result is 800.
     */
    private fun totalCost(): Long {
        return if (startTime != NOT_STARTED) {
            (nowMs() - startTime).coerceAtLeast(0L)
        } else {
            // 未 start 时给 0
            0L
        }
    }

    /**
     * Adds both the combined list and one "<tag>_cost" key per ended step. Walking
     * PaymentStep.values() makes these keys independent of map order, and steps never ended get no
     * key.
     */
    fun paramsWithCosts(result: String): HashMap<String, String> {
        val params = baseParams(result)
        if (stepCosts.isNotEmpty()) {
            params[PARAM_STEP_COSTS] = stepCosts.entries.joinToString(separator = ",") { (s, cost) ->
                "${s.tag}:$cost"
            }
        }

        // 每个阶段的耗时单独成项
        PaymentStep.values().forEach { s ->
            stepCosts[s]?.let { cost ->
                params["${s.tag}_cost"] = cost.toString()
            }
        }
        return params
    }

    /**
     * Returns a new map on each call, so callers can add keys without changing other reports.
     */
    fun baseParams(result: String): HashMap<String, String> {
        return hashMapOf(
            PARAM_API_NAME to API_NAME,
            PARAM_RESULT to result,
            PARAM_SOURCE_TRACE_ID to (sourceTraceId ?: "")
        )
    }

    /**
     * Without start, each call builds the id from the current time. For example, stepStart at 2000
     * and stepEnd at 2300 report "gratifyPayment-2000" and "gratifyPayment-2300".
     */
    fun uniqueIdOrFallback(): String {
        if (uniqueId.isNotBlank()) return uniqueId
        // token 缺失时仍然需要唯一标识，兜底
        val now = startTime.takeIf { it != NOT_STARTED } ?: nowMs()
        return "$API_NAME-$now"
    }

    private fun clear() {
        startTime = NOT_STARTED
        sourceTraceId = null
        uniqueId = ""
        stepTimers.clear()
        stepCosts.clear()
    }
}
