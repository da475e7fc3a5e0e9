package com.alipay.multiplatform.common.eventcenter

/** One published event: its type, its data and how it is delivered. */
class Event(val eventType: EventType, val data: Map<String, Any?>?) {
    var source: EventSource? = null
    var eventMode: EventMode = eventType.eventMode
    private var canCancel = false

    fun setCanCancel(canCancel: Boolean) {
        this.canCancel = canCancel
    }
}
