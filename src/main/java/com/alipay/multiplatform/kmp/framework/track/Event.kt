/*
 * Models one trace record with an id and a millisecond timestamp, flattened by toMap into string
 * pairs under the _key and _tms keys, plus _cst for Cost.
 */
package com.alipay.multiplatform.kmp.framework.track

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.timing.SharedProvider

/**
 * 数据单元， trace的信息基本上用这种形式存储
 *
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_compose",
    Level = "base-component",
    ExportJarName = "unknown",
    Product = "CMP 框架"
)
abstract class Event(var eventId: String) {
    val ID = "_key"
    val TIMESTAMP = "_tms"
    val COST = "_cst"

    var timestamp: Long
    init {
        // Taken once when the event is built; subclasses may overwrite it afterwards.
        timestamp = SharedProvider.INSTANCE.defaultContext.now().toMillis()
    }

    open fun toMap(): Map<String, String> {
        return mapOf(ID to eventId, TIMESTAMP to timestamp.toString())
    }

    /**
     * 标记了耗时
     */
    class Cost(eventId: String, var cost: Long) : Event(eventId) {
        override fun toMap(): Map<String, String> {
            return super.toMap().toMutableMap().apply {
                put(COST, cost.toString())
            }
        }
    }

    class Stub(eventId: String, timestamp: Long) : Event(eventId) {
        init {
            // Runs after the base init, so the caller's timestamp replaces the construction time.
            this.timestamp = timestamp
        }
    }
}
