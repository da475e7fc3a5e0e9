package com.alipay.multiplatform.common.eventcenter

/** The events Kotlin code can subscribe to, each with the mode it is published in by default. */
enum class EventType(val eventMode: EventMode = EventMode.ASYNC_MAIN) {
    AUUIModeChangeEvent,
    UnifyClientVariantsChangeEvent,
    AUSkinUpdateEvent;

    companion object {
        /** The type with this name, or null when there is none. */
        fun fromName(name: String): EventType? = entries.firstOrNull { it.name == name }
    }
}
