/*
 * Times one traced run and named steps within it, collecting results in a tag-to-value map.
 * startTrace records the start time and clears both maps, so it must come first. startMetric and
 * endMetric pair up by tag to store a step's elapsed seconds as text such as "0.25s". endTrace
 * stores the total under its own tag and sets costTime. flushMetrics returns the live map itself,
 * which the next startTrace clears.
 */
package com.pelrilia.leopard.chat.lui.core

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * @className FullLinkTracer
 */
@MpaasClassInfo(
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务",
)
class FullLinkTracer: Tracer {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("FullLinkTracer")

    private var startTime: Long = 0
    private var costTime: Float = 0f
    private var metrics: HashMap<String, Any> = HashMap()

    /**
     * Start times of steps still open, keyed by tag; endMetric removes an entry once its step is
     * recorded.
     */
    private var processMetrics: HashMap<String, Long> = HashMap()

    override fun costTime(): Float {
        return costTime
    }

    override fun endMetric(tag: String) {
        val startTime = processMetrics[tag]
        // An endMetric with no matching startMetric, or a second one for the same tag, does
        // nothing.
        if (startTime == null) {
            return
        }
        val endTime = System.currentTimeMillis()
        // Milliseconds become seconds, e.g. 1500 ms gives 1.5 and is stored as "1.5s".
        val diffTime = (endTime - startTime) / 1000.0
        val costTime = diffTime.toFloat()
        processMetrics.remove(tag)
        incrementMetric(tag, "${costTime}s")
    }

    override fun endTrace() {
        logger.info("end")
        val endTime = System.currentTimeMillis()
        val diffTime = (endTime - startTime) / 1000.0
        costTime = diffTime.toFloat()
        incrementMetric("总耗时", "${costTime}s")
    }

    override fun flushMetrics(): Map<String, Any> {
        return metrics
    }

    override fun incrementMetric(tag: String, param: Any?) {
        logger.info("incrementMetric: $tag, $param")
        // A null param stores the current time in milliseconds instead, and a repeated tag
        // overwrites the earlier value.
        metrics[tag] = param ?: System.currentTimeMillis()
    }

    override fun startMetric(tag: String) {
        processMetrics[tag] = System.currentTimeMillis()
    }

    override fun startTrace() {
        logger.info("startTrace")
        startTime = System.currentTimeMillis()
        metrics.clear()
        processMetrics.clear()
    }
}
