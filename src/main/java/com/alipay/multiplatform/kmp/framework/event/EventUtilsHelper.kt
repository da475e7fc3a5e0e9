/*
 * Holds the shared publishing path for platform events entering Kotlin. Each platform subclass
 * supplies its event source and may supply an outbound sender. An event name is resolved to an
 * EventType and wrapped with the payload into an Event. The Event is then given a mode and
 * dispatched through EventCenter, synchronously or asynchronously.
 */
package com.alipay.multiplatform.kmp.framework.event

import com.alipay.multiplatform.common.ObjCExport
import com.alipay.multiplatform.common.eventcenter.Event
import com.alipay.multiplatform.common.eventcenter.EventCenter
import com.alipay.multiplatform.common.eventcenter.EventMode
import com.alipay.multiplatform.common.eventcenter.EventSource
import com.alipay.multiplatform.common.eventcenter.EventType
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import kotlinx.serialization.json.JsonObject as f0

@ObjCExport
abstract class EventUtilsHelper {
    val TAG: String = "KMP_EventUtilsHelper"


    /**
     * Does nothing unless overridden; EventUtils's companion overrides it to post to the platform
     * bus.
     */
    open fun senKtEventToPlatform(eventName: String, syncPublish: Boolean, canCancel: Boolean, extraData: f0) {}

    /**
     * 发送事件端给KT
     */
    open fun sendPlatformEventToKt(
        eventName: String,
        syncPublish: Boolean,
        canCancel: Boolean,
        extraData: Map<String, Any?>?
    ) {
        val eventType = EventType.fromName(eventName)
        if (eventType != null) {
            val event = Event(eventType, extraData)
            event.source = getEventSource()
            // Requesting a synchronous publish overrides the type's mode; otherwise the
            // EventType's own mode decides.
            event.eventMode = if (syncPublish) EventMode.SYNC else  eventType.eventMode
            //设置接收事件是否可以取消的支持
            event.setCanCancel(canCancel)

            when (event.eventMode) {
                EventMode.SYNC -> EventCenter.publish(event)

                EventMode.ASYNC_DEFAULT -> EventCenter.publishAsync(
                    event,
                    event.eventMode
                )

                EventMode.ASYNC_MAIN -> EventCenter.publishAsync(event, event.eventMode)
            }
        } else {
            // An unknown name publishes nothing and only logs.
            Logger.e(
                TAG,
                "sendPlatformEventToKt EventType is null, eventType=$eventName"
            )
        }
    }

    abstract fun getEventSource(): EventSource
}
