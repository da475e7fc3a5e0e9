package com.alipay.multiplatform.common.eventcenter

/** A subscription: the subscriber and the event type it wants. */
class SubscribeMetadata(val eventType: EventType, val subscriber: EventSubscriber)
