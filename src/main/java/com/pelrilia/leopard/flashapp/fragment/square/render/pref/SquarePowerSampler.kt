/*
 * Periodically samples this app's process CPU share, Java heap, total PSS and per-UID network
 * bytes on one daemon scheduler thread, labels each sample active or idle from the scroll probe,
 * and passes aggregated window reports to onReport. start records a baseline and schedules
 * PowerSampleRunnable; runSampleChecked leads into sampleSafely and collectSample, which diff
 * fresh readings against the stored baseline, replace it, append a PowerSample and update two
 * severe streak counters. A window flushes through buildReport when a streak reaches 2 with severe
 * enabled, or when the sample count reaches flushCount. Thresholds are re-read from ConfigService
 * on each use.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.pref

import android.net.TrafficStats
import android.os.Debug
import android.os.Looper
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.sampling.PowerSampleRunnable
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UiHandler
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * 广场页 - 手机功耗采样器。
 *
 * <p>按可配置间隔（默认 5s）采样，每累计 flushCount 个样本（默认 6）或触发 severe 时出一条功耗/内存/流量报告；
 * 出报后重置窗口。CPU 以应用进程 elapsed CPU / wall clock / 核数 推算 app 相对使用比例（区间均值，
 * 注意：非系统总 CPU）；severe 判定：CPU 过高且活跃 WebView 不少于 2 个，或 PSS 过高，任一连续 2 次即触发。
 *
 * <p>幂等：[start] 重复调用不重复启动；[stop] 清空窗口。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SquarePowerSampler(
    private val activeWebViewCountProvider: () -> Number,
    private val webViewPoolSizeProvider: () -> Number,
    private val scrollActiveProvider: () -> Boolean,
    private val onReport: (PowerWindowReport) -> Unit,
) {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag(TAG)

    /**
     * Current report window. collectSample appends, resetWindow clears it (also from stop's
     * thread), and buildReport works on a toList copy, so copy-on-write keeps those reads
     * consistent.
     */
    private val samples = CopyOnWriteArrayList<PowerSample>()
    /**
     * Floor of 1 keeps the CPU percentage division in collectSample from dividing by zero.
     */
    private val cpuCoreCount = Runtime.getRuntime().availableProcessors().coerceAtLeast(1)
    /**
     * Holds the scheduler so stop can take and shut it down exactly once via getAndSet(null).
     */
    private val samplerExecutor = AtomicReference<ScheduledExecutorService?>(null)
    /**
     * Previous reading point; every sample is a delta against it and then replaces it, so
     * consecutive samples never overlap.
     */
    private val baselineRef = AtomicReference<Baseline?>(null)
    private val running = AtomicBoolean(false)
    /**
     * Count of consecutive samples at or above the CPU threshold with at least 2 active WebViews;
     * any other sample resets it to 0.
     */
    private val severeCpuStreak = AtomicInteger(0)
    private val severePssStreak = AtomicInteger(0)

    fun start() {
        // Only the false-to-true transition proceeds, so repeated start calls schedule no second
        // executor.
        if (!running.compareAndSet(false, true)) return
        // Baseline is taken before scheduling so the first tick already yields a full-interval
        // sample rather than only seeding.
        baselineRef.set(captureBaseline())
        val executor = Executors.newSingleThreadScheduledExecutor(SamplerThreadFactory())
        // Interval is read from config once here; later config changes to it take effect only
        // after stop and start.
        executor.scheduleAtFixedRate(
            PowerSampleRunnable(this),
            sampleIntervalMs().toLong(),
            sampleIntervalMs().toLong(),
            TimeUnit.MILLISECONDS,
        )
        samplerExecutor.set(executor)
        logger.info("start sampleIntervalMs=${sampleIntervalMs()}, flushCount=${flushCount()}")
    }

    fun stop() {
        running.set(false)
        // shutdownNow interrupts a tick in progress; the executor reference is cleared so a later
        // start builds a new one.
        samplerExecutor.getAndSet(null)?.shutdownNow()
        baselineRef.set(null)
        // Drops unreported samples and streaks, so a partial window is never reported after stop.
        resetWindow()
        logger.info("stop")
    }

    private fun captureBaseline(): Baseline {
        val network = currentNetworkSnapshot()
        return Baseline(
            timestampMs = System.currentTimeMillis(),
            cpuTimeMs = android.os.Process.getElapsedCpuTime(),
            rxBytes = network.rxBytes,
            txBytes = network.txBytes,
            networkSupported = network.supported,
        )
    }

    /**
     * Catches every Throwable so one failed reading only logs; an exception escaping a
     * scheduleAtFixedRate task would cancel all later ticks.
     */
    private fun sampleSafely() {
        try {
            collectSample()
        } catch (error: Throwable) {
            logger.error("sample failed", error)
        }
    }

    /**
     * 采集一条样本，并判定是否触发 severe 或累计满 flushCount 项出报。
     *
     * 时间基准：
     *  - CPU 用 [android.os.Process.getElapsedCpuTime] 减上一采样点；
     *  - 时间戳用 [System.currentTimeMillis]。
     */
    private fun collectSample() {
        // UI state is read first; off the main thread this may block up to 1s, before the
        // timestamp and CPU time are taken.
        val state = readStateSnapshot()
        val now = System.currentTimeMillis()
        val cpuTimeNow = android.os.Process.getElapsedCpuTime()
        val memory = currentHeapUsedMb()
        val totalPss = currentPssMb()
        val network = currentNetworkSnapshot()
        // Checked after the readings, so a tick that overlaps stop adds nothing to the window.
        val isRunning = running.get()
        if (!isRunning) {
            return
        }
        val baseline = baselineRef.get()
        // With no baseline, this tick only seeds one and produces no sample.
        if (baseline == null) {
            baselineRef.set(
                Baseline(
                    timestampMs = now,
                    cpuTimeMs = cpuTimeNow,
                    rxBytes = network.rxBytes,
                    txBytes = network.txBytes,
                    networkSupported = network.supported,
                ),
            )
            return
        }
        // The new baseline is stored before any early return below, so a skipped tick still moves
        // the reference point forward.
        baselineRef.set(
            Baseline(
                timestampMs = now,
                cpuTimeMs = cpuTimeNow,
                rxBytes = network.rxBytes,
                txBytes = network.txBytes,
                networkSupported = network.supported,
            ),
        )
        val wallDelta = now - baseline.timestampMs
        // A clock that did not advance or moved backwards gives no usable interval; the tick is
        // dropped.
        if (wallDelta <= 0L) {
            return
        }
        val cpuDelta = (cpuTimeNow - baseline.cpuTimeMs).coerceAtLeast(0L)
        // Process CPU time spread over wall time and all cores, e.g. 400 ms CPU in 5000 ms on 8
        // cores gives 400/5000/8*100 = 1.0%; results are clamped to 0..100.
        val cpuUsage = ((cpuDelta.toDouble() / wallDelta.toDouble() / cpuCoreCount.toDouble()) * 100.0)
            .coerceIn(0.0, 100.0).toFloat()
        val networkSupported = baseline.networkSupported && network.supported
        // Delta is 0 when either side lacked counter support or either counter decreased;
        // otherwise it is rx growth plus tx growth, e.g. rx 1000→3000 and tx 500→800 gives 2300.
        val networkBytesDelta = if (!networkSupported || baseline.rxBytes < 0L || baseline.txBytes < 0L ||
            network.rxBytes < baseline.rxBytes || network.txBytes < baseline.txBytes
        ) {
            0L
        } else {
            (network.rxBytes - baseline.rxBytes) + (network.txBytes - baseline.txBytes)
        }
        val sample = PowerSample(
            timestampMs = now,
            intervalMs = wallDelta,
            cpuUsagePercent = cpuUsage,
            javaHeapMb = memory,
            totalPssMb = totalPss,
            activeWebViewCount = state.activeWebViewCount,
            webViewPoolSize = state.webViewPoolSize,
            state = if (state.scrollActive) Values.STATE_ACTIVE else Values.STATE_IDLE,
            networkSupported = networkSupported,
            networkBytesDelta = networkBytesDelta,
        )
        samples.add(sample)
        // Streaks are updated before the flush check so this sample can trigger a severe report
        // itself.
        updateSevereStreaks(sample)

        var report: PowerWindowReport? = null
        // Severe takes priority. If buildReport returns null here, the window and streaks stay,
        // and the periodic branch is not tried on this tick even when flushCount is reached.
        if (severeEnabled() && (severeCpuStreak.get() >= 2 || severePssStreak.get() >= 2)) {
            report = buildReport(reason = Values.REASON_SEVERE)
            if (report != null) resetWindow()
        } else if (samples.size >= flushCount()) {
            report = buildReport(reason = Values.REASON_PERIODIC)
            if (report != null) resetWindow()
        }
        // onReport runs on the sampler thread after the window has already been reset.
        if (report != null) {
            onReport(report)
        }
    }

    private fun updateSevereStreaks(sample: PowerSample) {
        // Example with default 85: samples at 90% and 88% with 2 or more active WebViews each give
        // a streak of 2 and a severe flush; a single 80% sample between them resets it.
        if (sample.cpuUsagePercent >= highCpuPercent() && sample.activeWebViewCount >= 2) {
            severeCpuStreak.incrementAndGet()
        } else {
            severeCpuStreak.set(0)
        }
        // PSS streak does not depend on WebView count; default threshold is 700 MB.
        if (sample.totalPssMb >= highPssMb()) {
            severePssStreak.incrementAndGet()
        } else {
            severePssStreak.set(0)
        }
    }

    /**
     * 根据当前窗口样本生成聚合报告。样本不足时将发出 `skip` 日志并返回 null。
     */
    private fun buildReport(reason: String): PowerWindowReport? {
        val list = samples.toList()
        if (list.isEmpty()) return null
        // Window length is the sum of sample intervals, not last minus first timestamp.
        val durationMs = list.sumOf { it.intervalMs }
        // Too short a window returns null without clearing, so samples keep accumulating until a
        // later call passes.
        if (durationMs < minDurationMs() || list.size < minSampleCount()) {
            logger.info("buildReport skip reason=$reason, durationMs=$durationMs, sampleCount=${list.size}")
            return null
        }
        val activeSamples = list.filter { it.state == Values.STATE_ACTIVE }
        val idleSamples = list.filter { it.state == Values.STATE_IDLE }
        // One unsupported sample marks the whole report unsupported, and every network field
        // becomes -1.
        val networkSupported = list.all { it.networkSupported }
        val activeNetworkBytes = if (networkSupported) activeSamples.sumOf { it.networkBytesDelta } else -1L
        val idleNetworkBytes = if (networkSupported) idleSamples.sumOf { it.networkBytesDelta } else -1L
        // The window is non-empty here, so the 0 fallback is not reached while network is
        // supported.
        val peakNetworkBytes = if (networkSupported) list.maxOfOrNull { it.networkBytesDelta } ?: 0L else -1L
        // Despite the name, computeMbPerMinute returns bytes scaled to one minute, so these fields
        // are bytes per minute.
        val activeMbMin = if (networkSupported) {
            computeMbPerMinute(activeSamples.sumOf { it.networkBytesDelta }, activeSamples.sumOf { it.intervalMs })
        } else {
            -1L
        }
        val idleMbMin = if (networkSupported) {
            computeMbPerMinute(idleSamples.sumOf { it.networkBytesDelta }, idleSamples.sumOf { it.intervalMs })
        } else {
            -1L
        }
        return PowerWindowReport(
            durationMs = durationMs,
            activeDurationMs = activeSamples.sumOf { it.intervalMs },
            idleDurationMs = idleSamples.sumOf { it.intervalMs },
            sampleCount = list.size,
            flushReason = reason,
            cpuAvgActive = activeSamples.averageOf { it.cpuUsagePercent },
            cpuMaxActive = activeSamples.maxOfOrNull { it.cpuUsagePercent } ?: 0f,
            cpuAvgIdle = idleSamples.averageOf { it.cpuUsagePercent },
            cpuMaxIdle = idleSamples.maxOfOrNull { it.cpuUsagePercent } ?: 0f,
            javaHeapAvgActive = activeSamples.averageOf { it.javaHeapMb },
            javaHeapMaxActive = activeSamples.maxOfOrNull { it.javaHeapMb } ?: 0f,
            javaHeapAvgIdle = idleSamples.averageOf { it.javaHeapMb },
            javaHeapMaxIdle = idleSamples.maxOfOrNull { it.javaHeapMb } ?: 0f,
            pssAvgActive = activeSamples.averageOf { it.totalPssMb },
            pssMaxActive = activeSamples.maxOfOrNull { it.totalPssMb } ?: 0f,
            pssAvgIdle = idleSamples.averageOf { it.totalPssMb },
            pssMaxIdle = idleSamples.maxOfOrNull { it.totalPssMb } ?: 0f,
            webViewAvgActive = activeSamples.averageOfInt { it.activeWebViewCount },
            webViewMaxActive = activeSamples.maxOfOrNull { it.activeWebViewCount } ?: 0,
            webViewAvgIdle = idleSamples.averageOfInt { it.activeWebViewCount },
            webViewMaxIdle = idleSamples.maxOfOrNull { it.activeWebViewCount } ?: 0,
            networkSupported = networkSupported,
            networkBytesTotalActive = activeNetworkBytes,
            networkBytesTotalIdle = idleNetworkBytes,
            networkBytesMaxSample = peakNetworkBytes,
            networkBytesPerMinActive = activeMbMin,
            networkBytesPerMinIdle = idleMbMin,
            webViewPoolSize = list.maxOfOrNull { it.webViewPoolSize } ?: 0,
        )
    }

    /**
     * 读取 UI 状态快照。
     *
     * 所有外部探针（[scrollActiveProvider]/[activeWebViewCountProvider]/[webViewPoolSizeProvider]）
     * 均读 UI 状态字段，必须在主线程读取；当前若不在主线程，将通过 [UiHandler] 投递并最多等待 1s。
     */
    private fun readStateSnapshot(): StateSnapshot {
        // On the main thread the probes are read directly, since posting and waiting here could
        // not complete.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return StateSnapshot(
                scrollActive = scrollActiveProvider(),
                activeWebViewCount = activeWebViewCountProvider().toInt(),
                webViewPoolSize = webViewPoolSizeProvider().toInt(),
            )
        }
        val latch = CountDownLatch(1)
        // Preset to an idle, zero-count snapshot, which is what gets returned if the posted read
        // does not finish in time.
        val holder = java.util.concurrent.atomic.AtomicReference(StateSnapshot(false, 0, 0))
        UiHandler.post(
            Runnable {
                try {
                    holder.set(
                        StateSnapshot(
                            scrollActive = scrollActiveProvider(),
                            activeWebViewCount = activeWebViewCountProvider().toInt(),
                            webViewPoolSize = webViewPoolSizeProvider().toInt(),
                        ),
                    )
                } finally {
                    // countDown sits in finally so a throwing probe releases the waiter
                    // immediately instead of after the timeout.
                    latch.countDown()
                }
            },
        )
        // The await result is ignored; after a 1s timeout the preset snapshot is returned and the
        // posted read may still run later.
        latch.await(1L, TimeUnit.SECONDS)
        return holder.get()
    }

    private fun currentHeapUsedMb(): Float {
        val runtime = Runtime.getRuntime()
        // Java heap in use is allocated minus free within the current heap, in bytes.
        val used = runtime.totalMemory() - runtime.freeMemory()
        val mb = used.toFloat() / (1024f * 1024f)
        return mb
    }

    private fun currentNetworkSnapshot(): NetworkSnapshot {
        return try {
            val uid = android.os.Process.myUid()
            val rx = TrafficStats.getUidRxBytes(uid)
            val tx = TrafficStats.getUidTxBytes(uid)
            // TrafficStats.UNSUPPORTED marks counters the device does not provide; both directions
            // must be available.
            val supported = rx != TrafficStats.UNSUPPORTED.toLong() && tx != TrafficStats.UNSUPPORTED.toLong()
            NetworkSnapshot(
                rxBytes = if (supported) rx else -1L,
                txBytes = if (supported) tx else -1L,
                supported = supported,
            )
        } catch (error: Throwable) {
            logger.error("currentNetworkSnapshot failed", error)
            // Failure is reported as unsupported, which later forces the delta to 0 and report
            // network fields to -1.
            NetworkSnapshot(rxBytes = -1L, txBytes = -1L, supported = false)
        }
    }

    private fun currentPssMb(): Float {
        return try {
            val memoryInfo = Debug.MemoryInfo()
            Debug.getMemoryInfo(memoryInfo)
            // Android reports totalPss in kilobytes, so dividing by 1024 yields megabytes;
            // failures yield 0, which never raises the PSS streak.
            memoryInfo.totalPss.toFloat() / 1024f
        } catch (error: Throwable) {
            logger.error("currentPssMb failed", error)
            0f
        }
    }

    /**
     * Clears samples and both streaks together so a new window starts without severe history.
     */
    private fun resetWindow() {
        samples.clear()
        severeCpuStreak.set(0)
        severePssStreak.set(0)
    }

    /**
     * Each threshold getter fetches config on every call, so changes apply from the next sample;
     * defaults follow in the second argument.
     */
    private fun flushCount(): Int = readConfig().getConfigInt(ConfigKey.FLUSH_COUNT, 6)

    private fun sampleIntervalMs(): Int = readConfig().getConfigInt(ConfigKey.SAMPLE_INTERVAL_MS, 5_000)

    private fun minDurationMs(): Int = readConfig().getConfigInt(ConfigKey.MIN_DURATION_MS, 5_000)

    private fun minSampleCount(): Int = readConfig().getConfigInt(ConfigKey.MIN_SAMPLE_COUNT, 2)

    private fun severeEnabled(): Boolean = readConfig().getConfigBoolean(ConfigKey.SEVERE_ENABLED, true)

    private fun highCpuPercent(): Int = readConfig().getConfigInt(ConfigKey.HIGH_CPU_PERCENT, 85)

    private fun highPssMb(): Int = readConfig().getConfigInt(ConfigKey.HIGH_PSS_MB, 700)

    private fun readConfig(): ConfigService {
        return ServiceLoader.findGlobalService(ConfigService::class)
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    private data class StateSnapshot(
        val scrollActive: Boolean,
        val activeWebViewCount: Int,
        val webViewPoolSize: Int,
    )

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    private data class Baseline(
        val timestampMs: Long,
        val cpuTimeMs: Long,
        val rxBytes: Long,
        val txBytes: Long,
        val networkSupported: Boolean,
    )

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    private data class NetworkSnapshot(
        val rxBytes: Long,
        val txBytes: Long,
        val supported: Boolean,
    )

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    private class SamplerThreadFactory : ThreadFactory {
        override fun newThread(runnable: Runnable): Thread {
            return Thread(runnable, "square-power-sampler").apply {
                // Daemon thread so the sampler never keeps the process from exiting.
                isDaemon = true
            }
        }
    }

    /**
     * 取样本列表中每项 [selector] 字段的算术平均值。空表返回 0f。
     */
    private fun List<PowerSample>.averageOf(selector: (PowerSample) -> Float): Float {
        // Empty lists, e.g. a window with no active samples, report 0 rather than NaN.
        if (isEmpty()) return 0f
        var sum = 0.0
        for (sample in this) sum += selector(sample)
        return (sum / size).toFloat()
    }

    /**
     * [averageOf] 的整型版本（用于 WebView 计数等整数字段）。
     */
    private fun List<PowerSample>.averageOfInt(selector: (PowerSample) -> Int): Int {
        if (isEmpty()) return 0
        var sum = 0
        for (sample in this) sum += selector(sample)
        // Rounded to nearest, e.g. counts 1, 2, 2 give 5/3 ≈ 1.67, reported as 2.
        return (sum.toFloat() / size.toFloat()).roundToInt()
    }

    /**
     * Scales bytes to a 60000 ms rate, e.g. 3000000 bytes over 30000 ms gives 6000000; a
     * non-positive duration gives 0.
     */
    private fun computeMbPerMinute(bytes: Long, durationMs: Long): Long {
        if (durationMs <= 0L) return 0L
        return (bytes.toDouble() * 60_000.0 / durationMs.toDouble()).roundToLong()
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    private object ConfigKey {
        const val FLUSH_COUNT = "leopard_square_power_flush_count"
        const val SAMPLE_INTERVAL_MS = "leopard_square_power_sample_interval_ms"
        const val MIN_DURATION_MS = "leopard_square_power_min_duration_ms"
        const val MIN_SAMPLE_COUNT = "leopard_square_power_min_sample_count"
        const val SEVERE_ENABLED = "leopard_square_power_severe_enabled"
        const val HIGH_CPU_PERCENT = "leopard_square_power_high_cpu_percent"
        const val HIGH_PSS_MB = "leopard_square_power_high_pss_mb"
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    private object Values {
        const val STATE_ACTIVE = "active"
        const val STATE_IDLE = "idle"
        const val REASON_PERIODIC = "periodic"
        const val REASON_SEVERE = "severe"
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    companion object {
        private const val TAG = "SquarePowerSampler"

        @JvmStatic
        fun runSampleChecked(sampler: SquarePowerSampler) {
            sampler.sampleSafely()
        }
    }
}
