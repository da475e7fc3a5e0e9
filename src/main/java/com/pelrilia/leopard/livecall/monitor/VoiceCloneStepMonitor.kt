/*
 * Tracks one voice-clone session as a chain of named steps and forwards each step's start and end
 * to a cost monitor keyed by cloneId. entry opens the overall cost and the entry step, and each
 * later call closes the previous step before opening its own. success, apply, fail and exit close
 * every open step and log their own step as an immediate start-end pair; only apply, fail and exit
 * end the overall cost. activeSteps keeps starts and ends paired. Every monitor call runs through
 * safeMonitor, so a monitor failure is logged and never reaches the caller.
 */
package com.pelrilia.leopard.livecall.monitor

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.infra.monitor.api.perfs.CommonCostPerfMonitor
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.UUID
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

/**
 * 声音克隆流程步骤监控
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class VoiceCloneStepMonitor(
    val entryPoint: String,
    val sessionId: String
) {
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("VoiceCloneStepMonitor")

    /**
     * Sixteen hex characters of a random UUID with the dashes removed. It tags every log line and
     * keys the cost monitor.
     */
    val cloneId: String = UUID.randomUUID().toString().replace("-", "").take(16)

    /**
     * Steps started but not yet ended. startStep and endStep act only when add or remove changes
     * the set, so repeated starts or ends of a step emit nothing.
     */
    private val activeSteps = mutableSetOf<String>()
    /**
     * Set by fail and cleared by success. params() sends it with every event.
     */
    private var failReason: String = ""

    /**
     * Built on the first monitor event and then reused. The lazy initializer uses no
     * synchronization.
     */
    val costMonitor: CommonCostPerfMonitor by lazy(LazyThreadSafetyMode.NONE) { createCostMonitor(this) }

    fun entry() {
        safeMonitor("costStartData") { startEntryCost(this) }
        startStep(STEP_ENTRY)
        logInfo(STEP_ENTRY)
    }

    /**
     * The timestamp lets params() report elapsed recording time before recordComplete supplies a
     * duration.
     */
    fun recordStart() {
        recordStartTimeMs = System.currentTimeMillis()
        endStep(STEP_ENTRY)
        startStep(STEP_RECORD_START)
        logInfo(STEP_RECORD_START)
    }

    private var recordingDurationMs: Int = 0
    private var recordStartTimeMs: Long = 0L

    /**
     * A positive duration overrides the elapsed-time fallback in params().
     */
    fun recordComplete(duration: Int) {
        recordingDurationMs = duration
        endStep(STEP_RECORD_START)
        startStep(STEP_RECORD_COMPLETE)
        logInfo(STEP_RECORD_COMPLETE)
    }

    fun submit() {
        endStep(STEP_RECORD_COMPLETE)
        startStep(STEP_SUBMIT)
        logInfo(STEP_SUBMIT)
    }

    /**
     * Success does not call costEndData, so the overall cost stays open until apply, fail or exit.
     */
    fun success() {
        failReason = ""
        endAllSteps()
        startStep(STEP_SUCCESS)
        endStep(STEP_SUCCESS)
        logInfo(STEP_SUCCESS)
    }

    /**
     * Reported at most once per instance. It leaves other open steps running.
     */
    fun preview() {
        if (hasPreviewReported) return
        hasPreviewReported = true
        startStep(STEP_PREVIEW)
        endStep(STEP_PREVIEW)
        logInfo(STEP_PREVIEW)
    }

    private var hasPreviewReported = false

    fun apply() {
        endAllSteps()
        startStep(STEP_APPLY)
        endStep(STEP_APPLY)
        safeMonitor("costEndData") { endApplyCost(this) }
        logInfo(STEP_APPLY)
    }

    /**
     * The reason is stored before endAllSteps, so the closing step events already carry it.
     */
    fun fail(reason: String) {
        failReason = reason
        endAllSteps()
        startStep(STEP_FAIL)
        endStep(STEP_FAIL)
        safeMonitor("costEndData") { reportFailCost(this) }
        logInfo(STEP_FAIL)
    }

    fun exit() {
        endAllSteps()
        startStep(STEP_EXIT)
        endStep(STEP_EXIT)
        safeMonitor("costEndData") { endExitCost(this) }
        logInfo(STEP_EXIT)
    }

    fun startStep(step: String) {
        if (!activeSteps.add(step)) {
            return
        }
        safeMonitor("costStepStartData:$step") { startStep(this, step) }
    }

    fun endStep(step: String) {
        if (!activeSteps.remove(step)) {
            return
        }
        safeMonitor("costStepEndData:$step") { finishStep(this, step) }
    }

    fun endAllSteps() {
        // Iterates over a copy because endStep removes entries. Removing from the live set during
        // forEach would throw ConcurrentModificationException.
        activeSteps.toList().forEach(::endStep)
    }

    fun params(): HashMap<String, String> {
        // After recordComplete(3200) the value is 3200. Without it, a recordStart 1500 ms ago
        // gives 1500. With neither call it is 0. coerceAtLeast stops a backward clock from giving
        // a negative value.
        val duration = when {
            recordingDurationMs > 0 -> recordingDurationMs
            recordStartTimeMs > 0L -> (System.currentTimeMillis() - recordStartTimeMs).coerceAtLeast(0L).toInt()
            else -> 0
        }
        return hashMapOf(
            "clone_id" to cloneId,
            "recording_duration_ms" to duration.toString(),
            "fail_reason" to failReason,
            "entry_point" to entryPoint,
            "session_id" to sessionId
        )
    }

    /**
     * runCatching catches any Throwable from block. It is logged with the action label and not
     * rethrown.
     */
    fun safeMonitor(action: String, block: () -> Unit) {
        runCatching { block() }.onFailure { error ->
            logger.error("$LOG_PREFIX cloneId=$cloneId action=$action error", error)
        }
    }

    fun logInfo(step: String) {
        logger.info("$LOG_PREFIX cloneId=$cloneId step=$step")
    }

    companion object {
        private const val LOG_PREFIX = "[VoiceCloneStep]"

        const val STEP_ENTRY = "entry"
        const val STEP_RECORD_START = "record_start"
        const val STEP_RECORD_COMPLETE = "record_complete"
        const val STEP_SUBMIT = "submit"
        const val STEP_SUCCESS = "success"
        const val STEP_APPLY = "apply"
        const val STEP_FAIL = "fail"
        const val STEP_EXIT = "exit"
        const val STEP_PREVIEW = "preview"

        const val FAIL_TIMEOUT = "timeout"
        const val FAIL_TIME_SHORT = "time_short"
        const val FAIL_NETWORK = "network"
        const val FAIL_ABORTED = "aborted"
        const val FAIL_UNKNOWN = "unknown"

        // The monitor's lambdas (lens VoiceCloneStepFunction and VoiceCloneStepTask call them too).
        @JvmStatic
        fun createCostMonitor(monitor: VoiceCloneStepMonitor): CommonCostPerfMonitor =
            PerfMonitorManager.getInstance().getCommonCostPerfMonitor(monitor.cloneId, "4145")

        @JvmStatic
        fun startEntryCost(monitor: VoiceCloneStepMonitor): Any = monitor.costMonitor.costStartData(monitor.params())

        @JvmStatic
        fun endApplyCost(monitor: VoiceCloneStepMonitor): Any = monitor.costMonitor.costEndData(monitor.params())

        @JvmStatic
        fun reportFailCost(monitor: VoiceCloneStepMonitor): Any = monitor.costMonitor.costEndData(monitor.params())

        @JvmStatic
        fun endExitCost(monitor: VoiceCloneStepMonitor): Any = monitor.costMonitor.costEndData(monitor.params())

        /**
         * Every step event sends a fresh params() snapshot, so the duration and fail reason are
         * current at that moment.
         */
        @JvmStatic
        fun startStep(monitor: VoiceCloneStepMonitor, step: String): Any = monitor.costMonitor.costStepStartData(step, monitor.params())

        @JvmStatic
        fun finishStep(monitor: VoiceCloneStepMonitor, step: String): Any = monitor.costMonitor.costStepEndData(step, monitor.params())
    }
}
