/*
 * Measures frame pacing during a scroll, reporting a live frame rate each second and a summary
 * when it stops. startMonitoring resets the counters, reads the refresh rate and picks one source:
 * window frame metrics when windowProvider yields a window, otherwise a Choreographer callback
 * that reposts itself. Both sources feed recordFrame, which updates the shared counters, and
 * reportRealtimeFps, which fires onFpsUpdate. stopMonitoring detaches the source and turns the
 * counters into a ScrollPerformanceResult for onResult. The monitoring flag gates every entry
 * point, so repeated starts or stops are ignored.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.pref

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.FrameMetrics
import android.view.Window
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.sampling.ScrollMetricsListener
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.sampling.DisplayHelper
import kotlin.math.max

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务", ExportJarName = "api")
class ScrollPerformanceMonitor(private var onFpsUpdate: ((Double) -> Unit)?,
                               private var onResult: ((ScrollPerformanceResult) -> Unit)?,
                               private var windowProvider: (() -> Window?)?)

{
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ScrollPerformanceMonitor")
    private var monitoring: Boolean = false
    // 只用于实时 FPS，每 1 秒报告一次
    private var windowFrameCount = 0
    /**
     * Counts frames for the whole session; unlike windowFrameCount, it is not cleared at each
     * one-second report.
     */
    private var totalFrames = 0
    private var lastFrameNanos = 0L
    private var startTimeNanos = 0L

    // 卡顿统计
    private var overrunFrameCount = 0
    private var frozenFrameCount = 0
    private var jankTimeTotal = 0.0
    private var longFrameCount = 0
    private var maxFrameTimeMs = 0.0
    private var totalFrameTimeNanos = 0.0

    // 实时 FPS 上报
    private var windowStartNanos = 0L
    private val mainHandler = Handler(Looper.getMainLooper())

    private var refreshRate: Float = 60.0f
    private var source: String = "choreographer"
    private var frameMetricsListener: Window.OnFrameMetricsAvailableListener? = null
    private var metricsWindow: Window? = null

    /**
     * Expected nanoseconds per frame at the current refresh rate; for example, 60 Hz gives about
     * 16.67 ms.
     */
    private val frameIntervalNanos: Double
        get() = 1e9 / refreshRate

    /**
     * Rejects zero or negative durations, and values at or above half of Long.MAX_VALUE, before
     * they reach the counters.
     */
    private fun isValidFrameDuration(frameDurationNanos: Long): Boolean =
        frameDurationNanos in 1..((Long.MAX_VALUE shr 1) - 1)

    private fun recordFrame(frameDurationNanos: Long, nowNanos: Long) {
        totalFrames++
        windowFrameCount++

        val expected = frameIntervalNanos
        val durationNanos = frameDurationNanos.toDouble()
        // Overrun is the fraction of an extra interval a frame used. At 60 Hz, a 25 ms frame gives
        // (25 − 16.67) / 16.67 = 0.5, which adds one overrun frame and 0.5 to jankTimeTotal.
        val overrun = max(0.0, (durationNanos - expected) / expected)

        if (overrun > 0) {
            overrunFrameCount++
            jankTimeTotal += overrun
        }

        // Frames taking at least two intervals (33.3 ms at 60 Hz) count toward frozenFrameCount.
        if (durationNanos >= 2 * expected) {
            frozenFrameCount++
        }

        // Frames over 700 ms are counted separately, whatever the refresh rate.
        if (frameDurationNanos > 700_000_000L) {
            longFrameCount++
        }

        val durationMs = durationNanos / 1_000_000.0
        if (durationMs > maxFrameTimeMs) {
            maxFrameTimeMs = durationMs
        }
        // Short frames count as one full interval. At 60 Hz, a 10 ms frame and a 25 ms frame add
        // 41.67 ms in total, which stopMonitoring turns into an average of about 48 fps.
        totalFrameTimeNanos += max(durationNanos, expected)

        lastFrameNanos = nowNanos
    }

    private val frameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            if (!monitoring) {
                return
            }

            // The first callback after a start only stores a timestamp, because resetStats sets
            // lastFrameNanos to zero and there is no earlier frame to measure against.
            if (lastFrameNanos > 0) {
                val durationNanos = frameTimeNanos - lastFrameNanos
                recordFrame(durationNanos, frameTimeNanos)
            }
            lastFrameNanos = frameTimeNanos

            reportRealtimeFps(frameTimeNanos)

            // A Choreographer callback fires only once, so it reposts itself each frame; the
            // monitoring check above ends the loop after stopMonitoring.
            Choreographer.getInstance().postFrameCallback(this)
        }
    }

    // 每 1 秒报告一次实时 FPS
    private fun reportRealtimeFps(frameTimeNanos: Long) {
        val elapsed = frameTimeNanos - windowStartNanos
        // Waits for at least one second since windowStartNanos. For example, 58 frames over 1.02 s
        // gives about 56.9 fps, after which the window restarts at this frame.
        if (elapsed < 1_000_000_000L) return

        val fps = windowFrameCount / (elapsed / 1e9)
        logger.info("realtime fps: ${"%.1f".format(fps)}")
        onFpsUpdate?.invoke(fps)

        windowFrameCount = 0
        windowStartNanos = frameTimeNanos
    }

    private fun resetStats() {
        windowFrameCount = 0
        totalFrames = 0
        lastFrameNanos = 0
        overrunFrameCount = 0
        frozenFrameCount = 0
        jankTimeTotal = 0.0
        longFrameCount = 0
        maxFrameTimeMs = 0.0
        totalFrameTimeNanos = 0.0
        windowStartNanos = System.nanoTime()
        startTimeNanos = windowStartNanos
    }

    private fun getRefreshRate2(window: Window?): Float {
        // Falls back to 60 Hz when there is no window, when the display lookup gives null, or when
        // the rate is not positive. Before Android R, the rate comes from the window manager's
        // default display.
        return (if (window == null) {
            60.0f
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.windowManager.defaultDisplay.refreshRate
        } else {
            DisplayHelper.displayOf(window.context)?.refreshRate ?: 60.0f
        }).takeIf { it > 0 } ?: 60.0f
    }

    fun startMonitoring() {
        if (monitoring) {
            return
        }
        monitoring = true
        resetStats()

        val window = windowProvider?.invoke()
        refreshRate = getRefreshRate2(window)

        // Exactly one source is attached per session, so frame metrics and the Choreographer loop
        // never both feed the counters.
        if (window != null) {
            startFrameMetricsMonitoring(window)
        } else {
            startChoreographerMonitoring()
        }

        logger.info("monitoring started, source=$source, refreshRate=$refreshRate")
    }

    private fun startChoreographerMonitoring() {
        source = "choreographer"
        Choreographer.getInstance().postFrameCallback(frameCallback)
    }

    private fun startFrameMetricsMonitoring(window: Window) {
        source = "frame_metrics"
        metricsWindow = window
        val listener = ScrollMetricsListener(this)
        frameMetricsListener = listener
        window.addOnFrameMetricsAvailableListener(listener, mainHandler)
    }

    fun stopMonitoring() {
        if (!monitoring) return
        monitoring = false

        Choreographer.getInstance().removeFrameCallback(frameCallback)
        frameMetricsListener?.let { listener ->
            metricsWindow?.removeOnFrameMetricsAvailableListener(listener)
        }
        frameMetricsListener = null
        metricsWindow = null

        val durationNanos = System.nanoTime() - startTimeNanos
        val durationMs = durationNanos / 1_000_000

        // Sessions of 100 ms or less, or with no recorded frames, produce no result, and onResult
        // is not called.
        if (durationMs > 100 && totalFrames > 0) {
            val avgFps = if (totalFrameTimeNanos > 0) {
                // Average fps is one second divided by the mean clamped frame time; the frame
                // count over duration is used only when no frame time has been accumulated.
                1_000_000_000.0 / (totalFrameTimeNanos / totalFrames)
            } else {
                totalFrames * 1000.0 / durationMs
            }

            val jankRatio = if (totalFrames > 0) {
                frozenFrameCount * 100.0 / totalFrames
            } else {
                0.0
            }

            val droppedFrames = jankTimeTotal * 1000.0 / durationMs

            // Several result fields take counters under other names: jankCount is
            // frozenFrameCount, frozenCount is longFrameCount, droppedFrames is the summed
            // overrun, and droppedFramesPerSecond is that sum per second of duration. avgFps is
            // capped at the refresh rate.
            val result = ScrollPerformanceResult(
                durationMs = durationMs,
                totalFrames = totalFrames,
                avgFps = avgFps.coerceAtMost(refreshRate.toDouble()),
                slowFrameCount = overrunFrameCount,
                jankCount = frozenFrameCount,
                droppedFrames = jankTimeTotal,
                frozenCount = longFrameCount,
                jankRatio = jankRatio,
                droppedFramesPerSecond = droppedFrames,
                maxFrameTimeMs = maxFrameTimeMs,
                refreshRate = refreshRate,
                metricSource = source
            )

            logger.info(
                "scroll stopped, source=${result.metricSource}, " +
                        "avg fps: ${"%.1f".format(result.avgFps)}, " +
                        "duration: ${result.durationMs}ms, " +
                        "totalFrames: ${result.totalFrames}, " +
                        "slowFrameCount: ${result.slowFrameCount}, " +
                        "jankCount: ${result.jankCount}, " +
                        "droppedFrames: ${"%.2f".format(result.droppedFrames)}, " +
                        "frozenCount: ${result.frozenCount}, " +
                        "jankRatio: ${"%.1f".format(result.jankRatio)}%, " +
                        "droppedFramesPerSecond: ${"%.2f".format(result.droppedFramesPerSecond)}, " +
                        "maxFrameTime: ${"%.1f".format(result.maxFrameTimeMs)}ms, " +
                        "refreshRate: ${result.refreshRate}"
            )

            logger.info(
                "scroll_jank_result: ${"%.2f".format(result.droppedFrames)}"
            )

            onResult?.invoke(result)
        }
    }

    companion object {
        @JvmStatic
        fun dispatchFrameMetrics(monitor: ScrollPerformanceMonitor, window: Window?, frameMetrics: FrameMetrics, dropCount: Int) {
            // Metrics arriving outside a session are dropped. For kept frames, the timestamp
            // passed on is the arrival time from nanoTime, not a time taken from the metrics.
            if (monitor.monitoring) {
                val totalDuration = frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION)
                // 首次绘制的帧不计入统计
                if (monitor.isValidFrameDuration(totalDuration) && frameMetrics.getMetric(FrameMetrics.FIRST_DRAW_FRAME) != 1L) {
                    val nowNanos = System.nanoTime()
                    monitor.recordFrame(totalDuration, nowNanos)
                    monitor.reportRealtimeFps(nowNanos)
                }
            }
        }
    }
}
