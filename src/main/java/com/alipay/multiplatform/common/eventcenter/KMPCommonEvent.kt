package com.alipay.multiplatform.common.eventcenter

/** A Kotlin event handed to the platform's event bus under its name. */
class KMPCommonEvent(val context: KMPCommonEventContext) {
    class KMPCommonEventContext(
        val eventTypeName: String,
        val bizEventContext: Map<String, Any>?,
        val source: EventSource,
        val eventMode: EventMode,
        val canCancel: Boolean,
        val isCommon: Boolean,
    )
}
