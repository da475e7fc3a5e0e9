/*
 * Suspends while collecting the session's RTC event flow, handing each event to a new
 * LiveCallRtcEventCollector for the component.
 */
package com.pelrilia.leopard.livecall.container

import com.pelrilia.leopard.livecall.session.LiveCallSession

/**
 * 绑定 RTC 事件流
 */
class RtcEventsBinding(
    private val session: LiveCallSession,
    private val component: LiveCallContainerComponent
) {
    suspend operator fun invoke() {
        session.getLiveCallRtcEventFlow().collect(LiveCallRtcEventCollector(component))
    }
}
