/*
 * Groups scroll-session frame metrics into buckets, one per combination of feed tab, category,
 * metric source, refresh-rate label and WebView pool size, and reports each bucket as a single
 * monitor count event. record drops short, mild sessions, adds the rest to their bucket, and
 * flushes that bucket at once for a severe session or once its session count or age reaches a
 * threshold. flush turns totals into string parameters with derived ratios, sends them and removes
 * the bucket, so the next session for that key starts a new bucket. Thresholds are read from the
 * config service on every call. pendingBuckets is a plain map changed by record and flush with no
 * locking here.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.pref

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.render.WebViewPoolPolicy
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.Locale
import kotlin.math.max

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object ScrollPerformanceReporter {
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ScrollPerformanceReporter")
    /**
     * Insertion order is kept, so flushAll reports buckets in the order they were first created.
     */
    val pendingBuckets = LinkedHashMap<BucketKey, Bucket>()

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    /**
     * Data-class equality makes sessions with the same five values share one bucket; for example a
     * 59.94 Hz and a 60.0 Hz display give "59hz" and "60hz" and so land in separate buckets.
     */
    data class BucketKey(
        val feedTab: String,
        val category: String,
        val metricSource: String,
        val refreshRateBucket: String,
        val webViewPoolSize: Int
    )

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    /**
     * startTimeMs is fixed when the bucket is created and drives the age check in record;
     * lastVisitId is overwritten by each session, so a report carries only the most recent visit
     * id.
     */
    data class Bucket(
        val startTimeMs: Long,
        var lastVisitId: String = "",
        var sessionCount: Int = 0,
        var badSessionCount: Int = 0,
        var frozenSessionCount: Int = 0,
        var visibleItemChangedSessionCount: Int = 0,
        var totalDurationMs: Long = 0L,
        var totalFrames: Int = 0,
        var totalSlowFrameCount: Int = 0,
        var totalJankCount: Int = 0,
        var totalDroppedFrames: Double = 0.0, // 丢帧数可能有小数，上报时保留两位小数
        var totalFrozenCount: Int = 0,
        var totalScrollDistanceDp: Int = 0,
        var maxScrollDistanceDp: Int = 0,
        var maxFrameTimeMs: Double = 0.0
    )

    fun record(result: ScrollPerformanceResult, context: ScrollPerformanceContext) {
        val severe = isSevere(result)
        // A severe session is kept even if it is short or barely scrolled, so freezes are never
        // filtered out here.
        if (!severe && !isSignificantSession(result, context)) {
            logger.info(
                "record skip short session: duration=${result.durationMs}, frames=${result.totalFrames}, " +
                        "scrollDistanceDp=${context.getScrollDistanceDp()}, visibleItemChanged=${context.getVisibleItemChanged()}"
            )
            return
        }

        val key = BucketKey(
            feedTab = context.getFeedTab(),
            category = context.getCategory(),
            metricSource = result.metricSource,
            refreshRateBucket = formatRefreshRate(result.refreshRate),
            webViewPoolSize = context.getWebViewPoolSize()
        )

        // A new bucket is created only for the first significant session of a key after the
        // previous bucket for it was flushed.
        val bucket = pendingBuckets.getOrPut(key) {
            Bucket(
                startTimeMs = System.currentTimeMillis(),
            )
        }
        accumulate(bucket, result, context)
        // Severe sessions flush the whole bucket immediately, together with any milder sessions
        // already gathered under the same key.
        if (severe) {
            flush(key, bucket, "severe")
            return
        }
        // With defaults the bucket waits until its 10th session or until a record arrives at least
        // 60000 ms after it was created; age is only checked here, so an idle bucket stays pending
        // until flushAll is called.
        if (bucket.sessionCount < flushCount() &&
            System.currentTimeMillis() - bucket.startTimeMs < flushIntervalMs()
        ) {
            return
        }
        flush(key, bucket, "threshold")
    }

    fun flushAll(reason: String) {
        if (pendingBuckets.isEmpty()) {
            return
        }
        // 先复制一份再遍历，flush 会从 pendingBuckets 中移除条目
        pendingBuckets.toList().forEach { (key, bucket) ->
            flush(key, bucket, reason)
        }
    }

    /**
     * Sums are raw totals; averages and ratios are derived only at flush time from these totals,
     * so long sessions weigh more than short ones.
     */
    fun accumulate(bucket: Bucket, result: ScrollPerformanceResult, context: ScrollPerformanceContext) {
        bucket.lastVisitId = context.getVisitId()
        bucket.sessionCount += 1
        bucket.totalDurationMs += result.durationMs
        bucket.totalFrames += result.totalFrames
        bucket.totalSlowFrameCount += result.slowFrameCount
        bucket.totalJankCount += result.jankCount
        bucket.totalDroppedFrames += result.droppedFrames
        bucket.totalFrozenCount += result.frozenCount
        bucket.totalScrollDistanceDp += context.getScrollDistanceDp()
        bucket.maxScrollDistanceDp = max(bucket.maxScrollDistanceDp, context.getScrollDistanceDp())
        bucket.maxFrameTimeMs = max(bucket.maxFrameTimeMs, result.maxFrameTimeMs)
        // A session counts once in each of bad, frozen and item-changed counters, no matter how
        // many bad frames or freezes it had.
        if (isBad(result)) {
            bucket.badSessionCount += 1
        }
        if (result.frozenCount > 0) {
            bucket.frozenSessionCount += 1
        }
        if (context.getVisibleItemChanged()) {
            bucket.visibleItemChangedSessionCount += 1
        }
    }

    fun flush(
        key: BucketKey,
        bucket: Bucket,
        reason: String
    ) {
        // An empty bucket is removed without sending anything, so no report is ever produced with
        // zero sessions.
        if (bucket.sessionCount <= 0) {
            pendingBuckets.remove(key)
            return
        }
        try {
            val params = HashMap<String, String>()
            params["scene"] = "square_scroll"
            params["visit_id"] = bucket.lastVisitId
            params["feed_tab"] = key.feedTab
            params["category"] = key.category
            params["metric_source"] = key.metricSource
            params["refresh_rate_bucket"] = key.refreshRateBucket
            params["webview_pool_size"] = key.webViewPoolSize.toString()
            // This flag is read when the bucket is flushed, not per session, so it reflects the
            // state at report time.
            params["optimize_enabled"] = WebViewPoolPolicy.isOptimizeEnabled().toString()
            params["flush_reason"] = reason
            params["session_count"] = bucket.sessionCount.toString()
            params["bad_session_count"] = bucket.badSessionCount.toString()
            params["frozen_session_count"] = bucket.frozenSessionCount.toString()
            params["visible_item_changed_session_count"] = bucket.visibleItemChangedSessionCount.toString()
            params["duration_ms"] = bucket.totalDurationMs.toString()
            params["frame_count"] = bucket.totalFrames.toString()
            params["slow_frame_count"] = bucket.totalSlowFrameCount.toString()
            params["jank_count"] = bucket.totalJankCount.toString()
            params["frozen_count"] = bucket.totalFrozenCount.toString()
            params["scroll_distance_dp"] = bucket.totalScrollDistanceDp.toString()
            params["max_scroll_distance_dp"] = bucket.maxScrollDistanceDp.toString()
            params["dropped_frames"] = formatTwoDecimals(bucket.totalDroppedFrames)
            params["avg_fps"] = formatTwoDecimals(averageFps(bucket))
            params["jank_ratio"] = formatTwoDecimals(jankRatio(bucket))
            params["dropped_frames_per_second"] = formatTwoDecimals(droppedFramesPerSecond(bucket))
            params["bad_session_ratio"] = formatTwoDecimals(ratio(bucket.badSessionCount, bucket.sessionCount))
            params["frozen_session_ratio"] = formatTwoDecimals(ratio(bucket.frozenSessionCount, bucket.sessionCount))
            params["max_frame_time_ms"] = formatTwoDecimals(bucket.maxFrameTimeMs)

            PerfMonitorManager.commonCount("4147", 1, params)
            logger.info(
                "flush reason=$reason, key=$key, params=$params"
            )
        } catch (anyException: Throwable) {
            logger.error(
                "flush failed, reason=$reason, key=$key",
                anyException
            )
        } finally {
            // Removal runs in finally, so a failed send also drops the bucket's data and the next
            // session for this key starts over.
            pendingBuckets.remove(key)
        }

    }

    /**
     * With defaults, a single frame of 700 ms or more, or any frozen frame, makes the session
     * severe.
     */
    fun isSevere(result: ScrollPerformanceResult): Boolean {
        return result.frozenCount > 0 ||
                result.maxFrameTimeMs >= immediateMaxFrameTimeMs()
    }

    /**
     * Example with defaults: a 350 ms session that scrolled 10 dp without a visible-item change is
     * not significant; the same session at 16 dp or with an item change is.
     */
    fun isSignificantSession(result: ScrollPerformanceResult, context: ScrollPerformanceContext): Boolean {
        return result.durationMs >= minDurationMs() &&
                (context.getScrollDistanceDp() >= 16 || context.getVisibleItemChanged())
    }

    /**
     * Any one condition marks the session bad; the result's own per-session rate and ratio are
     * compared against integer config thresholds.
     */
    fun isBad(result: ScrollPerformanceResult): Boolean {
        return result.frozenCount > 0 ||
                result.maxFrameTimeMs >= badMaxFrameTimeMs() ||
                result.droppedFramesPerSecond >= badDroppedFramesPerSecond() ||
                result.jankRatio >= badJankRatio()
    }

    /**
     * Example: 600 frames over 10000 ms gives 60.0; a zero or negative duration returns 0.0
     * instead of dividing by zero.
     */
    fun averageFps(bucket: Bucket): Double {
        if (bucket.totalDurationMs <= 0) {
            return 0.0
        }
        return bucket.totalFrames * 1000.0 / bucket.totalDurationMs
    }

    fun droppedFramesPerSecond(bucket: Bucket): Double {
        if (bucket.totalDurationMs <= 0) {
            return 0.0
        }
        return bucket.totalDroppedFrames * 1000.0 / bucket.totalDurationMs
    }

    /**
     * Expressed as a percentage: 9 janks over 600 frames gives 1.5.
     */
    fun jankRatio(bucket: Bucket): Double {
        if (bucket.totalFrames <= 0) {
            return 0.0
        }
        return bucket.totalJankCount * 100.0 / bucket.totalFrames
    }

    fun immediateMaxFrameTimeMs(): Int {
        return configService().getConfigInt(
            "leopard_square_scroll_perf_immediate_max_frame_time_ms",
            700
        )
    }

    fun badMaxFrameTimeMs(): Int {
        return configService().getConfigInt(
            "leopard_square_scroll_perf_bad_max_frame_time_ms",
            200
        )
    }

    fun badDroppedFramesPerSecond(): Int {
        return configService().getConfigInt(
            "leopard_square_scroll_perf_bad_dropped_frames_per_second",
            20
        )
    }

    fun badJankRatio(): Int {
        return configService().getConfigInt(
            "leopard_square_scroll_perf_bad_jank_ratio",
            15
        )
    }

    /**
     * The config value is in seconds and converted here; the default 60 becomes 60000 ms.
     */
    fun flushIntervalMs(): Long {
        return configService().getConfigInt(
            "leopard_square_scroll_perf_flush_interval_seconds",
            60
        ) * 1000L
    }

    fun flushCount(): Int {
        return configService().getConfigInt(
            "leopard_square_scroll_perf_flush_count",
            10
        )
    }

    fun minDurationMs(): Int {
        return configService().getConfigInt(
            "leopard_square_scroll_perf_min_duration_ms",
            300
        )
    }

    /**
     * Returns a percentage guarded against a zero total; 3 bad sessions out of 10 gives 30.0.
     */
    fun ratio(count: Int, total: Int): Double {
        if (total <= 0) {
            return 0.0
        }
        return count * 100.0 / total
    }

    fun configService(): ConfigService {
        return ServiceLoader.findGlobalService(ConfigService::class)
    }

    /**
     * toInt truncates toward zero, so 119.9 becomes "119hz".
     */
    fun formatRefreshRate(refreshRate: Float): String {
        return "${refreshRate.toInt()}hz"
    }

    /**
     * Locale.US keeps the decimal separator a dot regardless of the device locale, for example
     * 12.5 becomes "12.50".
     */
    fun formatTwoDecimals(value: Double): String {
        return String.format(Locale.US, "%.2f", value)
    }
}
