package com.pelrilia.leopard.livecall.monitor

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.infra.monitor.api.perfs.CommonCostPerfMonitor
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Role list page monitor.
 * Records step-level durations for entering the list, creating a role,
 * selecting a role, and completing the create flow.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class RoleListViewMonitor(val entryPoint: String, val sessionId: String) {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("RoleListViewMonitor")
    /**
     * Fetched on first use without locking (NONE), so this object is meant to be used from one
     * thread.
     */
    private val costMonitorDelegate = lazy(LazyThreadSafetyMode.NONE) { supplyFirst(this) }
    val costMonitor: CommonCostPerfMonitor
        get() = costMonitorDelegate.value
    private val activeSteps = linkedSetOf<String>()
    private var currentRoleId: String = ""
    private var currentAbandoned: String = ""
    private var formCompleteReported = false
    private var createEntryTs: Long = 0L

    /**
     * Step and abandon key definitions.
     */
    companion object {
        // Top-level scene step keys
        const val STEP_ENTRY = "entry"
        const val STEP_CREATE_ENTRY = "create_entry"
        const val STEP_ROLE_SELECT = "role_select"
        const val STEP_FORM_COMPLETE = "form_complete"
        const val STEP_BACK_TO_LIST = "back_to_list"
        const val STEP_EXIT = "exit"
        const val STEP_SUBMIT = "submit"
        const val STEP_SUCCESS = "success"
        const val STEP_FAIL = "fail"

        // Sub-step keys of the create flow
        const val STEP_CREATE_FORM_VIEW = "create_form_view"
        const val STEP_VOICE_SELECT = "voice_select"
        const val STEP_VOICE_CLONE = "voice_clone"

        // Abandon values
        const val ABANDONED_ROLE_LIST = "role_list"
        const val ABANDONED_CREATE_FORM = "create_form"
        const val ABANDONED_VOICE_SELECT = "voice_select"
        const val ABANDONED_VOICE_CLONE = "voice_clone"
        const val ABANDONED_GENERATING_VOICE = "generating_voice"

        private const val LOG_PREFIX = "[RoleListView]"

        // The monitor's lambdas in source order (lens RoleListSupplier 0-4 and RoleListViewSupplier call them too):
        // the cost monitor, the entry's start record, the end records of roleSelect / exit / exitIfNotAbandoned.
        @JvmStatic
        fun supplyFirst(monitor: RoleListViewMonitor): CommonCostPerfMonitor =
            PerfMonitorManager.getInstance().getCommonCostPerfMonitor(monitor.sessionId, "4146")

        @JvmStatic
        fun supplySecond(monitor: RoleListViewMonitor): Any = monitor.costMonitor.costStartData(monitor.params())

        @JvmStatic
        fun supplyThird(monitor: RoleListViewMonitor): Any = monitor.costMonitor.costEndData(monitor.params())

        @JvmStatic
        fun supplyFourth(monitor: RoleListViewMonitor): Any = monitor.costMonitor.costEndData(monitor.params())

        @JvmStatic
        fun supplyFifth(monitor: RoleListViewMonitor): Any = monitor.costMonitor.costEndData(monitor.params())

        @JvmStatic
        fun reportStepStart(monitor: RoleListViewMonitor, step: String): Any = monitor.costMonitor.costStepStartData(step, monitor.params())

        @JvmStatic
        fun reportStepEnd(monitor: RoleListViewMonitor, step: String): Any = monitor.costMonitor.costStepEndData(step, monitor.params())
    }

    /* Entry */

    /**
     * Start the overall cost record and the entry step.
     */
    fun entry() {
        safeMonitor("costStartData") { supplySecond(this) }
        startStep(STEP_ENTRY)
        logInfo(STEP_ENTRY)
    }

    /* Create entry */

    /**
     * Record the start time of the create flow and transition from entry to create_entry.
     */
    fun createEntry() {
        createEntryTs = System.currentTimeMillis()
        endStep(STEP_ENTRY)
        startStep(STEP_CREATE_ENTRY)
        logInfo(STEP_CREATE_ENTRY)
    }

    /* Create form view */

    /**
     * Transition from create_entry to create_form_view.
     */
    fun createFormView() {
        endStep(STEP_CREATE_ENTRY)
        startStep(STEP_CREATE_FORM_VIEW)
        logInfo(STEP_CREATE_FORM_VIEW)
    }

    /* Voice select */

    /**
     * Transition from create_form_view to voice_select.
     */
    fun voiceSelect() {
        endStep(STEP_CREATE_FORM_VIEW)
        startStep(STEP_VOICE_SELECT)
        logInfo(STEP_VOICE_SELECT)
    }

    /* Voice clone */

    /**
     * Transition from voice_select to voice_clone.
     */
    fun voiceClone() {
        endStep(STEP_VOICE_SELECT)
        startStep(STEP_VOICE_CLONE)
        logInfo(STEP_VOICE_CLONE)
    }

    /* Submit */

    /**
     * End all running steps and enter the submit phase.
     */
    fun submit() {
        // Every running step, including create-flow sub-steps, is closed before submit starts.
        endAllSteps()
        startStep(STEP_SUBMIT)
        logInfo(STEP_SUBMIT)
    }

    /* Form complete */

    /**
     * End the form sub-steps and record form_complete once.
     */
    fun formComplete() {
        // Reported at most once per monitor instance; the flag is never reset.
        if (formCompleteReported) return
        formCompleteReported = true
        endStep(STEP_VOICE_CLONE)
        endStep(STEP_VOICE_SELECT)
        endStep(STEP_CREATE_FORM_VIEW)
        // Starting and ending at once records form_complete as a single point rather than a span.
        startStep(STEP_FORM_COMPLETE)
        endStep(STEP_FORM_COMPLETE)
        logInfo(STEP_FORM_COMPLETE)
    }

    /* Success */

    /**
     * Role creation returns successfully.
     */
    fun success(roleId: String) {
        currentRoleId = roleId
        // Clears any abandoned value recorded earlier, so later reports show the flow as not
        // abandoned.
        currentAbandoned = ""
        endAllSteps()
        startStep(STEP_SUCCESS)
        endStep(STEP_SUCCESS)
        logInfo(STEP_SUCCESS)
    }

    /* Fail */

    /**
     * Role creation request fails.
     */
    fun fail() {
        endAllSteps()
        startStep(STEP_FAIL)
        endStep(STEP_FAIL)
        logInfo(STEP_FAIL)
    }

    /* Role select */

    /**
     * A role is selected; ends the overall cost record.
     */
    fun roleSelect(roleId: String) {
        currentRoleId = roleId
        currentAbandoned = ""
        endStep(STEP_ENTRY)
        startStep(STEP_ROLE_SELECT)
        endStep(STEP_ROLE_SELECT)
        safeMonitor("costEndData") { supplyThird(this) }
        logInfo(STEP_ROLE_SELECT)
    }

    /* Back to list */

    /**
     * Record the back_to_list step.
     */
    fun backToList() {
        startStep(STEP_BACK_TO_LIST)
        endStep(STEP_BACK_TO_LIST)
        logInfo(STEP_BACK_TO_LIST)
    }

    /* Exit */

    /**
     * Set is_abandoned to the given value, end all steps and the overall cost record.
     */
    fun exit(abandonedAt: String) {
        currentAbandoned = abandonedAt
        endAllSteps()
        startStep(STEP_EXIT)
        endStep(STEP_EXIT)
        safeMonitor("costEndData") { supplyFourth(this) }
        logInfo(STEP_EXIT)
    }

    /**
     * Like [exit], but keeps an already recorded abandoned value and only uses the fallback otherwise.
     */
    fun exitIfNotAbandoned(fallbackAbandoned: String) {
        // Keeps a value set earlier by updateAbandoned or exit; only an empty value takes the
        // fallback.
        if (currentAbandoned.isEmpty()) {
            currentAbandoned = fallbackAbandoned
        }
        endAllSteps()
        startStep(STEP_EXIT)
        endStep(STEP_EXIT)
        safeMonitor("costEndData") { supplyFifth(this) }
        logInfo(STEP_EXIT)
    }

    /**
     * Record the abandoned value unless one is already set.
     */
    fun updateAbandoned(abandonedAt: String) {
        if (currentAbandoned.isEmpty()) {
            currentAbandoned = abandonedAt
        }
    }

    fun safeMonitor(action: String, block: () -> Unit) {
        runCatching {
            // Any failure in the monitor is caught and only logged, so reporting never breaks the
            // page flow.
            block()
        }.onFailure {
            logger.error("$LOG_PREFIX action=$action error", it)
        }
    }

    fun startStep(step: String) {
        // A step already active is not started again, so repeated calls never report a second
        // start until it has ended.
        if (!activeSteps.add(step)) return
        safeMonitor("costStepStartData:$step") { reportStepStart(this, step) }
    }

    fun endStep(step: String) {
        // Ending a step that is not active does nothing, which lets the transition methods end a
        // step without checking whether it was started.
        if (!activeSteps.remove(step)) return
        safeMonitor("costStepEndData:$step") { reportStepEnd(this, step) }
    }

    fun endAllSteps() {
        // Iterates over a copy because endStep removes from activeSteps; steps end in the order
        // they were started.
        activeSteps.toList().forEach { step ->
            endStep(step)
        }
    }

    fun durationFromStart(): String {
        // Zero means createEntry was never called, so the duration is left empty. Example:
        // createEntry at 1000 ms and a report at 3500 ms gives "2500"; a clock set backwards gives
        // "0".
        if (createEntryTs == 0L) return ""
        val now = System.currentTimeMillis()
        return (now - createEntryTs).coerceAtLeast(0L).toString()
    }

    /**
     * Built fresh for every report, so each one carries the current duration, role and abandoned
     * value.
     */
    fun params(): HashMap<String, String> {
        return hashMapOf(
            "entry_point" to entryPoint,
            "duration_from_start_ms" to durationFromStart(),
            "is_abandoned" to currentAbandoned,
            "role_id" to currentRoleId,
            "session_id" to sessionId
        )
    }

    fun logInfo(step: String) {
        logger.info("$LOG_PREFIX step=$step roleId=$currentRoleId")
    }
}
