package com.alipay.multiplatform.common.eventcenter

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/** Event bus of the Kotlin side: subscribers per event type, events published to them. */
object EventCenter {
    private val subscribers = HashMap<EventType, CopyOnWriteArrayList<EventSubscriber>>()
    private val background by lazy { Executors.newSingleThreadExecutor() }
    private val main by lazy { Handler(Looper.getMainLooper()) }

    fun subscribe(metadata: SubscribeMetadata) = synchronized(subscribers) {
        subscribers.getOrPut(metadata.eventType) { CopyOnWriteArrayList() }.addIfAbsent(metadata.subscriber)
        Unit
    }

    fun unsubscribe(eventType: EventType, subscriber: EventSubscriber) = synchronized(subscribers) {
        subscribers[eventType]?.remove(subscriber)
        Unit
    }

    /** Delivers the event to its type's subscribers on the calling thread. */
    fun publish(event: Event) {
        val list = synchronized(subscribers) { subscribers[event.eventType] } ?: return
        list.forEach { it.onEvent(event) }
    }

    /** Delivers the event on the main thread (ASYNC_MAIN) or a background thread. */
    fun publishAsync(event: Event, mode: EventMode) {
        val task = Runnable { publish(event) }
        if (mode == EventMode.ASYNC_MAIN) main.post(task) else background.execute(task)
    }
}
