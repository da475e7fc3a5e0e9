/*
 * Reacts to RTC events from the live call session on behalf of the container component. It
 * forwards video-record start results to the video controller and reports background usage when
 * speech begins. When RTC connects while the app is in the background, it starts the realtime
 * foreground notification. Other events are ignored.
 */
package com.pelrilia.leopard.livecall.container

import com.pelrilia.leopard.livecall.rtc.LiveCallRTCEvent
import com.pelrilia.leopard.livecall.rtc.RTCConnectState
import com.pelrilia.leopard.livecall.session.LiveCallSessionState
import kotlinx.coroutines.flow.FlowCollector

/**
 * RTC 事件收集器
 */
class LiveCallRtcEventCollector(private val component: LiveCallContainerComponent) : FlowCollector<LiveCallRTCEvent> {
    override suspend fun emit(value: LiveCallRTCEvent) {
        when (value) {
            is LiveCallRTCEvent.VideoRecordStartResultEvent -> {
                component.liveCallVideoController?.onStartVideoRecordResult(
                    value.success, value.code, value.msg
                )
            }
            is LiveCallRTCEvent.ShowLoadingEvent -> {
                if (value.isSpeechBegin) {
                    component.reportBackgroundUsageIfNeeded("background_speech")
                }
            }
            is LiveCallRTCEvent.ConnectStateEvent -> {
                // All three must hold: connected, in background and keep-in-background enabled. A
                // connect in the foreground does nothing here.
                if (value.state == RTCConnectState.CONNECTED
                    && component.isInBackground
                    && component.keepLiveCallInBackground
                ) {
                    component.logger.info("RTC connected in background, show realtime activity notification")
                    component.startRealtimeActivityForegroundServiceIfNeeded(
                        LiveCallSessionState.OnTheCall, true
                    )
                }
            }
            else -> {}
        }
    }
}
