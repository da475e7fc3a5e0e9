/*
 * Lets any object report an event by configuring a new EventBuilder in a lambda. The builder is
 * passed to sendEvent, which copies its id, biz type, level and params into an AntEvent.Builder,
 * then builds and sends the AntEvent.
 */
package com.pelrilia.leopard.infra.monitor.api.event

import com.alipay.mobile.common.logging.api.antevent.AntEvent

/**
 * 通用事件上报
 *
 * @param closure 配置EventBuilder
 */
public fun Any.event(closure: EventBuilder.() -> Unit) {
    // The anonymous EventCreator runs the closure on a fresh builder and then sends it, so each
    // call to event sends one event.
    val creator = object : EventCreator {
        override fun build(action: EventBuilder.() -> Unit) {
            val builder: EventBuilder = EventBuilder()
            builder.action()
            sendEvent(builder)
        }
    }
    creator.build(closure)
}

/**
 * 通用事件上报
 */
public fun sendEvent(event: EventBuilder) {
    val eventBuilder: AntEvent.Builder = AntEvent.Builder()
    eventBuilder.setEventID(event.eventId)
    eventBuilder.setBizType(event.bizType)
    eventBuilder.setLoggerLevel(event.level)
    // Params are added only when non-null and non-empty; each value is sent as its toString, and a
    // null value is sent as an empty string.
    if (event.params != null && !event.params!!.isEmpty()) {
        event.params?.let { jsonObject ->
            jsonObject.forEach { (key, value) ->
                val valueStr = value?.toString() ?: ""
                eventBuilder.addExtParam(key, valueStr)
            }
        }
    }
    val antEvent: AntEvent = eventBuilder.build()
    antEvent.send()
}
