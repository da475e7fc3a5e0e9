package com.alipay.multiplatform.common.eventcenter

/** Receives the events of the types it was subscribed to. */
interface EventSubscriber {
    fun onEvent(event: Event)
}
