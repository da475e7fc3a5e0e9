/*
 * Measures bottom-tab navigation and reports counters through PerfMonitorManager: cold-start time
 * to tab readiness (M4), tab switch latency (M1) and jank during the switch animation (M2). A
 * switch starts in onSwitchStart, which stores one pending record under a new token and posts a
 * 2000 ms timeout on the main looper. onFirstFrame closes the record when its tab matches. A newer
 * start evicts the record as a fail, and onSwitchTimeout fails it only while its token still
 * matches. onAnimStart and onAnimEnd bracket a sampled JankFrameTracker, while
 * BottomNavMonitorLogic makes the numeric and sampling decisions.
 */
package com.pelrilia.leopard.bottomnavi.monitor

import android.os.Handler
import android.os.Looper
import com.pelrilia.leopard.navtask.BottomNavMonitorTask
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 底 Tab 切换监控（M1 切换耗时 / M4 冷启底 Tab 就绪耗时 / M2 切换动画掉帧）。
 *
 * 采样/耗时/类型判定落在 [BottomNavMonitorLogic]；掉帧采集由 [JankFrameTracker] 负责；
 * 本类只做状态机 + 上报。各入口 try-catch 吞异常，监控埋点不影响主流程。
 */
object BottomNavMonitor {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("BottomNavMonitor")

    /**
     * These are the event IDs for the switch cost, switch result, jank and cold-start bound
     * reports; each report is a count of 1 with a string map.
     */
    private const val EVENT_SWITCH_COST = "4181"
    private const val EVENT_SWITCH_RESULT = "4182"
    private const val EVENT_JANK = "4183"
    private const val EVENT_LAUNCH_BOUND = "4184"

    /** M4 只上报一次冷启 */
    @Volatile
    private var bottomNavReported = false

    // 冷启起点，非冷启为 0
    @Volatile
    private var coldStartAnchorTs: Long = 0L
    /**
     * Because this handler is bound to the main looper, the switch timeout is delivered on the
     * main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * At most one switch is in flight. It is cleared by a matching first frame or a matching
     * timeout, or replaced by the next start.
     */
    private var pendingSwitch: PendingSwitch? = null
    private var frameTracker: JankFrameTracker? = null
    /**
     * The counter is incremented before use, so the first token is 1 and 0 stays free as the
     * disabled-or-error return value of onSwitchStart.
     */
    private var tokenCounter: Long = 0L

    // === M4 冷启 ===

    /**
     * 记录冷启起点。
     * 仅冷启才记录；非冷启 anchor 置 0，onBottomNavReady 内 skip。
     */
    fun setColdLaunchAnchor(anchorTs: Long, isColdLaunch: Boolean) {
        if (!isSwitchMonitorEnabled()) return
        // A non-cold launch writes 0, which onBottomNavReady treats as having no anchor.
        coldStartAnchorTs = if (isColdLaunch) anchorTs else 0L
    }

    /**
     * 底 Tab 就绪时调用。
     * 首调时上报 cost = readyTs - coldStartAnchorTs；后续调用 no-op（bottomNavReported 去重）。
     * anchor<=0（非冷启）或 cost 越界时 skip。
     */
    fun onBottomNavReady(readyTs: Long) {
        if (!isSwitchMonitorEnabled() || bottomNavReported) return
        try {
            val anchor = coldStartAnchorTs
            // Returning here leaves bottomNavReported false, so a later call made after the anchor
            // is set can still report.
            if (anchor <= 0L) {
                logger.info("onBottomNavReady skip, no cold-start anchor")
                return
            }
            // The flag is set before validation, so an out-of-range cost still uses up the single
            // report. Example: anchor 1000 and ready 1850 give cost 850, which lies inside
            // 0..60000 and is reported.
            bottomNavReported = true
            val cost = BottomNavMonitorLogic.elapsedMs(anchor, readyTs)
            if (!BottomNavMonitorLogic.isValidCost(cost)) {
                logger.warn("onBottomNavReady invalid cost=$cost, skip M4")
                return
            }
            PerfMonitorManager.commonCount(EVENT_LAUNCH_BOUND, 1, hashMapOf("cost" to cost.toString()))
            logger.info("onBottomNavReady cost=${cost}ms")
        } catch (e: Exception) {
            logger.error("onBottomNavReady error", e)
        }
    }

    // === M1 耗时 ===

    /** 用户点击底 Tab 时调用，返回 token；监控关闭或出错时返回 0。 */
    fun onSwitchStart(fromTabId: String, toTabId: String, clickTs: Long): Long {
        if (!isSwitchMonitorEnabled()) return 0L
        return try {
            tokenCounter += 1
            val newToken = tokenCounter
            val action = BottomNavMonitorLogic.resolveStartAction(
                current = pendingSwitch,
                newToken = newToken,
            )
            // 上一个 start 未回调：evict 上报 fail，再取代
            if (action.shouldReportEvictedAsFail) {
                // The old token's posted timeout is removed before the old switch is reported as a
                // fail with reason "evicted".
                cancelTimeout()
                finishPendingSwitch(pendingSwitch, success = false, reason = "evicted")
                logger.info("onSwitchStart evict prev pending token=${action.evictedToken}")
            }
            // The evicted record is only reported and is never restored.
            pendingSwitch = PendingSwitch(newToken, fromTabId, toTabId, clickTs)
            scheduleTimeout(newToken, clickTs)
            logger.info("onSwitchStart token=$newToken $fromTabId->$toTabId")
            newToken
        } catch (e: Exception) {
            logger.error("onSwitchStart error", e)
            0L
        }
    }

    /** Tab 内容首帧绘制完成后调用 */
    fun onFirstFrame(toTabId: String, isNewFragment: Boolean, frameTs: Long) {
        if (!isSwitchMonitorEnabled()) return
        try {
            val current = pendingSwitch ?: return
            // toTab 不匹配：保留 pending，拒绝误匹配
            if (current.toTabId != toTabId) {
                logger.info("onFirstFrame toTab mismatch pending=${current.toTabId} actual=$toTabId, skip")
                return
            }
            // The timeout is removed and pending is cleared before any report, so no later timeout
            // or frame for this switch can report it again.
            cancelTimeout()
            pendingSwitch = null
            val cost = BottomNavMonitorLogic.elapsedMs(current.startTs, frameTs)
            val switchType = BottomNavMonitorLogic.describeSwitchType(toTabId, isNewFragment)
            // An out-of-range cost drops only the cost event; the result event below is still sent
            // as success.
            if (BottomNavMonitorLogic.isValidCost(cost)) {
                reportSwitchCost(current, cost, switchType)
            } else {
                logger.warn("onFirstFrame invalid cost=$cost, skip M1")
            }
            finishPendingSwitch(current, success = true, reason = "success")
            logger.info("onFirstFrame token=${current.token} cost=${cost}ms type=$switchType")
        } catch (e: Exception) {
            logger.error("onFirstFrame error", e)
        }
    }

    // === M2 掉帧 ===

    /**
     * 切换动画开始时调用。
     * 命中 shouldSample 时启动 JankFrameTracker；未命中 skip。已有 tracker 先 stop 释放。
     */
    fun onAnimStart(toTabId: String, animType: String) {
        if (!isSwitchMonitorEnabled()) return
        try {
            // The rate is read on each animation start. An empty or non-numeric value falls back
            // to 0.1, and any other value is clamped to 0..1. Example: raw "" gives 0.1, and a
            // Math.random() of 0.05 is below 0.1, so a tracker starts.
            val sampleRateRaw = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigString("LP_BOTTOM_NAV_FRAME_SAMPLE_RATE", "")
            val sampleRate = BottomNavMonitorLogic.parseSampleRate(
                sampleRateRaw, 0.1,
            )
            if (!BottomNavMonitorLogic.shouldSample(sampleRate, Math.random())) return
            // This stops a tracker left by an earlier start that never reached onAnimEnd, and its
            // result is discarded.
            frameTracker?.stop()
            val tracker = JankFrameTracker(toTabId, animType)
            tracker.start()
            frameTracker = tracker
        } catch (e: Exception) {
            logger.error("onAnimStart error", e)
        }
    }

    /**
     * 切换动画结束时调用。命中采样才有 tracker；stop 返回 JankResult 时上报。
     */
    fun onAnimEnd() {
        if (!isSwitchMonitorEnabled()) return
        try {
            val tracker = frameTracker ?: return
            // The field is cleared before stop, so no tracker stays referenced even if stop
            // throws.
            frameTracker = null
            // When stop returns null, nothing is reported.
            val result = tracker.stop() ?: return
            reportJank(result)
            logger.info("onAnimEnd jank=${result.jankFrames}/${result.totalFrames} type=${result.animType}")
        } catch (e: Exception) {
            logger.error("onAnimEnd error", e)
        }
    }

    // === Internal ===

    private fun isSwitchMonitorEnabled(): Boolean {
        // A config lookup that throws counts as enabled, matching the default of true.
        // onSwitchTimeout does not consult this switch.
        return runCatching {
            ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean(
                    "LP_BOTTOM_NAV_MONITOR_SWITCH",
                    true,
                )
        }.getOrDefault(true)
    }

    private fun scheduleTimeout(token: Long, startTs: Long) {
        cancelTimeout()
        // 超时仍未等到首帧：结束 pending 并上报 fail
        val runnable = BottomNavMonitorTask(token)
        timeoutRunnable = runnable
        // The task for this token is posted 2000 ms later; cancelTimeout removes it through
        // timeoutRunnable.
        mainHandler.postDelayed(runnable, 2000L)
    }

    @JvmStatic
    fun onSwitchTimeout(token: Long) {
        try {
            val current = pendingSwitch
            if (current != null && current.token == token) {
                pendingSwitch = null
                finishPendingSwitch(current, success = false, reason = "timeout")
                logger.info("switch timeout token=$token")
            }
        } catch (e: Exception) {
            logger.error("timeout runnable error", e)
        }
    }

    private fun cancelTimeout() {
        timeoutRunnable?.let { mainHandler.removeCallbacks(it) }
        timeoutRunnable = null
    }

    /**
     * This holds the one posted timeout so removeCallbacks can target it, and it is null when none
     * is posted.
     */
    private var timeoutRunnable: Runnable? = null

    private fun finishPendingSwitch(pending: PendingSwitch?, success: Boolean, reason: String) {
        // A null pending record means there is nothing to report.
        pending ?: return
        PerfMonitorManager.commonCount(
            EVENT_SWITCH_RESULT, 1,
            hashMapOf(
                "fromTab" to pending.fromTabId,
                "toTab" to pending.toTabId,
                "result" to if (success) "success" else "fail",
                "reason" to reason,
            ),
        )
    }

    /**
     * The cost is sent as milliseconds in string form, together with the type from
     * describeSwitchType: chat, first or reuse.
     */
    private fun reportSwitchCost(pending: PendingSwitch, cost: Long, switchType: String) {
        PerfMonitorManager.commonCount(
            EVENT_SWITCH_COST, 1,
            hashMapOf(
                "fromTab" to pending.fromTabId,
                "toTab" to pending.toTabId,
                "switchType" to switchType,
                "cost" to cost.toString(),
            ),
        )
    }

    private fun reportJank(result: JankResult) {
        // jankRatio is an integer percentage using truncating division, and zero total frames
        // gives "0" instead of dividing by zero. Example: 6 jank frames out of 40 give 600 / 40 =
        // 15.
        PerfMonitorManager.commonCount(
            EVENT_JANK, 1,
            hashMapOf(
                "toTab" to result.toTabId,
                "animType" to result.animType,
                "totalFrames" to result.totalFrames.toString(),
                "jankFrames" to result.jankFrames.toString(),
                "jankRatio" to if (result.totalFrames > 0) {
                    (result.jankFrames * 100 / result.totalFrames).toString()
                } else {
                    "0"
                },
            ),
        )
    }

}
