/*
 * Contract for timing a run: startTrace and endTrace bound it, startMetric and endMetric time
 * tagged steps, incrementMetric records a value per tag, and flushMetrics returns them.
 */
package com.pelrilia.leopard.chat.lui.core

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * @ClassName Tracer
 */
@MpaasClassInfo(
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务",
)
interface Tracer {
    fun costTime(): Float

    fun startMetric(tag: String)

    fun endMetric(tag: String)

    fun startTrace()

    fun endTrace()

    fun flushMetrics(): Map<String, Any>

    /**
     * param defaults to null, leaving the stored value to the implementation.
     */
    fun incrementMetric(tag: String, param: Any? = null)
}
