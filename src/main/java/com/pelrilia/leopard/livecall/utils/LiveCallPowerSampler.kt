/*
 * Samples this process's CPU use, battery state and thermal status on a fixed schedule during one
 * live-call session, groups the samples into windows that are logged, and raises alerts through
 * onAlert when a window closes for high CPU, overheating or fast drain. start reads config once
 * and schedules sampleSafely on one daemon thread. Each tick collects raw readings outside the
 * lock, then processSampleLocked turns them into a PowerSample under the lock, feeds both the
 * window list and the session-wide SessionAggregator, updates consecutive-breach counters and
 * decides whether to close the window. A closed window is logged and dispatched after the lock is
 * released, and stop logs the last window and resets everything so start can run again.
 */
package com.pelrilia.leopard.livecall.utils

import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.os.Process
import com.alipay.android.phone.lens.obfuscated.WindowInsetsUtils
import com.alipay.dexaop.power.sample.BatteryHelper
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * 耗电信息采样器。
 *
 * - 周期采样：CPU 使用率、电池电量、电流、温度、充电状态、热状态等关键信息
 * - 按窗口输出日志；满足高 CPU / 过热 / 耗电过快条件时通过 onAlert 回调告警
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallPowerSampler(
    private val context: Context,
    private val sessionId: String,
    private val onAlert: (PowerAlertEvent) -> Unit
) {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_PowerSampler")

    /**
     * Guards samples, the counters, baseline, started, the aggregator and the cached config; every
     * method ending in Locked is called here with this lock already held.
     */
    private val lock = Any()
    private val samples = mutableListOf<PowerSample>()
    /**
     * Live counts of back-to-back samples over the CPU or temperature threshold; any sample under
     * the threshold resets them to 0.
     */
    private var consecutiveHighCpu = 0
    private var consecutiveOverheat = 0
    /**
     * Copies of the live counters taken when a window closes, because clearWindowLocked zeroes the
     * live ones before dispatchReport runs and reports the count.
     */
    private var flushedHighCpu = 0
    private var flushedOverheat = 0
    private val sessionAggregator = SessionAggregator()
    /**
     * At least 1, so the divisor in calcCpuPercent is never zero.
     */
    private val availableProcessors = Runtime.getRuntime().availableProcessors().coerceAtLeast(1)

    private var executor: ScheduledExecutorService? = null
    private var started: Boolean = false
    private var baseline: Baseline? = null
    private var sessionStartMs: Long = 0L

    // ─── 缓存配置值（start 时读取一次，stop 时重置） ───────────────────
    private var cachedIntervalMs: Long = 0L
    /**
     * Read from config in start and compared directly: CPU percent against cachedHighCpuPercent,
     * °C against cachedOverheatTempC, and battery-level points against cachedDrainFastPercent.
     */
    private var cachedSevereEnabled: Boolean = false
    private var cachedHighCpuPercent: Int = 0
    private var cachedOverheatTempC: Int = 0
    private var cachedDrainFastPercent: Int = 0

    /**
     * Readings taken outside the lock so that battery and system-service calls never hold it.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    data class RawSampleData(
        val nowMs: Long,
        val cpuTimeMs: Long,
        val battery: BatterySnapshot,
        val thermalStatus: Int
    )

    /**
     * The previous sample point; each CPU percentage is measured from here to the next sample.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    data class Baseline(
        val timestampMs: Long,
        val cpuTimeMs: Long
    )

    /** 初始化基线数据（采样间隔起点） */
    fun createBaseline(): Baseline {
        /**
         * Pairs wall-clock time with the process's CPU time so both deltas cover the same span.
         */
        return Baseline(
            timestampMs = System.currentTimeMillis(),
            cpuTimeMs = Process.getElapsedCpuTime()
        )
    }

    /** 计算 CPU 使用率百分比（相对于全核归一化） */
    fun calcCpuPercent(cpuNowMs: Long, cpuBeforeMs: Long, elapsedMs: Long): Float {
        // Clamped at 0 so a smaller CPU reading never yields a negative percentage.
        val cpuDeltaMs = max(0L, cpuNowMs - cpuBeforeMs)
        // CPU time is spread over all cores: 2000 ms CPU over 5000 ms elapsed on 4 cores gives
        // 2000/5000/4*100 = 10%; the result is also capped at 100.
        return (cpuDeltaMs.toDouble() / elapsedMs.toDouble() / availableProcessors.toDouble() * 100.0)
            .coerceIn(0.0, 100.0).toFloat()
    }

    /** 开始采样循环（幂等） */
    fun start() {
        synchronized(lock) {
            // A repeat call while running does nothing, so only one executor ever exists.
            if (started) return
            // 缓存配置值，各方法直接读内存
            val cs = configService()
            // When disabled, started stays false, so a later start reads the config again.
            if (!cs.getConfigBoolean(KEY_ENABLED, DEFAULT_ENABLED)) {
                logger.info("start skipped, sampler disabled by config")
                return
            }
            cachedIntervalMs = cs.getConfigInt(KEY_INTERVAL_MS, DEFAULT_INTERVAL_MS).toLong()
            cachedSevereEnabled = cs.getConfigBoolean(KEY_SEVERE_ENABLED, DEFAULT_SEVERE_ENABLED)
            cachedHighCpuPercent = cs.getConfigInt(KEY_HIGH_CPU, DEFAULT_HIGH_CPU)
            cachedOverheatTempC = cs.getConfigInt(KEY_OVERHEAT_TEMP_C, DEFAULT_OVERHEAT_TEMP_C)
            cachedDrainFastPercent = cs.getConfigInt(KEY_DRAIN_FAST_PERCENT, DEFAULT_DRAIN_FAST_PERCENT)

            // The baseline is taken now, so the first tick, one interval later, measures a full
            // interval against it.
            baseline = createBaseline()
            sessionStartMs = System.currentTimeMillis()
            sessionAggregator.reset()
            started = true

            val exe = Executors.newSingleThreadScheduledExecutor(SamplerThreadFactory()).apply {
                // The first run waits one interval, then runs at a fixed rate; with a single
                // thread, ticks never overlap.
                scheduleAtFixedRate({ sampleSafely() }, cachedIntervalMs, cachedIntervalMs, TimeUnit.MILLISECONDS)
            }
            executor = exe

            logger.info("start sessionId=$sessionId, interval=${cachedIntervalMs}ms")
        }
    }

    /** 停止采样循环（幂等），输出剩余窗口日志并重置状态 */
    fun stop() {
        val closeRemain: PowerWindowReport?
        synchronized(lock) {
            if (!started) return
            started = false
            // Built before clearWindowLocked empties the samples; null when nothing was sampled
            // since the last window closed.
            closeRemain = buildReportLocked(REASON_SESSION_END)
            // A tick already running can still reach processSampleLocked, but it returns null
            // there because started is now false.
            executor?.shutdownNow()
            executor = null
            baseline = null
            clearWindowLocked()
            sessionAggregator.reset()
            // 清除缓存配置
            cachedIntervalMs = 0L
            cachedSevereEnabled = false
            cachedHighCpuPercent = 0
            cachedOverheatTempC = 0
            cachedDrainFastPercent = 0
            // The closing window is only logged and never passed to dispatchReport, so a session
            // end never raises an alert.
            if (closeRemain != null) {
                logger.info("perf_window_stop $closeRemain")
            }
        }
        logger.info("stop sessionId=$sessionId")
    }

    /** 触发一次采样，窗口报文在锁外分发 */
    fun sample() {
        // Collected outside the lock; the lock is held only to update state, and onAlert runs
        // after it is released.
        val data = collectRawData()
        val report = synchronized(lock) {
            processSampleLocked(data)
        }
        report?.let { dispatchReport(it) }
    }

    /**
     * 返回当前会话摘要。
     * 未启动或尚无采样数据时返回 null。
     */
    fun getSessionSummary(): PowerSessionSummary? {
        synchronized(lock) {
            // stop resets the aggregator, so after stop this returns null until start runs and a
            // sample arrives.
            if (!started || sessionAggregator.isEmpty()) return null
            return sessionAggregator.build(sessionId, sessionStartMs)
        }
    }

    /** 采集原始采样数据 */
    fun collectRawData(): RawSampleData {
        return RawSampleData(
            nowMs = System.currentTimeMillis(),
            cpuTimeMs = Process.getElapsedCpuTime(),
            battery = currentBatterySnapshot(),
            thermalStatus = currentThermalStatus()
        )
    }

    /** 处理采样：更新基线 + 生成窗口内数据 + 检查 flush 条件 */
    fun processSampleLocked(data: RawSampleData): PowerWindowReport? {
        if (!started) return null
        // With no baseline, this sample only seeds one and yields no data point.
        val prevBaseline = baseline ?: return null.also {
            baseline = Baseline(timestampMs = data.nowMs, cpuTimeMs = data.cpuTimeMs)
        }
        // Moved forward before the elapsed check, so even a rejected sample becomes the starting
        // point for the next one.
        baseline = Baseline(timestampMs = data.nowMs, cpuTimeMs = data.cpuTimeMs)
        val elapsedMs = data.nowMs - prevBaseline.timestampMs
        // Zero or negative when the wall clock stood still or went back; the sample is dropped.
        if (elapsedMs <= 0L) return null

        val cpuPercent = calcCpuPercent(data.cpuTimeMs, prevBaseline.cpuTimeMs, elapsedMs)
        val sampleModel = buildPowerSample(data, elapsedMs, cpuPercent)
        samples.add(sampleModel)
        // The aggregator gets every sample even if this one closes the window, so the session
        // totals span all windows.
        sessionAggregator.accept(sampleModel)
        // Counters must be updated before the flush check, which reads them.
        updateSevereCounterLocked(sampleModel)
        return checkFlushConditionLocked()
    }

    /** 组装单次采样样本模型 */
    fun buildPowerSample(
        data: RawSampleData,
        elapsedMs: Long,
        cpuPercent: Float
    ): PowerSample {
        // Capacity is truncated to an int and held to -1..100; the raw temperature is divided by
        // ten, so 385 becomes 38.5 °C and the -1 fallback becomes -0.1 °C.
        return PowerSample(
            timestampMs = data.nowMs,
            intervalMs = elapsedMs,
            cpuUsagePercent = cpuPercent,
            batteryLevel = data.battery.capacity.toInt().coerceIn(-1, 100),
            batteryCurrentUa = data.battery.currentNow,
            batteryTempC = data.battery.temperature / 10.0f,
            isPlugged = data.battery.isPlugged,
            thermalStatus = data.thermalStatus
        )
    }

    /** 更新连续异常计数（不直接产生告警，仅维护计数器） */
    fun updateSevereCounterLocked(sample: PowerSample) {
        // With a threshold of 70, readings of 75 and 72 give counts 1 and 2, and a following 65
        // resets the count to 0.
        consecutiveHighCpu = if (sample.cpuUsagePercent >= cachedHighCpuPercent.toFloat()) consecutiveHighCpu + 1 else 0
        consecutiveOverheat = if (sample.batteryTempC >= cachedOverheatTempC.toFloat()) consecutiveOverheat + 1 else 0
    }

    /** 检查是否满足窗口输出条件 */
    fun checkFlushConditionLocked(): PowerWindowReport? {
        // The report is null only when the window is empty, and then the counters and samples are
        // left as they are.
        val reason = detectFlushReasonLocked() ?: return null
        val window = buildReportLocked(reason) ?: return null
        // Copied before clearWindowLocked resets them, so the alert can still report how many
        // breaches closed the window.
        flushedHighCpu = consecutiveHighCpu
        flushedOverheat = consecutiveOverheat
        clearWindowLocked()
        return window
    }

    /** 清空窗口缓存与连续异常计数 */
    fun clearWindowLocked() {
        samples.clear()
        consecutiveHighCpu = 0
        consecutiveOverheat = 0
    }

    /** 判断触发窗口输出的原因 */
    fun detectFlushReasonLocked(): String? {
        // Priority is high CPU, then overheat, then fast drain, then size. With the severe flag
        // off, the counters still run but only the 60-sample size limit closes a window.
        if (cachedSevereEnabled) {
            // Two breaches in a row are needed; a single spike never closes the window.
            if (consecutiveHighCpu >= 2) return REASON_SEVERE
            if (consecutiveOverheat >= 2) return REASON_OVERHEAT
            if (isDrainFastLocked()) return REASON_DRAIN_FAST
        }
        if (samples.size >= INTERNAL_FLUSH_COUNT) return REASON_PERIODIC
        return null
    }

    /** 生成当前窗口报文 */
    fun buildReportLocked(reason: String): PowerWindowReport? {
        if (samples.isEmpty()) return null
        // The window length is the sum of the sample intervals, e.g. three samples of about 5000
        // ms give about 15000 ms.
        val windowIntervalMs = samples.sumOf { it.intervalMs }
        return assembleWindowReport(reason, windowIntervalMs)
    }

    /** 分发窗口与告警 */
    fun dispatchReport(report: PowerWindowReport) {
        logger.info("perf_window $report")
        // Only the three severe reasons raise an alert; periodic and session_end windows are only
        // logged.
        when (report.reason) {
            REASON_SEVERE -> {
                onAlert(
                    PowerAlertEvent(
                        alertType = "high_cpu",
                        report = report,
                        extras = mapOf(
                            "high_cpu_threshold" to cachedHighCpuPercent.toString(),
                            "consecutive_count" to flushedHighCpu.toString()
                        )
                    )
                )
            }
            REASON_OVERHEAT -> {
                onAlert(
                    PowerAlertEvent(
                        alertType = "overheat",
                        report = report,
                        extras = mapOf(
                            "overheat_threshold_c" to cachedOverheatTempC.toString(),
                            "consecutive_count" to flushedOverheat.toString()
                        )
                    )
                )
            }
            REASON_DRAIN_FAST -> {
                onAlert(
                    PowerAlertEvent(
                        alertType = "drain_fast",
                        report = report,
                        extras = mapOf(
                            "drain_fast_threshold" to cachedDrainFastPercent.toString()
                        )
                    )
                )
            }
            else -> Unit
        }
    }

    /** 组装窗口报文 */
    fun assembleWindowReport(reason: String, windowIntervalMs: Long): PowerWindowReport {
        // sessionElapsedMs is the time since the session started, not the window's length, which
        // goes in durationMs; the sum of the intervals is used only when no start time was set.
        val windowDurationMs = if (sessionStartMs > 0L) {
            System.currentTimeMillis() - sessionStartMs
        } else {
            windowIntervalMs
        }
        // Start values come from the first sample and end values from the last, with -1 or 0 when
        // there are none; the average current uses integer division and is truncated.
        return PowerWindowReport(
            sessionId = sessionId,
            sessionElapsedMs = windowDurationMs,
            reason = reason,
            sampleCount = samples.size,
            durationMs = windowIntervalMs,
            isPlugged = samples.lastOrNull()?.isPlugged ?: -1,
            batteryLevelStart = samples.firstOrNull()?.batteryLevel ?: -1,
            batteryLevelEnd = samples.lastOrNull()?.batteryLevel ?: -1,
            batteryCurrentAvgUa = avgLong(samples) { it.batteryCurrentUa.toLong() }.toInt(),
            batteryCurrentMaxUa = samples.maxOfOrNull { it.batteryCurrentUa } ?: 0,
            batteryTempStartC = samples.firstOrNull()?.batteryTempC ?: 0f,
            batteryTempEndC = samples.lastOrNull()?.batteryTempC ?: 0f,
            batteryTempMaxC = samples.maxOfOrNull { it.batteryTempC } ?: 0f,
            thermalStatusMax = samples.maxOfOrNull { it.thermalStatus } ?: THERMAL_NONE
        )
    }

    /** 窗口内未充电且电量下降达到阈值（不足 2 个样本时返回 false） */
    fun isDrainFastLocked(): Boolean {
        // Two samples are needed to measure a drop.
        if (samples.size < 2) return false
        val first = samples.firstOrNull() ?: return false
        val last = samples.lastOrNull() ?: return false
        // Only a plug state of exactly 0 counts as unplugged, so the -1 fallback from a failed
        // battery read never reports a drain.
        if (last.isPlugged != 0) return false
        val drop = first.batteryLevel - last.batteryLevel
        // With a threshold of 2, levels going from 80 to 77 give a drop of 3 and close the window
        // as drain_fast; a rising level gives a negative drop and never does.
        return drop >= cachedDrainFastPercent
    }

    /** 计算窗口内长整型平均值 */
    fun avgLong(samples: List<PowerSample>, selector: (PowerSample) -> Long): Long {
        // Returns 0 for an empty list; otherwise the sum is divided as an integer, so averages of
        // -300000 and -300001 give -300000.
        if (samples.isEmpty()) return 0L
        var sum = 0L
        for (sample in samples) {
            sum += selector(sample)
        }
        return sum / samples.size
    }

    /**
     * 从 BatteryHelper 采集电池信息快照。
     * 返回 BatterySnapshot，含 capacity/cur/temperature/isPlugged 等详细字段；失败时返回含 -1 的兜底对象。
     */
    fun currentBatterySnapshot(): BatterySnapshot {
        // Any failure or null result gives the -1 fallback snapshot, so a tick still records a
        // sample with unknown battery values.
        return try {
            val bi = BatteryHelper.getBatteryInfo(context)
            if (bi != null) {
                BatterySnapshot(
                    timestamp = System.currentTimeMillis(),
                    page = "",
                    event = "",
                    capacity = bi.capacity,
                    capacityUah = bi.capacityUah,
                    temperature = bi.temperature,
                    isPlugged = bi.isPlugged,
                    currentNow = bi.cur,
                    health = bi.health,
                    screenBrightness = bi.screenBrightness,
                    staticSessionId = sessionId,
                    invokeSessionId = sessionId
                )
            } else {
                logger.warn("currentBatterySnapshot, BatteryHelper.getBatteryInfo returned null")
                emptyBatterySnapshot()
            }
        } catch (e: Throwable) {
            logger.error("currentBatterySnapshot failed", e)
            emptyBatterySnapshot()
        }
    }

    /** 构建含 -1 兜底字段的空 BatterySnapshot。 */
    fun emptyBatterySnapshot() = BatterySnapshot(
        timestamp = System.currentTimeMillis(),
        page = "",
        event = "",
        capacity = -1f,
        capacityUah = -1,
        temperature = -1,
        isPlugged = -1,
        currentNow = -1,
        health = -1,
        screenBrightness = -1,
        staticSessionId = sessionId,
        invokeSessionId = sessionId
    )

    /** 获取当前热状态（API 29 以下或失败时返回 0） */
    fun currentThermalStatus(): Int {
        // Returns 0 below API 29 (Q), the same as THERMAL_NONE, so old devices never show thermal
        // stress.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return 0
        return try {
            // A missing or mistyped power service also gives 0.
            val pm = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return 0
            WindowInsetsUtils.getThermalStatus(pm)
        } catch (e: Throwable) {
            logger.error("currentThermalStatus failed", e)
            0
        }
    }

    /** 内部安全采样入口 */
    fun sampleSafely() {
        // Catches everything, because an exception escaping a scheduleAtFixedRate task cancels all
        // later runs.
        try {
            sample()
        } catch (e: Throwable) {
            logger.error("sample failed", e)
        }
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    class SamplerThreadFactory : ThreadFactory {
        override fun newThread(runnable: Runnable): Thread {
            // Daemon threads do not keep the process alive; each executor has just one of them.
            return Thread(runnable, "live-call-power-sampler").apply { isDaemon = true }
        }
    }

    /** 会话级累计统计，跨窗口汇总全部样本 */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    class SessionAggregator {
        private var batteryCurrentSum: Long = 0L
        private var tempEnd: Float = 0f
        private var tempMax: Float = 0f
        private var tempStart: Float = 0f
        private var thermalMax: Int = 0
        private var totalIntervalMs: Long = 0L
        private var totalSamples: Int = 0
        private var batteryLevelStart: Int = -1
        private var batteryLevelEnd: Int = -1
        /**
         * A sentinel; build reports 0 while it is unchanged.
         */
        private var batteryCurrentMax: Int = Int.MIN_VALUE
        private var isPluggedEnd: Int = -1

        fun accept(s: PowerSample) {
            totalSamples++
            totalIntervalMs += s.intervalMs
            // The start level is the first non-negative level, so samples whose battery read
            // failed (-1) are skipped for both start and end.
            if (batteryLevelStart < 0 && s.batteryLevel >= 0) {
                batteryLevelStart = s.batteryLevel
            }
            if (s.batteryLevel >= 0) {
                batteryLevelEnd = s.batteryLevel
            }
            batteryCurrentSum += s.batteryCurrentUa.toLong()
            if (s.batteryCurrentUa > batteryCurrentMax) {
                batteryCurrentMax = s.batteryCurrentUa
            }
            isPluggedEnd = s.isPlugged
            // The start temperature is the first sample's value even when that read failed and
            // gave -0.1 °C.
            if (totalSamples == 1) {
                tempStart = s.batteryTempC
            }
            tempEnd = s.batteryTempC
            // tempMax starts at 0, so readings below zero never raise it.
            if (s.batteryTempC > tempMax) {
                tempMax = s.batteryTempC
            }
            if (s.thermalStatus > thermalMax) {
                thermalMax = s.thermalStatus
            }
        }

        fun build(sessionId: String, sessionStartMs: Long): PowerSessionSummary? {
            if (totalSamples == 0) return null
            // The wall-clock time since start is used; the sum of the sample intervals only
            // applies when no start time was set.
            val durationMs = if (sessionStartMs > 0L) System.currentTimeMillis() - sessionStartMs else totalIntervalMs
            // Clamped at 0, so charging reports no drop; -1 means a start or end level was never
            // known.
            val batteryDrop = if (batteryLevelStart >= 0 && batteryLevelEnd >= 0) {
                (batteryLevelStart - batteryLevelEnd).coerceAtLeast(0)
            } else {
                -1
            }
            val avgCurrentUa = if (totalSamples > 0) (batteryCurrentSum / totalSamples).toInt() else 0
            val maxCurrentUa = if (batteryCurrentMax == Int.MIN_VALUE) 0 else batteryCurrentMax
            return PowerSessionSummary(
                sessionId,
                durationMs,
                totalSamples,
                batteryLevelStart,
                batteryLevelEnd,
                batteryDrop,
                avgCurrentUa,
                maxCurrentUa,
                tempStart,
                tempEnd,
                tempMax,
                tempEnd - tempStart,
                thermalMax,
                isPluggedEnd
            )
        }

        fun isEmpty(): Boolean = totalSamples == 0

        fun reset() {
            totalIntervalMs = 0L
            totalSamples = 0
            batteryLevelStart = -1
            batteryLevelEnd = -1
            batteryCurrentSum = 0L
            batteryCurrentMax = Int.MIN_VALUE
            isPluggedEnd = -1
            tempStart = 0f
            tempEnd = 0f
            tempMax = 0f
            thermalMax = 0
        }
    }

    companion object {
        // The scheduled sample and the average selector (lens CardPostRunnable 23, LiveCallDispatcher 4).
        @JvmStatic fun runPostedSample(sampler: LiveCallPowerSampler) = sampler.sampleSafely()
        /**
         * Returns the current widened to Long, as the value avgLong sums.
         */
        @JvmStatic fun extractBatteryCurrentUa(sample: PowerSample): Any = sample.batteryCurrentUa.toLong()

        /**
         * Window reasons compared in dispatchReport; only severe, overheat and drain_fast produce
         * an alert.
         */
        const val REASON_PERIODIC = "periodic"
        const val REASON_SEVERE = "severe"
        const val REASON_OVERHEAT = "overheat"
        const val REASON_DRAIN_FAST = "drain_fast"
        const val REASON_SESSION_END = "session_end"
        const val THERMAL_NONE = 0

        private const val KEY_ENABLED = "leopard_live_call_power_enabled"
        private const val KEY_INTERVAL_MS = "leopard_live_call_power_interval_ms"
        private const val KEY_SEVERE_ENABLED = "leopard_live_call_power_severe_enabled"
        private const val KEY_HIGH_CPU = "leopard_live_call_power_high_cpu_percent"
        private const val KEY_OVERHEAT_TEMP_C = "leopard_live_call_power_overheat_c"
        private const val KEY_DRAIN_FAST_PERCENT = "leopard_live_call_power_drain_fast_percent"

        private const val DEFAULT_ENABLED = true
        /**
         * Default interval; the scheduler runs one tick per interval.
         */
        private const val DEFAULT_INTERVAL_MS = 5000
        private const val DEFAULT_SEVERE_ENABLED = true
        private const val DEFAULT_HIGH_CPU = 70
        private const val DEFAULT_OVERHEAT_TEMP_C = 42
        private const val DEFAULT_DRAIN_FAST_PERCENT = 2
        /**
         * The size limit for a periodic window; at the default 5000 ms it is reached after about
         * 300 s.
         */
        private const val INTERNAL_FLUSH_COUNT = 60
    }

    // ─── 服务定位器 ─────────────────────────────────────────────────────
    fun configService(): ConfigService =
        ServiceLoader.findGlobalService(ConfigService::class)
}
